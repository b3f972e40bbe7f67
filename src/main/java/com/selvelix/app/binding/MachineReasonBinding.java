/*
 * Shows a grid of machine status reasons plus a free-text reason input. Four setters and two
 * observed ObservableFields from the view model each set their own bit in mDirtyFlags and request
 * a rebind. executeBindings takes the bits, re-reads only the values whose inputs changed,
 * re-registers the observed fields in slots 0 and 1, and pushes the results to the views. Text
 * typed into inputEdit flows back to the view model's reason text field through
 * mReasonTextCallback, making the input two-way.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvelix.app.BR;
import com.selvelix.app.IntegerIds;
import com.selvelix.app.ViewIds;
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel;
import com.selvelix.app.login.main.mes.control.injection.ReasonAdapter;
import com.selvelix.login.lib.api.dto.MesLocalizationResponse;
import com.selvelix.login.lib.api.dto.MesReasonLocale;
import com.belritec.support.binding.RecyclerViewBindings;

import java.util.List;

public class MachineReasonBinding extends MesInputBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Title and separator get slots 4 and 5 so they can be found by id; no binding expression
        // here uses them.
        sViewsWithIds.put(ViewIds.machine_reason_title, 4);
        sViewsWithIds.put(ViewIds.separator, 5);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Writes the edited text back into the view model's reason text
    private InverseBindingListener mReasonTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after each text change once attached with setTextWatcher; with a null view
            // model or field the edit is dropped.
            String reasonText = TextViewBindingAdapter.getTextString(inputEdit);
            ControlMachineViewModel vm = mViewModel;
            if (vm != null) {
                ObservableField<String> reasonText_ = vm.getReasonTextLiveData();
                if (reasonText_ != null) {
                    // Setting the field fires onChangeReasonTextLiveData, which schedules a rebind
                    // that writes the same text back into inputEdit.
                    reasonText_.set(reasonText);
                }
            }
        }
    };
    /**
     * Bits: 0x1 status field changed, 0x2 reason text field changed, 0x4 view model, 0x8
     * placeholder, 0x10 localization, 0x20 errorText, 0x40 full invalidation; -1 keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1;


    public MachineReasonBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 root layout, 1 itemList, 2 inputLayout, 3 inputEdit, 4 title, 5 separator;
        // the 2 passed to the parent reserves the two observation slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MachineReasonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.view.View) bindings[5]
            );
        this.inputEdit.setTag(null);
        this.inputLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full bit, so every masked block runs on the next pass, including the
                // one-time watcher and span setup under 0x40.
                mDirtyFlags = 0x40L;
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 is the status
        // field, 1 the reason text field.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusLiveData((ObservableField<String>) variable, fieldId);
            case 1 :
                return onChangeReasonTextLiveData((ObservableField<String>) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeReasonTextLiveData(ObservableField<String> MachineReasonViewModelReasonTextLiveData, int fieldId) {
        // Only BR._all, the id an ObservableField reports when its value is set, marks data dirty;
        // other ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusLiveData(ObservableField<String> MachineReasonViewModelStatusLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ControlMachineViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLocalization(MesLocalizationResponse localization) {
        this.mLocalization = localization;
        synchronized(this) {
            // Localization feeds both the reason list and the input visibility, so bit 0x10
            // belongs to both masks 0x55 and 0x78.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.localization);
        super.requestRebind();
    }
    @Override
    public void setPlaceholder(String placeholder) {
        this.mPlaceholder = placeholder;
        synchronized(this) {
            // The placeholder only affects the isReasonOthers check, so its bit 0x8 reaches just
            // the visibility mask 0x78.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.placeholder);
        super.requestRebind();
    }
    @Override
    public void setErrorText(String newText) {
        this.mErrorText = newText;
        synchronized(this) {
            // errorText selects which status reason is looked up, so bit 0x20 also reaches only
            // mask 0x78.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.errorText);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int inputLayoutVisibility = 0;
        String reasonTitleInput = null;
        ControlMachineViewModel mViewModel = this.mViewModel;
        String mPlaceholder = this.mPlaceholder;
        List<MesReasonLocale> mLocalizationReason = null;
        String statusText = null;
        MesLocalizationResponse mLocalization = this.mLocalization;
        String mErrorText = this.mErrorText;
        ObservableField<String> MachineReasonViewModelReasonTextLiveData = null;
        ObservableField<String> MachineReasonViewModelStatusLiveData = null;
        boolean mLocalizationStatusIsReasonOthersBoolean = false;
        MesReasonLocale mLocalizationStatus = null;
        synchronized(this) {
            // Copy and reset under one lock so a bit set by another thread during binding survives
            // to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    // 0x57 covers every bit that needs a view model field read. Example: if only setErrorText ran,
    // dirtyFlags is 0x20, so this block and the list's 0x55 path are skipped and only the 0x78
    // visibility path runs.
    if ((dirtyFlags & 0x57L) != 0) {
    if ((dirtyFlags & 0x55L) != 0) {
        // read viewModel.statusLiveData
        if (mViewModel != null) {
            MachineReasonViewModelStatusLiveData = mViewModel.getStatusLiveData();
        }
        // Points observation slot 0 at the current field, so a replaced view model's old field
        // stops triggering rebinds; a null field clears the slot.
        this.updateRegistration(0, MachineReasonViewModelStatusLiveData);

        if (MachineReasonViewModelStatusLiveData != null) {
            statusText = MachineReasonViewModelStatusLiveData.get();
        }
        }

        // Re-read when the view model, its reason text field or everything changed (0x46).
        if ((dirtyFlags & 0x46L) != 0) {
            // read viewModel.reasonTextLiveData
        if (mViewModel != null) {
            MachineReasonViewModelReasonTextLiveData = mViewModel.getReasonTextLiveData();
        }
        this.updateRegistration(1, MachineReasonViewModelReasonTextLiveData);

        if (MachineReasonViewModelReasonTextLiveData != null) {
            reasonTitleInput = MachineReasonViewModelReasonTextLiveData.get();
        }
        }
        }
    if ((dirtyFlags & 0x7dL) != 0) {


        // localization.reason is read only when the list will be rebound (0x55); otherwise
        // mLocalizationReason stays null.
        if (((dirtyFlags & 0x55L) != 0) && (mLocalization != null)) {
            // read localization.reason
            mLocalizationReason = mLocalization.getReason();
        }
        if ((dirtyFlags & 0x78L) != 0) {

                // With null localization or no matching status reason, the others flag stays false
                // and the input is hidden.
                if (mLocalization != null) {
                    // read localization.getStatusReasons(errorText)
                    mLocalizationStatus = mLocalization.getStatusReasons(mErrorText);
                }


                if (mLocalizationStatus != null) {
                    // read localization.getStatusReasons(errorText).isReasonOthers(placeholder)
                    mLocalizationStatusIsReasonOthersBoolean = mLocalizationStatus.isReasonOthers(mPlaceholder);
                }
            if((dirtyFlags & 0x78L) != 0) {
                if(mLocalizationStatusIsReasonOthersBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // input is only shown for the "others" reason
                inputLayoutVisibility = mLocalizationStatusIsReasonOthersBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
        }
    }
        if ((dirtyFlags & 0x46L) != 0) {
            // On the first full pass the text is set before the watcher below is attached, so that
            // initial fill does not run mReasonTextCallback.
            TextViewBindingAdapter.setText(this.inputEdit, reasonTitleInput);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only on a full invalidation; only the after-change hook is given.
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, mReasonTextCallback);
            // The column count comes from an integer resource, so it can differ by device
            // configuration; it is read only on a full invalidation.
            RecyclerViewBindings.setGridSpanCount(this.itemList, this.itemList.getResources().getInteger(IntegerIds.grid_col_machine_status));
        }
        if ((dirtyFlags & 0x78L) != 0) {
            this.inputLayout.setVisibility(inputLayoutVisibility);
        }
        if ((dirtyFlags & 0x55L) != 0) {
            // Rebinds the list with the reasons, the current status text and the view model
            // whenever any of them may have changed.
            ReasonAdapter.bind(this.itemList, mLocalizationReason, statusText, mViewModel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for the four known ids and false otherwise; a value of the wrong type makes
        // the cast throw.
        if (BR.viewModel == variableId) setViewModel((ControlMachineViewModel) variable);
        else if (BR.localization == variableId) setLocalization((MesLocalizationResponse) variable);
        else if (BR.placeholder == variableId) setPlaceholder((String) variable);
        else if (BR.errorText == variableId) setErrorText((String) variable);
        else return false;
        return true;
    }
}
