/*
 * Binds one list item to a DemoItemViewModel: the view model's region LiveData fills the text
 * view, and a click on the root layout calls the view model's click function with the current
 * DemoInfo. Setters and LiveData changes set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose masks match.
 * invalidateAll sets the one bit that every mask includes, so the first pass after construction
 * writes the text and installs the click listener.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.selvelix.app.BR;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.login.login.DemoItemViewModel;
import com.selvelix.login.lib.api.dto.DemoInfo;

public class DemoInfoItemBindingImpl extends LoginBinding implements ClickListener.ClickCallback  {


    /**
     * Both lookup tables are null because the layout includes no other layouts and has no views
     * that are found only by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    public DemoInfoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of views to map: the root layout at index 0 and the text view at
        // index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DemoInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the region LiveData that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag that mapBindings used to locate this view.
        this.textView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        // The field initializer set every dirty bit; this call replaces them with the full-rebind
        // bit before the first binding pass.
        invalidateAll();
    }

    /**
     * Sets only bit 0x4, which lies inside both masks in executeBindings (0x7 and 0x4), so the
     * next pass recomputes the text and reattaches the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is known; any other id returns false and changes nothing.
        if (BR.viewModel != variableId) return false;
        setViewModel((DemoItemViewModel) variable);
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks bit 0x2, notifies observers of this binding's viewModel property and schedules a
     * rebind; the new model's LiveData is registered during that rebind, not here.
     */
    @Override
    public void setViewModel(DemoItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration, and slot 0 is the region
     * LiveData; returning true makes the binding request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId BR._all; only those mark bit 0x1, and any other id is
     * ignored.
     */
    private boolean onChangeViewModelText(LiveData<java.lang.String> ViewModelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads and clears the flags in one locked step, so a change arriving during this pass sets
     * new bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextGetValue = null;
        DemoItemViewModel viewModel = this.viewModel;
        LiveData<java.lang.String> viewModelText = null;


        // 0x7 covers a region change, a new view model and a full rebind; any one of them reloads
        // the text.
        if ((dirtyFlags & 0x7L) != 0) {


                        // With no view model the LiveData stays null and the text view is given
                        // null.
                        if(viewModel != null) {
                            viewModelText = viewModel.getRegion();
                        }
                        // Moves observation slot 0 to the current region LiveData so its later
                        // changes come back through onFieldChange; passing null drops the old
                        // observer.
                        updateLiveDataRegistration(0, viewModelText);


                        if (viewModelText != null) {
                            viewModelTextGetValue = viewModelText.getValue();
                        }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.textView, viewModelTextGetValue);
        }
        // Example: setViewModel alone leaves flags 0x2, which fails this test, so the listener set
        // on the first pass is kept.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(this.mCallback);
        }
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View view) {
        // The click reads viewModel fresh each time and stops quietly at the first null among the
        // view model, its click function and the demo-info LiveData; the function then receives
        // the LiveData's current value, which may itself be null.
        kotlin.Unit viewModelOnClickListenerInvokeViewModelDemoInfoValue = null;
        // viewModel
        DemoItemViewModel viewModel = this.viewModel;
        // viewModelOnClickListener != null
        boolean viewModelOnClickListenerJavaLangObjectNull = false;
        DemoInfo viewModelDemoInfoGetValue = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModelDemoInfo != null
        boolean viewModelDemoInfoJavaLangObjectNull = false;
        // viewModel.onClickListener
        kotlin.jvm.functions.Function1<DemoInfo, kotlin.Unit> viewModelOnClickListener = null;
        // viewModelDemoInfo
        androidx.lifecycle.LiveData<DemoInfo> viewModelDemoInfo = null;




        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {





                // read viewModel.onClickListener
                viewModelOnClickListener = viewModel.getOnClickListener();
                // read viewModel.onClickListener != null
                viewModelOnClickListenerJavaLangObjectNull = (viewModelOnClickListener) != (null);
                if (viewModelOnClickListenerJavaLangObjectNull) {


                        // read viewModel.demoInfo
                        viewModelDemoInfo = viewModel.getDemoInfo();


                        // read viewModel.demoInfo != null
                        viewModelDemoInfoJavaLangObjectNull = (viewModelDemoInfo) != (null);
                        if (viewModelDemoInfoJavaLangObjectNull) {


                                // read viewModel.demoInfo.getValue()
                                viewModelDemoInfoGetValue = viewModelDemoInfo.getValue();
                                // read viewModel.onClickListener.invoke(viewModel.demoInfo.getValue())
                                viewModelOnClickListenerInvokeViewModelDemoInfoValue = viewModelOnClickListener.invoke(viewModelDemoInfoGetValue);
                        }
                }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getRegion()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

}
