/*
 * Binds one status button to a MesStatusLocale and a ControlMachineViewModel. The button's text
 * comes from the locale's translation, and its colours switch between a pink and a dark gray style
 * depending on whether the locale's reason equals the view model's current status, which is
 * watched through the status ObservableField in slot 0. A click passes the locale to the view
 * model's applyStatus. Dirty bits: 0x1 status change, 0x2 view model, 0x4 locale, 0x8 full
 * invalidate.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvelix.app.BR;
import com.selvelix.app.R;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel;
import com.selvelix.app.login.webview.MesStatusBindingsKt;
import com.selvelix.login.lib.api.dto.MesStatusLocale;

public class MesStatusButtonBinding extends MesStatusBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both null: the layout has no includes and the Button at slot 0 is the root itself.
        sViewsWithIds = null;
    }
    // views
    private final Button button;
    // listeners
    private final View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public MesStatusButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MesStatusButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.button = (Button) bindings[0];
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // run bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone attaches the click listener, and it also falls in the 0xc text mask and
            // the 0xf style mask.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatusReason((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusReason(ObservableField<String> StatusReason, int fieldId) {
        // Each value set on the status field reports BR._all and marks 0x1, which only the 0xf
        // style mask reacts to.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ControlMachineViewModel vm = mControl;
        MesStatusLocale vmStatusLocaleReason = mStatusLocale;
        // the button is highlighted when its reason matches the current status
        boolean reasonMatchesStatus;

        if ((dirtyFlags & 0xfL) != 0) {
            String vmStatus = null;
            ObservableField<String> vmStatusLiveData = null;
            if (vm != null) {
                // read vm.statusLiveData
                vmStatusLiveData = vm.getStatusLiveData();
            }
            // Follows the current view model's status field, dropping the listener when vm is
            // null.
            updateRegistration(0, vmStatusLiveData);

            String statusLocaleReason = null;
            if (vmStatusLocaleReason != null) {
                // read statusLocale.reason
                statusLocaleReason = vmStatusLocaleReason.getReason();
            }
            if (vmStatusLiveData != null) {
                // read vm.statusLiveData.getValue()
                vmStatus = vmStatusLiveData.get();
            }

            // read statusLocale.reason.equals(vm.status)
            if (statusLocaleReason != null) {
                // Example: reason "X" with status "X" is true; a null status or a null reason
                // gives false, so an unset locale is never highlighted.
                reasonMatchesStatus = statusLocaleReason.equals(vmStatus);
            } else {
                reasonMatchesStatus = false;
            }
            if (reasonMatchesStatus) {
                // 0x20 and 0x80 select the pink text colour and background below; 0x10 and 0x40
                // select the dark gray pair.
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
            }
        } else {
            // reasonMatchesStatus has no initializer, so this branch must assign it; the value is
            // unused when no style bit is set.
            reasonMatchesStatus = false;
        }
        // Each resource is nonzero only if its bit was set above, and the ternaries below pick the
        // pair matching reasonMatchesStatus; a match yields button_pink_edge text on the pink
        // rounded selector.
        int darkGrayTextColor = (dirtyFlags & 0x10L) != 0 ? R.color.button_dark_gray_edge : 0;
        int pinkBackground = (dirtyFlags & 0x80L) != 0 ? R.drawable.selector_pink_edge_button_rounded : 0;
        int pinkTextColor = (dirtyFlags & 0x20L) != 0 ? R.color.button_pink_edge : 0;
        int darkGrayBackground = (dirtyFlags & 0x40L) != 0 ? R.drawable.selector_dark_gray_edge_button_rounded : 0;
        int textColorRes;
        int backgroundRes;
        if ((dirtyFlags & 0xfL) != 0) {
            textColorRes = reasonMatchesStatus ? pinkTextColor : darkGrayTextColor;
            backgroundRes = reasonMatchesStatus ? pinkBackground : darkGrayBackground;
        } else {
            textColorRes = 0;
            backgroundRes = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            this.button.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The text depends only on the locale, so it is refreshed for 0x4 or 0x8 and not for
            // status changes.
            TextViewBindingAdapter.setText(this.button, MesStatusBindingsKt.getStatusTranslation(vmStatusLocaleReason));
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Background and text colour are reapplied together on any of the four bits, since
            // status, view model and locale all feed the match.
            this.button.setBackgroundResource(backgroundRes);
            com.belritec.support.binding.TextViewBindings.setTextColorRes(this.button, textColorRes);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClicked(int callbackArg_0, View callbackArg_1) {
        // control != null
        boolean controlJavaLangObjectNull = false;
        // control
        ControlMachineViewModel control = mControl;
        // statusLocale
        MesStatusLocale statusLocale = mStatusLocale;

        // A click before setControl does nothing; a null locale is still passed on once the view
        // model is set.
        controlJavaLangObjectNull = (control) != (null);
        if (controlJavaLangObjectNull) {
            control.applyStatus(statusLocale);
        }
    }

    @Override
    public void setControl(ControlMachineViewModel Control) {
        this.mControl = Control;
        synchronized(this) {
            // 0x2 falls in the 0xf style mask but not the 0xc text mask, so a new view model
            // recomputes colours and leaves the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setStatusLocale(MesStatusLocale StatusLocale) {
        this.mStatusLocale = StatusLocale;
        synchronized(this) {
            // 0x4 reaches both the 0xc text mask and the 0xf style mask.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.statusLocale);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Two variable ids are accepted; any other returns false.
        if (BR.viewModel == variableId) setControl((ControlMachineViewModel) variable);
        else if (BR.statusLocale == variableId) setStatusLocale((MesStatusLocale) variable);
        else return false;
        return true;
    }
}
