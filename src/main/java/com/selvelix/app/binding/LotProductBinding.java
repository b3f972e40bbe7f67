/*
 * Binds a lot's observable product text two ways to an editable input: executeBindings copies the
 * field into inputEdit, and productListener writes typed text back into the same field. setLot,
 * field-change callbacks and invalidateAll only set bits in dirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits under the instance lock and decides what to
 * refresh. The product field is watched through local field slot 0, so onFieldChange and
 * onChangeProduct turn its change notifications into the 0x1 bit.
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
import com.selvelix.login.lib.api.dto.MesLot;

public class LotProductBinding extends MesLotInputBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps view ids to slots in the array that mapBindings fills: the title lands at index 2
        // and the separator at index 3, and the private constructor reads them back from those
        // indexes.
        sViewsWithIds.put(ViewIds.title, 2);
        sViewsWithIds.put(ViewIds.separator, 3);
    }

    // views
    private final ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener productListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change in inputEdit once the watcher is attached; with no lot, or
            // a lot without a product field, the typed text is dropped.
            String productInput = TextViewBindingAdapter.getTextString(inputEdit);
            MesLot lot = LotProductBinding.this.lot;
            boolean lotNotNull = (lot != null);
            if (lotNotNull) {
                ObservableField<String> observableProduct = lot.getObservableProduct();
                boolean productNotNull = (observableProduct != null);
                if (productNotNull) {
                    observableProduct.set(productInput);
                }
            }
        }
    };
    // 0x1: product field changed, 0x2: lot changed, 0x4: rebind everything
    private long dirtyFlags = -1L;

    /**
     * Instantiates a new Lot control product binding.
     *
     * @param bindingComponent the binding component
     * @param root the root
     */
    public LotProductBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Four slots are requested because the private constructor reads indexes 0 to 3: root
        // layout, input, title and separator.
        this(bindingComponent, root, mapBindings(
                bindingComponent, root,
                4, sIncludes, sViewsWithIds
        ));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking a snapshot and clearing it under the lock means a change that arrives while
            // binding sets its bit again for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        MesLot lot = this.lot;
        String productValue = null;
        // Any of the three bits reloads the text; for example setLot alone leaves 0x2, and 0x2 & 7
        // is nonzero.
        if ((dirtyFlags & 7L) != 0) {
            ObservableField<String> observableProduct = null;
            if (lot != null) {
                observableProduct = lot.getObservableProduct();
            }
            // Re-points slot 0 at the current lot's field, so a replaced lot's field stops being
            // observed; with a null lot the slot is cleared and the input is given null text.
            updateRegistration(0, observableProduct);

            if (observableProduct != null) {
                productValue = observableProduct.get();
            }
        }

        if ((dirtyFlags & 7L) != 0) {
            TextViewBindingAdapter.setText(inputEdit, productValue);
        }
        // The watcher is attached only on a full rebind, such as the one from invalidateAll in the
        // constructor; setLot alone gives 0x2 & 4 == 0, so it is not attached again.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(inputEdit,
                    null, null,
                    null, productListener
            );
        }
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProduct((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProduct(ObservableField<String> observableProduct, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty; returning true tells the
        // base class a rebind is needed, while other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLot(@Nullable MesLot lot) {
        this.lot = lot;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Marks the lot bit, notifies observers of this binding's lot property, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.lot);
        super.requestRebind();
    }

    private LotProductBinding(final DataBindingComponent bindingComponent,
            @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextInputEditText) bindings[1]
                , (View) bindings[3]
                , (TextView) bindings[2]
        );

        // initialize components
        this.inputEdit.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Replaces the initial all-ones flags with just 0x4, so the first executeBindings both
        // loads the text and attaches the watcher.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the lot variable is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.lot == variableId) setLot((MesLot) variable);
        else return false;
        return true;
    }
}
