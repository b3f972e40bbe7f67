/*
 * Binds a text input two ways to the quantityText ObservableField of a LotCreateViewModel.
 * setViewModel (bit 0x2), invalidateAll (0x4) and changes to the registered field (0x1) only set
 * bits and ask for a rebind. executeBindings then registers slot 0 on the current field, copies
 * its value into inputField, and on a full rebind installs inputListener as the text watcher.
 * inputListener covers the opposite direction, storing each edit in quantityText.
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
import com.selvelix.app.BR;
import com.selvelix.app.ViewIds;
import com.selvelix.app.login.main.mes.control.lot2.LotCreateViewModel;

@SuppressWarnings("unchecked")
public class LotInputBinding extends MesInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.title, 2);
        sViewsWithIds.put(ViewIds.separator, 3);
    }
    /**
     * Stores the current text in quantityText only when both the view model and its field exist;
     * otherwise the edit is not kept. Setting the field notifies slot 0 and triggers a pass that
     * writes the same text back; TextViewBindingAdapter.setText skips text equal to what is shown,
     * which keeps this from looping.
     */
    private final InverseBindingListener inputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.quantityText
            String callbackArg_0 = TextViewBindingAdapter.getTextString(LotInputBinding.this.inputField);
            // localize variables for thread safety
            LotCreateViewModel viewModel = LotInputBinding.this.mViewModel;
            // viewModel != null
            boolean ViewModelJavaLangObjectNull = false;
            // viewModel.quantityText
            ObservableField<String> ViewModelInputText = null;
            // viewModel.quantityText != null
            boolean ViewModelInputTextJavaLangObjectNull = false;

            ViewModelJavaLangObjectNull = (viewModel) != (null);
            if (ViewModelJavaLangObjectNull) {


                ViewModelInputText = viewModel.getQuantityText();

                ViewModelInputTextJavaLangObjectNull = (ViewModelInputText) != (null);
                if (ViewModelInputTextJavaLangObjectNull) {
                    ViewModelInputText.set(callbackArg_0);
                }
            }
        }
    };
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 quantityText changed, 0x2 view model replaced, 0x4 full rebind; -1 marks pending
     * work until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public LotInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 array entries are the root (0), inputField (1), and title (2) and separator (3),
        // which are found through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LotInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observation slot, used for quantityText.
        super(bindingComponent, root, 1
                , (TextInputEditText) bindings[1]
                , (View) bindings[3]
                , (TextView) bindings[2]
        );
        this.inputField.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // Only this bit installs the text watcher; it also falls inside the 0x7 masks, so the
            // text is read too.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onInputChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onInputChanged(ObservableField<String> Input, int fieldId) {
        // Only BR._all, which an ObservableField set reports, marks the field bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.selvelix.app.login.main.mes.control.lot2.LotCreateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.selvelix.app.login.main.mes.control.lot2.LotCreateViewModel viewModel = this.mViewModel;
        java.lang.String viewModelInputTextGet = null;

        // Any of the three bits re-reads the field; a null model or field leaves the value null,
        // which is then set on the input.
        if ((dirtyFlags & 0x7L) != 0) {


            androidx.databinding.ObservableField<String> inputText = null;
            if (viewModel != null) {
                inputText = viewModel.getQuantityText();
            }
            // Points slot 0 at the current field, so changes to a replaced model's field no longer
            // reach onInputChanged.
            updateRegistration(0, inputText);


            if (inputText != null) {
                // read viewModel.quantityText.get()
                viewModelInputTextGet = inputText.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(inputField, viewModelInputTextGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The three nulls leave the before-change, on-change and after-change callbacks unset,
            // so only inputListener is called after an edit.
            TextViewBindingAdapter.setTextWatcher(inputField, null, null, null, inputListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) setViewModel((com.selvelix.app.login.main.mes.control.lot2.LotCreateViewModel) variable);
        else return false;
        return true;
    }
}
