/*
 * Two-way binds one text input to the fix text held by a ControlMachineViewModel. setViewModel and
 * field-change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits, re-registers the observable, and pushes its value into
 * inputEditText. On a full rebind it also attaches inputListener, which copies typed text back
 * into the same ObservableField. The flag word is only touched under the instance lock, so setters
 * and the rebind see one consistent value.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selvelix.app.BR;
import com.selvelix.app.ViewIds;
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel;

public class MachineFixBindingImpl extends InputFieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.machine_fix_title, 2);
        sViewsWithIds.put(ViewIds.input_layout_fix, 3);
        sViewsWithIds.put(ViewIds.separator, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private InverseBindingListener inputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.liveData
            //         is viewModel.liveData.set((String) callbackArg_0)
            java.lang.String inputEditTextGetTextString = TextViewBindingAdapter.getTextString(inputEditText);
            // viewModel.liveData
            ObservableField<java.lang.String> viewModelLiveData = null;
            // viewModel.liveData != null
            boolean viewModelLiveDataJavaLangObjectNull = false;
            // viewModel
            ControlMachineViewModel viewModel = mViewModel;

            viewModelLiveDataJavaLangObjectNull = (viewModel) != (null);
            if (viewModelLiveDataJavaLangObjectNull) {

                // read viewModel.liveData
                viewModelLiveData = viewModel.getFixLiveData();

                viewModelLiveDataJavaLangObjectNull = (viewModelLiveData) != (null);
                if (viewModelLiveDataJavaLangObjectNull) {

                    // Setting the field notifies this binding's slot-0 registration, which marks
                    // bit 0x1 and leads to another executeBindings pass.
                    viewModelLiveData.set(((java.lang.String) (inputEditTextGetTextString)));
                }
            }
        }
    };
    // 0x1: live data changed, 0x2: view model changed, 0x4: full rebind
    private long mDirtyFlags = -1L;


    public MachineFixBindingImpl(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private MachineFixBindingImpl(DataBindingComponent bindingComponent,
                               @NonNull View root,
                               @NonNull Object[] bindings) {
        // The 1 is the number of observable slots; it has to cover index 0, used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1,
                (TextInputEditText) bindings[1],
                (TextInputLayout) bindings[3],
                (TextView) bindings[2],
                (View) bindings[4],
                null);

        // Track the views that may change
        inputEditText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings pass also attaches the text
        // watcher.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInputText((ObservableField<java.lang.String>) object, fieldId);
            default:
                return false;
        }
    }
    private boolean onChangeInputText(ObservableField<java.lang.String> InputText,
                                 int fieldId) {
        // Only a whole-object notification (BR._all, which ObservableField.set sends) marks bit
        // 0x1; other field ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits are replaced by 0x4, which every branch in
            // executeBindings tests.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ControlMachineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means changes arriving during this pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reused variables
        ControlMachineViewModel viewModel = mViewModel;
        @Nullable java.lang.String viewModelLiveDataGet = null;
        ObservableField<java.lang.String> viewModelLiveData = null;

        // Any of the three bits triggers the re-read. For example, a flag word of 0x1 (text
        // changed) updates the text but skips the watcher below, which needs 0x4.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.liveData
                    viewModelLiveData = viewModel.getFixLiveData();
                }

            // read viewModel.liveData
            updateRegistration(0, viewModelLiveData);


            if (viewModelLiveData != null) {
                // read viewModel.liveData.get()
                viewModelLiveDataGet = viewModelLiveData.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                    TextViewBindingAdapter.setText(this.inputEditText, viewModelLiveDataGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

                    // Attached only on a full rebind, so the listener is installed once per
                    // invalidateAll rather than on every value change.
                    TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, inputListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) setViewModel((ControlMachineViewModel) variable);
        else return false;
        return true;
    }
}
