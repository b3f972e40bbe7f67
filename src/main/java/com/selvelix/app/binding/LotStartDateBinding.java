/*
 * Shows a lot's observable start date as formatted text in a text view, one way only, with no
 * listener writing back. setLot, field-change callbacks and invalidateAll set bits in dirtyFlags
 * and request a rebind. executeBindings then clears the bits under the instance lock and refreshes
 * the text. The start field is watched through local field slot 0, which onFieldChange routes to
 * onChangeStart.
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

public class LotStartDateBinding extends MesLotBaseBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the title is mapped by id, at index 2 of the three-slot array; index 0 is the root
        // layout and index 1 the other text view given to the base constructor.
        sViewsWithIds.put(ViewIds.title, 2);
    }

    // views
    private final ConstraintLayout rootLayout;
    // 0x1: start field changed, 0x2: lot changed, 0x4: rebind everything
    private long dirtyFlags = -1L;


    public LotStartDateBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root,
                3, sIncludes, sViewsWithIds
        ));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during binding sets its bit
            // again for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        MesLot lot = this.lot;
        String startString = null;
        ObservableField<Date> observableStart = null;
        if ((dirtyFlags & 7L) != 0) {
            if (lot != null) {
                observableStart = lot.getObservableStart();
            }
            // Re-points slot 0 at the current lot's start field; a replaced lot's field is no
            // longer observed, and a null lot clears the slot.
            updateRegistration(0, observableStart);

            // formatDate receives null when there is no lot, no start field, or the field holds no
            // date.
            startString = LotListAdapter.formatDate(observableStart != null ? observableStart.get() : null);
        }

        if ((dirtyFlags & 7L) != 0) {
            // Any of the 0x1, 0x2 or 0x4 bits rewrites the text; for example a start-field change
            // gives 0x1 & 7, which is nonzero.
            TextViewBindingAdapter.setText(idText, startString);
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
                return onChangeStart((ObservableField<Date>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStart(ObservableField<Date> observableStart, int fieldId) {
        // Only BR._all sets the start bit and returns true to request a rebind; other property ids
        // are ignored.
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

    private LotStartDateBinding(final DataBindingComponent bindingComponent,
            @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );

        // initialize components
        this.idText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Replaces the initial all-ones flags with 0x4 so the first executeBindings loads the date
        // text.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the lot variable is accepted; any other id returns false.
        if (BR.lot == variableId) setLot((MesLot) variable);
        else return false;
        return true;
    }
}
