/*
 * Binds a MesLot to a layout by writing the lot's getLot() value into startText. setLot and
 * invalidateAll record what changed as bits in mDirtyFlags and request a rebind; executeBindings
 * later takes and clears those bits under the object lock and touches the view only when a
 * relevant bit is set.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvelix.app.BR;
import com.selvelix.app.ViewIds;
import com.selvelix.login.lib.api.dto.MesLot;

public class LotBinding2 extends LotInfoBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps title to slot 2 so mapBindings can find it by id even though no binding expression uses
     * it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.title, 2);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bit 0x1 marks a new lot and 0x2 a full invalidation; starting at -1 sets every bit, so
     * hasPendingBindings reports true until the first pass.
     */
    private long mDirtyFlags = -1;


    public LotBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 3-slot array: 0 the root layout, 1 startText, 2 title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LotBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag that mapBindings used to find the view.
        this.startText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with just the full-invalidation bit and schedules the first
        // bind.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // With zero local fields nothing is observed, so no field change needs a rebind.
        return false;
    }

    @Override
    public void setLot(MesLot lot) {
        this.mLot = lot;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lot);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String lotLot = null;
        MesLot mLot = this.mLot;
        synchronized(this) {
            // Copying and resetting within one lock keeps a bit set by a setter on another thread
            // during binding for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    // Mask 0x3 fires on either a new lot or a full invalidation; a null lot leaves lotLot null, so
    // startText receives null text.
    if (((dirtyFlags) & 0x3L) != 0) {
        // read lot.lot
        if(mLot != null) {
            lotLot = mLot.getLot();
        }
        }
        if (((dirtyFlags) & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.startText, lotLot);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for BR.lot; other ids are reported as unhandled, and a value of
        // another type makes the cast throw ClassCastException.
        if (BR.lot == variableId) setLot((MesLot) variable);
        else return false;
        return true;
    }
}
