/*
 * Drives a produced-quantity entry panel for a lot: an input field mirrors the view model's
 * producedText both ways, a hint shows the value of producedObservable, and the confirm button's
 * enabled state and color follow producedAmount. Taps on four buttons and on the input, focus
 * changes and the keyboard action are routed by listener id to the view model or to local view
 * actions. Three observed fields and setViewModel set bits in mDirtyFlags; executeBindings
 * consumes them under the lock, re-registers the fields in slots 0 to 2 and updates only the
 * affected views.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvelix.app.AppColors;
import com.selvelix.app.BR;
import com.selvelix.app.StringResources;
import com.selvelix.app.ViewIds;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.callback.listener.EditorActionListener;
import com.selvelix.app.callback.listener.FocusChangeListener;
import com.selvelix.app.login.main.mes.control.lot.LotProducedViewModel;

public class ProducedQuantityBinding extends MesControlBinding3 implements ClickListener.ClickCallback,    EditorActionListener.EditorActionCallback,    FocusChangeListener.FocusCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 7 to 10 are title and separator views found by id; no binding expression uses
        // them.
        sViewsWithIds.put(ViewIds.title, 7);
        sViewsWithIds.put(ViewIds.separator_title, 8);
        sViewsWithIds.put(ViewIds.title_update_produced, 9);
        sViewsWithIds.put(ViewIds.separator_buttons, 10);
    }
    /**
     * Every listener below is final and created once in the constructor; executeBindings attaches
     * them only on a full invalidation.
     */
    private final    android.widget.TextView.OnEditorActionListener mEditorActionListener;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final    android.view.View.OnClickListener mCloseClickListener;
    private final    android.view.View.OnClickListener mSubmitClickListener;
    private final    android.view.View.OnClickListener mIncreaseClickListener;
    private final    android.view.View.OnClickListener mDecreaseClickListener;
    private final    android.view.View.OnClickListener mInputClickListener;
    private final    android.view.View.OnFocusChangeListener mFocusChangeListener;
    // Writes the edited text back into the view model's produced text
    private InverseBindingListener mQuantityCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change of inputEdit; with a null view model or producedText field
            // the text is dropped.
            String quantityText = TextViewBindingAdapter.getTextString(inputEdit);
            LotProducedViewModel vm = mViewModel;
            if (vm != null) {
                ObservableField<String> text = vm.getProducedText();
                if (text != null) {
                    // set() notifies the field's observers, including this binding's slot 0, which
                    // schedules a rebind of inputEdit's text.
                    text.set(quantityText);
                }
            }
        }
    };
    /**
     * Bits: 0x1 producedText, 0x2 producedObservable, 0x4 producedAmount, 0x8 view model, 0x10
     * full invalidation; -1 keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1;


    public ProducedQuantityBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 the root layout, 1 to 6 the bound views handed to the parent
        // constructor, 7 to 10 the id-only views from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ProducedQuantityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves the three observation slots used for producedText, producedObservable and
        // producedAmount.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            );
        this.clearButton.setTag(null);
        this.backspaceButton.setTag(null);
        this.confirmButton.setTag(null);
        this.scanButton.setTag(null);
        this.hintText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputEdit.setTag(null);
        setRootTag(root);
        // listeners
        mInputClickListener = new ClickListener(this, 1);
        mCloseClickListener = new ClickListener(this, 6);
        mIncreaseClickListener = new ClickListener(this, 4);
        mEditorActionListener = new EditorActionListener(this, 2);
        mSubmitClickListener = new ClickListener(this, 7);
        mDecreaseClickListener = new ClickListener(this, 5);
        mFocusChangeListener = new FocusChangeListener(this, 3);
        // Schedules the first pass with only the full bit, which installs all listeners and fills
        // every view.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Slots follow the updateRegistration calls in executeBindings: 0 producedText, 1
        // producedObservable, 2 producedAmount.
        switch (localFieldId) {
            case 0 :
                return onChangeQuantityText((ObservableField<String>) variable, fieldId);
            case 1 :
                return onChangeProducedQuantity((ObservableField<Double>) variable, fieldId);
            case 2 :
                // Slot 2 arrives as a LotProducedViewModel.ProducedAmount; executeBindings reads
                // the same object as an ObservableField<Double>.
                return onChangeProducedAmount((LotProducedViewModel.ProducedAmount) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeQuantityText(ObservableField<String> MesControlLotProducedViewModelProducedText, int fieldId) {
        // Only BR._all, reported when the value is set, marks the field dirty; other ids return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProducedQuantity(ObservableField<Double> MesControlLotProducedViewModelProducedObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProducedAmount(LotProducedViewModel.ProducedAmount MesControlLotProducedViewModelProducedAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LotProducedViewModel viewModel) {
        this.mViewModel = viewModel;
        // 0x8 is part of all three field masks, so a new view model re-reads every field and
        // re-registers all three slots.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.Double MesControlLotProducedViewModelProducedObservableGet = null;
        int confirmButtonAndroidColorAttrTextSecondary2ConfirmButtonAndroidColorAttrTextPrimary = 0;
        boolean confirmButtonEnabled = false;
        ObservableField<java.lang.Double> MesControlLotProducedViewModelProducedObservable = null;
        java.lang.String quantityText = null;
        java.lang.String hintTextString = null;
        java.lang.Double MesControlLotProducedViewModelProducedAmountGet = null;
        LotProducedViewModel mViewModel = this.mViewModel;
        ObservableField<java.lang.String> MesControlLotProducedViewModelProducedText = null;
        ObservableField<java.lang.Double> MesControlLotProducedViewModelProducedAmount = null;
        boolean MesControlLotProducedViewModelProducedAmountAndroidDatabindingObservableNullBoolean = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    // 0x1f matches every bit. Example: if only producedAmount was set, dirtyFlags is 0x4, so masks
    // 0x19 and 0x1a miss, 0x1c hits, and only the confirm button's state and color are recomputed.
    if ((dirtyFlags & 0x1fL) != 0) {
    if ((dirtyFlags & 0x19L) != 0) {
        // read producedQuantityViewModel.producedText
        if (mViewModel != null) {
            MesControlLotProducedViewModelProducedText = mViewModel.getProducedText();
        }
        // Points slot 0 at the current field so its changes reach onChangeQuantityText; a null
        // field clears the slot.
        this.updateRegistration(0, MesControlLotProducedViewModelProducedText);

        if (MesControlLotProducedViewModelProducedText != null) {
            quantityText = MesControlLotProducedViewModelProducedText.get();
        }
        }
    if ((dirtyFlags & 0x1aL) != 0) {
        // read producedQuantityViewModel.producedObservable
        if (mViewModel != null) {
            MesControlLotProducedViewModelProducedObservable = mViewModel.getProducedObservable();
        }
        this.updateRegistration(1, MesControlLotProducedViewModelProducedObservable);

        if (MesControlLotProducedViewModelProducedObservable != null) {
            MesControlLotProducedViewModelProducedObservableGet = MesControlLotProducedViewModelProducedObservable.get();
        }
            // Formats the string resource with the produced value as its argument, which is null
            // when the view model or field is null.
            hintTextString = this.hintText.getResources().getString(StringResources.quantity_produced, MesControlLotProducedViewModelProducedObservableGet);
        }

        // Example: an amount of 0.0 is non-null, so confirm is enabled with text_primary; only a
        // null value, or a null view model or field, disables it and uses text_secondary2.
        if ((dirtyFlags & 0x1cL) != 0) {
        // read producedQuantityViewModel.producedAmount
        if (mViewModel != null) {
            MesControlLotProducedViewModelProducedAmount = mViewModel.getProducedAmount();
        }
        // Registering this object in slot 2 lets its set() reach onChangeProducedAmount.
        this.updateRegistration(2, MesControlLotProducedViewModelProducedAmount);

        if (MesControlLotProducedViewModelProducedAmount != null) {
            MesControlLotProducedViewModelProducedAmountGet = MesControlLotProducedViewModelProducedAmount.get();
        }
            // producedAmount.get() == null
        MesControlLotProducedViewModelProducedAmountAndroidDatabindingObservableNullBoolean = (MesControlLotProducedViewModelProducedAmountGet) == (null);

            // confirm is only enabled once an amount is set
        confirmButtonEnabled = !MesControlLotProducedViewModelProducedAmountAndroidDatabindingObservableNullBoolean;
        if((dirtyFlags & 0x1cL) != 0) {
            if(MesControlLotProducedViewModelProducedAmountAndroidDatabindingObservableNullBoolean) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }


            // producedAmount.get() == null ? text_secondary2 : text_primary
        confirmButtonAndroidColorAttrTextSecondary2ConfirmButtonAndroidColorAttrTextPrimary = MesControlLotProducedViewModelProducedAmountAndroidDatabindingObservableNullBoolean ?
        getColorFromResource(confirmButton, AppColors.text_secondary2) :
        getColorFromResource(confirmButton, AppColors.text_primary);
        }
        }
        // Listener wiring runs only on a full invalidation; the listener objects never change
        // afterwards.
        if ((dirtyFlags & 0x10L) != 0) {
            this.clearButton.setOnClickListener(mCloseClickListener);
            this.backspaceButton.setOnClickListener(mDecreaseClickListener);
            this.confirmButton.setOnClickListener(mSubmitClickListener);
            this.scanButton.setOnClickListener(mIncreaseClickListener);
            this.inputEdit.setOnClickListener(mInputClickListener);
            this.inputEdit.setOnEditorActionListener(mEditorActionListener);
            this.inputEdit.setOnFocusChangeListener(mFocusChangeListener);
            // Only the after-change hook is given, and it pushes each edit into producedText.
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, mQuantityCallback);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Enabled state and color come from the same null check, so they always change
            // together.
            this.confirmButton.setEnabled(confirmButtonEnabled);
            this.confirmButton.setTextColor(confirmButtonAndroidColorAttrTextSecondary2ConfirmButtonAndroidColorAttrTextPrimary);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.hintText, hintTextString);
        }
        // Updated when producedText, the view model or everything changed.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.inputEdit, quantityText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClicked(int sourceId, android.view.View view) {
        // Ids 2 and 3 arrive through the editor and focus callbacks, so they have no case here;
        // any id without a case does nothing.
        switch(sourceId) {
            case 1 : {
                    android.widget.EditText inputEdit = this.inputEdit;
                    if (inputEdit != null) {
                        // Selecting the whole quantity lets the next typed input replace it.
                        inputEdit.selectAll();
                    }
                    break;
            }
            case 4 : {
                    LotProducedViewModel viewModel = mViewModel;
                    if (viewModel != null) {
                        // Each view model action is skipped while no view model is bound.
                        viewModel.increment();
                    }
                    break;
            }
            case 5 : {
                    LotProducedViewModel viewModel = mViewModel;
                    if (viewModel != null) {
                        viewModel.decrement();
                    }
                    break;
            }
            case 6 : {
                    LotProducedViewModel viewModel = mViewModel;
                    if (viewModel != null) {
                        viewModel.closeDialog();
                    }
                    break;
            }
            case 7 : {
                    LotProducedViewModel viewModel = mViewModel;
                    if (viewModel != null) {
                        viewModel.submitProduced();
                    }
                    break;
            }
        }
    }
    @Override
    public final void onFocusChanged(int sourceId, android.view.View view, boolean hasFocus) {
        // Selects all on both gaining and losing focus, since hasFocus is not checked.
        android.widget.EditText inputEdit = this.inputEdit;
        if (inputEdit != null) {
            inputEdit.selectAll();
        }
    }
    @Override
    public final boolean onEditorAction2(int sourceId, android.widget.TextView view, int actionId, android.view.KeyEvent event) {
        // Any action id or key event counts; it acts like tapping confirm, whose listener calls
        // submitProduced when a view model is set, and the result tells the editor whether the
        // action was handled.
        android.widget.Button confirmButton = this.confirmButton;
        return confirmButton != null ? confirmButton.performClick() : false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; a value of another type makes the cast throw.
        if (BR.viewModel == variableId) setViewModel((LotProducedViewModel) variable);
        else return false;
        return true;
    }
}
