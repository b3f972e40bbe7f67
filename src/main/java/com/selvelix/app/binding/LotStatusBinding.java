/*
 * Shows a lot's status in lotNumberText as text plus a leading icon. setMesLot, invalidateAll and
 * changes to the lot's observable status only set dirty bits and ask for a rebind. executeBindings
 * then registers observation slot 0 on the current lot's status field and gets both the icon and
 * the text from MesStatusBindingsKt.
 */
package com.selvelix.app.binding;

import android.graphics.drawable.Drawable;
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
import com.selvelix.app.login.webview.MesStatusBindingsKt;
import com.selvelix.login.lib.api.dto.MesLot;

/**
 * Binds a lot's observable status to lotNumberText, setting both its text and a drawable derived from
 * the status. Dirty bits: 0x1 the status field changed, 0x2 the lot was replaced, 0x4 full rebind.
 */
@SuppressWarnings("unchecked")
public class LotStatusBinding extends MesLotBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.title, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1 marks pending work until the constructor's invalidateAll leaves only the full-rebind bit.
     */
    private long dirtyFlags = -1L;

    public LotStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 array entries are the root (0), lotNumberText (1) and title (2), which is found by
        // id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LotStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observation slot, used for the lot's status field.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.lotNumberText.setTag(null);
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStatusChanged((ObservableField<MesLot.Status>) object, fieldId);
        }
        return false;
    }

    private boolean onStatusChanged(ObservableField<MesLot.Status> Status, int fieldId) {
        // Only BR._all, which an ObservableField set reports, marks the status bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setMesLot(@Nullable MesLot lot) {
        this.mMesLot = lot;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lot);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.selvelix.login.lib.api.dto.MesLot lot = this.mMesLot;
        MesLot.Status StatusGet = null;
        Drawable statusDrawable = null;

        // All three bits lead to the same work. A null lot or field leaves the status null, and
        // that null is still passed to both helpers.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<MesLot.Status> Status = null;
            if (lot != null) {
                Status = lot.getObservableStatus();
            }
            updateRegistration(0, Status);

            if (Status != null) {
                // read Status.get()
                StatusGet = Status.get();
            }

            // Resources are resolved with the root view's context.
            statusDrawable = MesStatusBindingsKt.getStatusDrawable(getRoot().getContext(), StatusGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The same icon is set at the start and left positions; the text depends only on the
            // status, with no context.
            TextViewBindingAdapter.setDrawableStart(lotNumberText, statusDrawable);
            TextViewBindingAdapter.setDrawableLeft(lotNumberText, statusDrawable);
            lotNumberText.setText(MesStatusBindingsKt.getStatusText(StatusGet));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.lot is accepted; other ids return false.
        if (BR.lot == variableId) setMesLot((MesLot) variable);
        else return false;
        return true;
    }
}
