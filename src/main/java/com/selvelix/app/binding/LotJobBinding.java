/*
 * Shows a lot's job name in the lot name view and keeps it updated through the lot's observable
 * job field. setMesLot and the field-change callback set dirty bits and request a rebind.
 * executeBindings then takes those bits under the lock and, if any are set, re-registers on the
 * current lot's field and writes its value to the text view. There is no click handling here.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.BR;
import com.selvelix.app.ViewIds;
import com.selvelix.login.lib.api.dto.MesLot;

public class LotJobBinding extends MesLotBinding4  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.title, 2);
    }
    // views
    private final ConstraintLayout mboundView0;

    public LotJobBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root layout, 1 the text view taken by tag, and 2 the title view
        // found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LotJobBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.lotNameView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full refresh; the 0x7 mask in executeBindings includes it, so the
                // first pass fills in the name.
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
    public void setMesLot(MesLot _mesLot) {
        this.mesLot = _mesLot;
        synchronized(this) {
            // 0x2 is within the 0x7 mask, so swapping the lot re-reads the job name and moves the
            // registration to the new lot's field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mesLot);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeJobName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeJobName(ObservableField<String> mesLotJobName, int fieldId) {
        // Only a whole-object notification marks the name dirty; other ids return false and
        // schedule nothing.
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
        String mesLotJobNameGet = null;
        ObservableField<String> mesLotJobName = null;
        MesLot mesLot = this.mesLot;

        // Every defined bit lies in 0x7, so any pending change reruns the same single path.
        if ((dirtyFlags & 0x7L) != 0) {

                if (mesLot != null) {
                        mesLotJobName = mesLot.getObservableJob();
                }

                // A null lot unregisters slot 0, so a lot that was replaced stops driving this
                // view.
                updateRegistration(0, mesLotJobName);

                if (mesLotJobName != null) {
                    mesLotJobNameGet = mesLotJobName.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
                // Gets null when the lot, its job field or the value is missing.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lotNameView, mesLotJobNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: mesLot.observableJob
        0x2L: mesLot
        0x4L: all
        flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only mesLot is accepted; any other id returns false.
        if (BR.mesLot == variableId) setMesLot((MesLot) variable);
        else return false;
        return true;
    }
}
