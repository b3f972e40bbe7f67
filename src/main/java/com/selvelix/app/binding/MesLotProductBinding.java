/*
 * One-way binds the String in a MesLot's observable product field into the quantityText view. The
 * lot comes in through setLot (bit 0x2), later changes to that field arrive through onFieldChange
 * (bit 0x1), and invalidateAll sets 0x4; any of these schedules executeBindings, which
 * re-registers the field and copies its value, or null when no lot or field is present.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvelix.app.BR;
import com.selvelix.app.R;
import com.selvelix.login.lib.api.dto.MesLot;

public class MesLotProductBinding extends LotBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only title is found by id, at slot 2; quantityText at slot 1 is found by its binding tag
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.title, 2);
    }
    // views
    private final ConstraintLayout root;

    public MesLotProductBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MesLotProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.quantityText.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // run bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The constructor's call leaves only 0x4, which falls inside the 0x7 mask, so the
            // first pass displays the current product.
            mDirtyFlags = 0x4L;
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
                return onChangeLotProduct((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLotProduct(ObservableField<String> LotProduct, int fieldId) {
        // Only whole-value notifications count; ObservableField.set sends BR._all, so each new
        // product marks bit 0x1 and requests a rebind.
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
        MesLot lot = mLot;
        String lotProduct = null;
        ObservableField<String> lotObservableProduct = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (lot != null) {
                    // read lot.product
                    lotObservableProduct = lot.getObservableProduct();
                }
                // Moves the change listener onto the current lot's product field, or removes it
                // when lot is null, so an old lot's updates stop reaching this binding.
                updateRegistration(0, lotObservableProduct);


                if (lotObservableProduct != null) {
                    // read lot.product.getValue()
                    lotProduct = lotObservableProduct.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // A null lot or a null field clears the text.
            TextViewBindingAdapter.setText(this.quantityText, lotProduct);
        }
    }

    @Override
    public void setLot(MesLot Lot) {
        this.mLot = Lot;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lot);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other variable ids return false so the caller knows this binding ignores them.
        if (BR.lot == variableId) setLot((MesLot) variable);
        else return false;
        return true;
    }
}
