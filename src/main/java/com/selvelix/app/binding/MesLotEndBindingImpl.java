/*
 * Shows a lot's end date, formatted by LotListAdapter.formatDate, in textFirst. setLot and changes
 * to the lot's observable end field set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears the bits, re-registers the end field in slot 0, reads its date and writes the
 * formatted text. The lot may be null, in which case a null date is formatted.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvelix.app.BR;
import com.selvelix.app.ViewIds;
import com.selvelix.app.login.main.mes.control.lot2.LotListAdapter;
import com.selvelix.login.lib.api.dto.MesLot;

import java.util.Date;

public class MesLotEndBindingImpl extends LotItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.title, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    // 0x1: lot end changed, 0x2: lot changed, 0x4: full rebind
    private long mDirtyFlags = -1L;


    public MesLotEndBindingImpl(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private MesLotEndBindingImpl(DataBindingComponent bindingComponent,
                               @NonNull View root,
                               @NonNull Object[] bindings) {
        // One observable slot, matching the end field registered at index 0.
        super(bindingComponent, root, 1,
                (TextView) bindings[1],
                (TextView) bindings[2]);

        // Track the views that may change
        textFirst.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        // Starts with bit 0x4 so the first pass formats and shows the date even before setLot is
        // called.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLotEnd((ObservableField<Date>) object, fieldId);
            default:
                return false;
        }
    }
    private boolean onChangeLotEnd(ObservableField<Date> LotEnd,
                                 int fieldId) {
        // Only a whole-object notification marks bit 0x1, for example when set replaces the date
        // in the end field; other ids return false.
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
    public void setLot(@Nullable MesLot Lot) {
        this.mLot = Lot;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lot);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reused variables
        String formattedEnd = null;
        MesLot lot = mLot;
        @Nullable Date lotEndGet = null;

        // Every check here uses 0x7, so any single bit causes the same full update of the one
        // formatted date.
        if ((dirtyFlags & 0x7L) != 0) {

                @Nullable ObservableField<Date> LotEnd = null;
                if (lot != null) {
                    // read lot.end
                    LotEnd = lot.getObservableEnd();
                }

                // Re-registering on each pass moves the listener to the current lot's end field,
                // or drops it when the lot or field is null.
                updateRegistration(0, LotEnd);

                if (LotEnd != null) {
                    // read lot.end.get()
                    lotEndGet = LotEnd.get();
                }
                // read LotListAdapter.formatDate(lot.end.get())
                formattedEnd = LotListAdapter.formatDate(lotEndGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                    TextViewBindingAdapter.setText(this.textFirst, formattedEnd);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.lot is accepted; any other variable id returns false.
        if (BR.lot == variableId) setLot((MesLot) variable);
        else return false;
        return true;
    }
}
