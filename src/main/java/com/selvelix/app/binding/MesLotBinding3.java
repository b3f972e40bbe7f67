/*
 * Binds a MesLot to a list row, with the lot's observable customer field filling firstText. setLot
 * or a change to that field sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * copies and clears the bits, registers the customer field again as observed slot 0 and writes its
 * current value. The row has no click handling, and the title view found by id is only handed to
 * the base class.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvelix.login.lib.api.dto.MesLot;

/**
 * Dirty bits: 0x1 customer field changed, 0x2 lot replaced, 0x4 full invalidation. Each pass tests
 * their union, 0x7.
 */
public class MesLotBinding3 extends LotBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selvelix.app.ViewIds.title, 2);
    }
    // bits of the bindings that still have to run
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public MesLotBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 is the bound text view and 2 is the title
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MesLotBinding3(DataBindingComponent bindingComponent, View root
            , Object[] bindings
            ) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.firstText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidate all and run pending bindings
        invalidateAll();
    }


    /**
     * This method will declare every binding in this file as
     * dirty and then make sure the bindings are executed on
     * the next animation cycle.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setLot(@Nullable MesLot Lot) {
        // The lot is stored before the bit is set, so the scheduled pass reads the new lot; a null
        // lot leaves the text null.
        this.mLot = Lot;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.selvelix.app.BR.lot);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLotCustomer((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLotCustomer(androidx.databinding.ObservableField<String> LotCustomer, int fieldId) {
        if (fieldId == com.selvelix.app.BR._all) {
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
        MesLot Lot = mLot;
        androidx.databinding.ObservableField<String> LotCustomer = null;
        String LotCustomerGet = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // A null lot or a null customer field leaves the text null. Registering null also
                // removes the observer from a previous lot's field.
                if (Lot != null) {
                    // read lot.customer
                    LotCustomer = Lot.getObservableCustomer();
                }
                updateRegistration(0, LotCustomer);


                if (LotCustomer != null) {
                    // read lot.customer.get()
                    LotCustomerGet = LotCustomer.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, LotCustomerGet);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.lot is accepted; any other id returns false.
        if (com.selvelix.app.BR.lot == variableId) setLot((MesLot) variable);
        else return false;
        return true;
    }
}
