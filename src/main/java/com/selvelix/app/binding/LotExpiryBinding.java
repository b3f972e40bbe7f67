/*
 * Shows a MesLot's expstart date as formatted text in the primary TextView of a LotInfoBinding
 * layout. The date sits in an observable field of the lot, so the binding registers on that field
 * and reformats it when the field changes. It also reformats when a new lot is set or all bindings
 * are invalidated. Bit 0x1 marks a field change, 0x2 a new lot and 0x4 full invalidation.
 */
package com.selvelix.app.binding;

import android.view.View;

import com.selvelix.app.BR;

public class LotExpiryBinding extends LotInfoBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title view is found by id, at slot 2; slots 0 and 1 hold the root layout and
        // the primary text.
        sViewsWithIds.put(com.selvelix.app.ViewIds.title, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LotExpiryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LotExpiryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable local field: slot 0, the lot's expstart field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.primaryText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.lot == variableId) {
            // Any variable id other than BR.lot returns false and leaves the binding unchanged.
            setLot((com.selvelix.login.lib.api.dto.MesLot) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLot(com.selvelix.login.lib.api.dto.MesLot Lot) {
        this.mLot = Lot;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lot);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the expstart field registered in executeBindings; a whole-field change sets
        // bit 0x1, and other field ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeLotExpstart((androidx.databinding.ObservableField<java.util.Date>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLotExpstart(androidx.databinding.ObservableField<java.util.Date> LotExpstart, int fieldId) {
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
        com.selvelix.login.lib.api.dto.MesLot lot = mLot;
        java.lang.String lotExpstartJavaLangStringValue = null;
        java.util.Date lotExpstartGet = null;
        androidx.databinding.ObservableField<java.util.Date> lotExpstart = null;

        // Every dirty bit lies inside 0x7, so any change re-reads and reformats the date. For
        // example, setting a different lot gives 0x2, which re-registers slot 0 on the new lot's
        // field, so changes on the old lot no longer reach this binding.
        if ((dirtyFlags & 0x7L) != 0) {



                if (lot != null) {
                    // read lot.expstart
                    lotExpstart = lot.getObservableExpstart();
                }
            updateRegistration(0, lotExpstart);


                // With no lot, no field or no value, formatDate receives null.
                if (lotExpstart != null) {
                    // read lot.expstart.get()
                    lotExpstartGet = lotExpstart.get();
                }


                // read com.selvelix.app.login.main.mes.control.lot2.LotListAdapter.formatDate(lot.expstart.get())
                lotExpstartJavaLangStringValue = com.selvelix.app.login.main.mes.control.lot2.LotListAdapter.formatDate(lotExpstartGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, lotExpstartJavaLangStringValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
