/*
 * Binds a WastedLotViewModel to a dialog for entering a wasted quantity. executeBindings reads
 * three observable fields of the model and registers them as local fields 0 to 2, so their changes
 * set dirty bits; it then updates the confirm button, the quantity input and the quantity label.
 * Text typed into the input flows back into the model's wastedText through an inverse listener
 * attached on the first pass. Clicks, focus changes and editor actions arrive as numbered
 * callbacks from listener objects built in the constructor and are routed to model methods or to
 * the input and confirm views.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.selvelix.app.AppColors;
import com.selvelix.app.BR;
import com.selvelix.app.StringResources;
import com.selvelix.app.ViewIds;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.callback.listener.EditorActionListener;
import com.selvelix.app.callback.listener.FocusChangeListener;
import com.selvelix.app.login.main.mes.control.lot.WastedLotViewModel;

public class LotQuantityBinding
        extends LoginFormBinding5
        implements EditorActionListener.EditorActionCallback, ClickListener.ClickCallback, FocusChangeListener.FocusCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by tag get slots 7 to 10; the tagged views take slots 0 to 6
     * of the eleven-slot array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.title, 7);
        sViewsWithIds.put(ViewIds.separator_title, 8);
        sViewsWithIds.put(ViewIds.title_update_wasted, 9);
        sViewsWithIds.put(ViewIds.separator_buttons, 10);
    }

    /**
     * Pending bits: 0x1 is wastedBinder, 0x2 wastedText, 0x4 lotWasted, 0x8 the view model and
     * 0x10 a full invalidation. It starts with all bits set until the constructor's invalidateAll
     * replaces it with 0x10.
     */
    private long dirtyFlags = -1L;

    public LotQuantityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LotQuantityBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Passes 3 as the number of observed local fields, the ids 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
                , (Button) bindings[5]
                , (ImageButton) bindings[4]
                , (Button) bindings[6]
                , (ImageButton) bindings[3]
                , (TextView) bindings[1]
                , (View) bindings[10]
                , (View) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextInputEditText) bindings[2]
                );

        // The tags that located these views during mapping are cleared once the views are held.
        this.decrementButton.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.incrementButton.setTag(null);
        this.quantityText.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.quantityInput.setTag(null);

        setRootTag(root);

        // The number given to each listener is the id passed back to the callbacks: 1 select all,
        // 2 editor action, 3 focus, 4 increment, 5 decrement, 6 cancel, 7 confirm. Changing one
        // means changing the matching case in onViewClicked.
        this.editorActionListener = new EditorActionListener(this, 2);
        this.okClickListener = new ClickListener(this, 7);
        this.cancelClickListener = new ClickListener(this, 6);
        this.focusChangeListener = new FocusChangeListener(this, 3);
        this.selectAllClickListener = new ClickListener(this, 1);
        this.decrementClickListener = new ClickListener(this, 5);
        this.incrementClickListener = new ClickListener(this, 4);
        // Runs after the listeners exist, because the first pass (bit 0x10) attaches them to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 is 0x10, which lies in every mask of executeBindings (0x19, 0x1a, 0x1c). A full
            // invalidation therefore refreshes all three fields and reattaches every listener.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits are checked, since it holds no child bindings.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(WastedLotViewModel viewModel) {
        // 0x8 lies in the three field masks but is not 0x10. A new model therefore re-reads and
        // re-registers its fields without reattaching the listeners.
        this.mViewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps local ids to handlers. Each handler reacts only to BR._all by setting its bit and
        // returning true, so the base class schedules a rebind; otherwise it returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatus((WastedLotViewModel.ObservableWasted) object, fieldId);
            case 1 :
                return onChangeViewModelQuantityText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelQuantityWasted((ObservableField<Double>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatus(WastedLotViewModel.ObservableWasted ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelQuantityText(ObservableField<String> ViewModelQuantityText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuantityWasted(ObservableField<Double> ViewModelQuantityWasted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Inverse half of the two-way text binding: after each edit of the input it copies the text
     * into the model's wastedText. It does nothing when the model or that field is null; each
     * boolean holds true when its value is present.
     */
    private InverseBindingListener dataBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String quantityInputValue = TextViewBindingAdapter.getTextString(quantityInput);
            WastedLotViewModel viewModel = LotQuantityBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                ObservableField<String> ViewModelQuantityTextGet = viewModel.getWastedText();
                boolean viewModelQuantityTextJavaLangObjectNull = (ViewModelQuantityTextGet) != (null);
                if (viewModelQuantityTextJavaLangObjectNull) {
                    // Setting the field marks bit 0x2, so the text comes back to the input on the
                    // next pass.
                    ViewModelQuantityTextGet.set(quantityInputValue);
                }
            }
        }
    };
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int confirmButtonTextColor = 0;
        String quantityInputViewModelQuantityTextGet = null;
        java.lang.String wastedLabelViewModelQuantityWastedGetJavaLangString = null;
        java.lang.Double viewModelQuantityWastedGet = null;
        ObservableField<java.lang.Double> viewModelQuantityWasted = null;
        boolean viewModelQuantityWastedGetJavaLangObjectNull = false;
        ObservableField<java.lang.String> viewModelQuantityText = null;
        ObservableField<java.lang.Double> viewModelQuantityWasted1 = null;
        java.lang.Double viewModelQuantityWasted1Get = null;
        boolean viewModelQuantityWastedGetJavaLangObjectNull2 = false;
        // Bits are copied and cleared under the lock, so changes made while the views are updated
        // are kept for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WastedLotViewModel viewModel = this.mViewModel;

        // 0x1f covers any bit, and each inner block then tests its own mask. For example, a change
        // to wastedText alone sets 0x2, passes only 0x1a, and refreshes only the input text.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wastedBinder
                        viewModelQuantityWasted = viewModel.getWastedBinder();
                    }
                    // With no model the field stays null, and registering null drops the listener
                    // on any earlier field, so a replaced model can no longer dirty this binding.
                    updateRegistration(0, viewModelQuantityWasted);

                    if (viewModelQuantityWasted != null) {
                        // read viewModel.wastedBinder.get()
                        viewModelQuantityWastedGet = viewModelQuantityWasted.get();
                    }


                    // Confirm is enabled only when wastedBinder holds a value. A null model, field
                    // or value leaves it disabled with text_secondary2; otherwise it is enabled
                    // with text_primary.
                    viewModelQuantityWastedGetJavaLangObjectNull = (viewModelQuantityWastedGet) == (null);
                    viewModelQuantityWastedGetJavaLangObjectNull2 = (viewModelQuantityWastedGet) != (null);
                if ((dirtyFlags & 0x19L) != 0) {
                    if(viewModelQuantityWastedGetJavaLangObjectNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read viewModelQuantityWastedGet == null ? @color/text_secondary2 : @color/text_primary
                    confirmButtonTextColor = getColorFromResource(this.confirmButton, viewModelQuantityWastedGetJavaLangObjectNull ? AppColors.text_secondary2 : AppColors.text_primary);
            }


            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wastedText
                        viewModelQuantityText = viewModel.getWastedText();
                    }
                    updateRegistration(1, viewModelQuantityText);

                    if (viewModelQuantityText != null) {
                        // read viewModel.wastedText.get()
                        quantityInputViewModelQuantityTextGet = viewModelQuantityText.get();
                    }
            }


            // lotWasted is formatted into the quantity_wasted string for the label. With a null
            // model or field, a null argument is still passed to the format.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lotWasted
                        viewModelQuantityWasted1 = viewModel.getLotWasted();
                    }
                    updateRegistration(2, viewModelQuantityWasted1);



                    if (viewModelQuantityWasted1 != null) {
                        // read viewModel.lotWasted.get()
                        viewModelQuantityWasted1Get = viewModelQuantityWasted1.get();
                    }
                // read the quantity_wasted text formatted with viewModel.lotWasted.get()
                wastedLabelViewModelQuantityWastedGetJavaLangString = quantityText.getResources().getString(StringResources.quantity_wasted, viewModelQuantityWasted1Get);
            }
        }

        // Listeners are attached only on a full invalidation. A new model does not need them
        // reattached, because each callback reads mViewModel when it fires.
        if ((dirtyFlags & 0x10L) != 0) {

            this.decrementButton.setOnClickListener(decrementClickListener);
            this.cancelButton.setOnClickListener(cancelClickListener);
            this.confirmButton.setOnClickListener(okClickListener);
            this.incrementButton.setOnClickListener(incrementClickListener);
            this.quantityInput.setOnClickListener(selectAllClickListener);
            this.quantityInput.setOnEditorActionListener(editorActionListener);
            this.quantityInput.setOnFocusChangeListener(focusChangeListener);
            // The before, on and after hooks are null; only the attribute-changed listener is
            // given, which the adapter calls on each text change.
            TextViewBindingAdapter.setTextWatcher(this.quantityInput, null, null, null, dataBindingListener);
        }

        if ((dirtyFlags & 0x19L) != 0) {

            this.confirmButton.setEnabled(viewModelQuantityWastedGetJavaLangObjectNull2);
            this.confirmButton.setTextColor(confirmButtonTextColor);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.quantityText, wastedLabelViewModelQuantityWastedGetJavaLangString);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // TextViewBindingAdapter.setText skips text equal to what is shown, so the echo of
            // text the user just typed does not reset the input.
            TextViewBindingAdapter.setText(this.quantityInput, quantityInputViewModelQuantityTextGet);
        }
    }

    // LISTENERS


    @Override
    public final void onViewClicked(int callbackArg0, View view) {
        // Routes the click ids set in the constructor. Model calls are skipped when no model is
        // set, while id 1 needs no model since it only selects the input's text.
        switch (callbackArg0) {
            case 7 : {
                WastedLotViewModel viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.submitWasted();
                }
                break;
            }
            case 6 : {
                WastedLotViewModel viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.dismissDialog();
                }
                break;
            }
            case 5 : {
                WastedLotViewModel viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.decrement();
                }
                break;
            }
            case 4 : {
                WastedLotViewModel viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.increment();
                }
                break;
            }
            case 1 : {
                // quantityInput
                boolean quantityInputJavaLangObjectNull = (this.quantityInput) != (null);
                if (quantityInputJavaLangObjectNull) {
                    this.quantityInput.selectAll();
                }
                break;
            }
        }
    }
    /**
     * Selects all the input's text whether focus was gained or lost, since the focus flag is not
     * read, so typing replaces the current text.
     */
    @Override
    public final void onFocusChanged(int callbackArg0, View view, boolean callbackArg_0) {
        // quantityInput
        boolean quantityInputJavaLangObjectNull = (this.quantityInput) != (null);
        if (quantityInputJavaLangObjectNull) {
            this.quantityInput.selectAll();
        }
    }
    /**
     * Any editor action on the input acts as a click on confirm. performClick returns true when a
     * click listener ran, which reports the action as handled.
     */
    @Override
    public final boolean onEditorAction2(int callbackArg0, TextView view, int action, KeyEvent event) {
        // confirmButton
        boolean okButtonJavaLangObjectNull = (this.confirmButton) != (null);
        if (okButtonJavaLangObjectNull) {
            return this.confirmButton.performClick();
        }
        return false;
    }
    // Listener Stub Implementations
    private final View.OnClickListener selectAllClickListener;
    /**
     * Built once in the constructor and never replaced; executeBindings attaches them on the 0x10
     * pass.
     */
    private final View.OnClickListener decrementClickListener;
    private final TextView.OnEditorActionListener editorActionListener;
    private final View.OnClickListener cancelClickListener;
    private final View.OnFocusChangeListener focusChangeListener;
    private final View.OnClickListener incrementClickListener;
    private final View.OnClickListener okClickListener;

    /**
     * The root view, used here only to clear its mapping tag.
     */
    private final ConstraintLayout rootLayout;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false, telling the caller this
        // layout has no such variable.
        if (BR.viewModel == variableId) setViewModel((WastedLotViewModel) variable);
        else return false;
        return true;
    }
}
