/*
 * Binds an AutoLogoutItem to a clickable row showing a formatted time. The item's formattedTime
 * LiveData is watched in slot 0, so new values update the text. A click hands the current time
 * value and formatted text to the item's Kotlin click callback. Setting the view model rebinds the
 * text directly.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.selvelix.app.BR;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.login.setup.AutoLogoutItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class SetupTextBinding extends SetupBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray viewsWithIds = null;

    private final LinearLayout container;

    private final TextView textView;

    private final View.OnClickListener mCallback2;

    /**
     * Bits: 1 means the formatted time changed, 2 the view model was replaced, and 4 a full
     * refresh.
     */
    private long dirtyFlags = -1L;

    public SetupTextBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 2, INCLUDES, viewsWithIds));
    }

    private SetupTextBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {

        // One observable slot: the LiveData registered in executeBindings.
        super(bindingComponent, root, 1);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);

        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);

        setRootTag(root);

        this.mCallback2 = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {

                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Bit 4 is inside mask 7, so a full refresh both sets the click listener and rebinds
            // the text.
            dirtyFlags = 4;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object o, int id) {

        switch (index) {

            case 0 :
                // Slot 0 holds LiveData rather than an Observable, matching
                // updateLiveDataRegistration below.
                return onChangeData(((LiveData<java.lang.String>) o), id);
        }

        return false;
    }

    private boolean onChangeData(LiveData<java.lang.String> formattedTime, int id) {

        // Changes are only flagged; the text is reread from the LiveData during the next pass.
        if (id == BR._all) {

            synchronized (this) {

                dirtyFlags |= 1;

                return true;
            }
        }

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        AutoLogoutItem viewModel = this.viewModel;

        LiveData<java.lang.String> formattedTime=null;
        java.lang.String formattedTimeValue = null;
        // Mask 7 covers all three bits, so a new view model also refreshes the text.
        if ((dirtyFlags & 7) != 0) {

            if (viewModel != null) {

                formattedTime = viewModel.getFormattedTime();
            }

            // LiveData changes only arrive here once a lifecycle owner has been set on this
            // binding. Without one, the text is rebound only when a pass runs for another reason.
            updateLiveDataRegistration(0, formattedTime);

            if (formattedTime != null) {

                // A null value is passed to setText as is.
                formattedTimeValue = formattedTime.getValue();
            }
        }

        if ((dirtyFlags & 4) != 0) {

            // The container, not the text view, receives clicks.
            this.container.setOnClickListener(this.mCallback2);
        }

        if ((dirtyFlags & 7) != 0) {

            TextViewBindingAdapter.setText(this.textView, formattedTimeValue);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {

        AutoLogoutItem viewModel = this.viewModel;

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // viewModel.getOnClickListener() != null
        boolean viewModelOnClickListenerJavaLangObjectNull = false;

        // Every object on the path must be non-null: the view model, its callback, the time
        // LiveData and the formatted-time LiveData. Otherwise the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);

        if (viewModelJavaLangObjectNull) {

            Function2<Long, String, Unit> viewModelOnClickListener = viewModel.getOnClickListener();

            viewModelOnClickListenerJavaLangObjectNull = (viewModelOnClickListener) != (null);

            if (viewModelOnClickListenerJavaLangObjectNull) {

                LiveData<java.lang.Long> viewModelTimeValue = viewModel.getTimeValue();

                java.lang.Long viewModelTimeValueGetValue = null;

                boolean viewModelFormattedTimeJavaLangObjectNull2 = false;

                boolean viewModelTimeValueJavaLangObjectNull = false;

                viewModelTimeValueJavaLangObjectNull = (viewModelTimeValue) != (null);

                if (viewModelTimeValueJavaLangObjectNull) {

                    // The values themselves are not checked. Example: before the time LiveData is
                    // first set, the callback gets null as its Long argument.
                    viewModelTimeValueGetValue = viewModelTimeValue.getValue();

                    // The formatted text is read fresh from the LiveData at click time rather than
                    // taken from the TextView.
                    LiveData<java.lang.String> viewModelFormattedTime2 = viewModel.getFormattedTime();

                    viewModelFormattedTimeJavaLangObjectNull2 = (viewModelFormattedTime2) != (null);

                    if (viewModelFormattedTimeJavaLangObjectNull2) {

                        viewModelOnClickListener.invoke(viewModelTimeValueGetValue, viewModelFormattedTime2.getValue());
                    }
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false; a wrong type for BR.viewModel fails the cast.
        if (BR.viewModel != variableId) return false;
        setViewModel((AutoLogoutItem) variable);
        return true;
    }

    @Override
    public void setViewModel(AutoLogoutItem Viewmodel) {

        this.viewModel = Viewmodel;

        synchronized (this) {

            dirtyFlags |= 2;
        }

        notifyPropertyChanged(BR.viewModel);

        super.requestRebind();
    }
}
