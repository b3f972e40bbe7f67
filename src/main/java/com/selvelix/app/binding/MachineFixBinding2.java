/*
 * Two-way binds one text input to the view model's fix ObservableField: executeBindings copies the
 * field's value into the edit text, and textWatcher writes what the user types back into the same
 * field. dirtyFlags holds 0x1 for a change of the watched field, 0x2 for a new view model and 0x4
 * for a full rebind, and only the full rebind installs the watcher.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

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

public class MachineFixBinding2 extends InputFieldBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes;
    
    private static final SparseIntArray viewsWithIds;
    
    static {
        includes = null;
        // Views without binding tags are found by these ids and placed at the given indexes of the
        // six-slot bindings array; slot 0 is the root and slot 1 the tagged edit text.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.title_dot, 2);
        viewsWithIds.put(ViewIds.machine_fix_title, 3);
        viewsWithIds.put(ViewIds.input_layout_fix, 4);
        viewsWithIds.put(ViewIds.separator, 5);
    }
    
    /**
     * Runs on each edit and copies the edit text's content into viewModel.getFixLiveData(); with
     * no view model or a null field, the typed text is not stored anywhere.
     */
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getFixLiveData().get()
            String fixText = TextViewBindingAdapter.getTextString(inputEditText);
            // viewModel.getFixLiveData()
            ObservableField<String> viewModelFix = null;
            // viewModel
            ControlMachineViewModel viewModel = MachineFixBinding2.this
                    .mViewModel;
            // viewModel.getFixLiveData() != null
            boolean viewModelFixNotNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
            
                viewModelFix = viewModel.getFixLiveData();
                viewModelFixNotNull = (viewModelFix) != (null);
        
                if (viewModelFixNotNull) {
                    viewModelFix.set(fixText);
                }
            }
        }
    };
    
    /**
     * Starts at -1 so everything counts as dirty until the constructor's invalidateAll sets it to
     * 0x4.
     */
    private long dirtyFlags = -1L;
    
    private final ConstraintLayout rootLayout;
    
    public MachineFixBinding2(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    
    private MachineFixBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used by the fix field as slot 0.
        super(bindingComponent, root, 1
                , (TextInputEditText) bindings[1]
                , (TextInputLayout) bindings[4]
                , (TextView) bindings[3]
                , (View) bindings[5]
                , (View) bindings[2]
                );
        this.inputEditText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setViewModel(@androidx.annotation.Nullable ControlMachineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTextObservable((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextObservable(ObservableField<String> fixLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> viewModelFix = null;
        String fixText = null;
        ControlMachineViewModel viewModel = this.mViewModel;

        // Mask 0x7 covers every bit, so the field is re-read on any pass. Example: typing sets the
        // field, its notification ORs 0x1, and this pass hands the same text to setText, which
        // leaves the view alone because its contents have not changed.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getFixLiveData
                    viewModelFix = viewModel.getFixLiveData();
                }
                // Slot 0 follows whatever field the current view model returns; a null field
                // clears the registration, so a replaced view model's field no longer triggers
                // rebinds.
                updateRegistration(0, viewModelFix);

                if (viewModelFix != null) {
                    // read androidx.databinding.ObservableField<java.lang.String>.get()
                    fixText = viewModelFix.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.inputEditText, fixText);
        }
        // The watcher is attached only on a full rebind; it reads mViewModel at every change, so
        // setViewModel does not need to re-attach it.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, textWatcher);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false without touching state.
        if (BR.viewModel == variableId) setViewModel((ControlMachineViewModel) variable);
        else return false;
        return true;
    }
}
