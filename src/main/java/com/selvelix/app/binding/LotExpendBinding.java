/*
 * Shows a lot's expend date as text in the title view and sends clicks on the root layout to the
 * view model's end-date picker. Setters and the field-change callback only OR bits into
 * mDirtyFlags and ask for a rebind. executeBindings later takes those bits under the lock, clears
 * them and redoes only the work their masks select. The date path re-registers on the lot's
 * observable expend field, so later changes to that field set bit 0x1 and trigger another pass.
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
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.login.main.mes.control.lot2.LotCreateViewModel;
import com.selvelix.app.login.main.mes.control.lot2.LotListAdapter;
import com.selvelix.login.lib.api.dto.MesLot;

import java.util.Date;

public class LotExpendBinding extends MesControlBinding4 implements ClickListener.ClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression, mapped to their slot in the bindings
     * array: title fills slot 2 and separator fills slot 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.title, 2);
        sViewsWithIds.put(ViewIds.separator, 3);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback5;

    public LotExpendBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LotExpendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot (id 0) holds the lot's expend field, matching case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (View) bindings[3]
            , (TextView) bindings[2]
            );
        this.titleView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, drops any pending bits; that is enough because 0x8
                // falls inside the 0xd mask as well, so one full pass formats the date and
                // attaches the listener.
                mDirtyFlags = 0x8L;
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
    public void setViewModel(LotCreateViewModel _viewModel) {
        this.viewModel = _viewModel;
        synchronized(this) {
            // 0x2 is not in the 0xd mask, so setting the view model alone does not reformat the
            // date. The click reads viewModel when it fires.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setMesLot(MesLot _mesLot) {
        this.mesLot = _mesLot;
        synchronized(this) {
            // Bit 0x4 is inside the 0xd mask, so a new lot re-reads its expend field and moves the
            // registration from the old lot's field to the new one.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.mesLot);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeExpendDate((ObservableField<Date>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExpendDate(ObservableField<Date> mesLotExpend, int fieldId) {
        // Only a whole-object change counts; any other property id returns false, so no rebind is
        // scheduled.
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
        // The flags are read and zeroed under the lock, so a change arriving mid-pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MesLot mesLot = this.mesLot;
        String expendDate = null;
        Date mesLotExpendGet = null;
        ObservableField<Date> mesLotExpend = null;

        if ((dirtyFlags & 0xdL) != 0) {

                if (mesLot != null) {
                        mesLotExpend = mesLot.getObservableExpend();
                }

                // Passing null when the lot is missing drops the listener on any previous field,
                // so an old lot's date can no longer trigger rebinding.
                updateRegistration(0, mesLotExpend);

                if (mesLotExpend != null) {
                    mesLotExpendGet = mesLotExpend.get();
                }

                // Gets null when the lot, its field or the field's value is missing; the text for
                // that case comes from formatDate.
                expendDate = LotListAdapter.formatDate(mesLotExpendGet);
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, expendDate);
        }
        // Only a full invalidation (0x8) attaches the listener, so attaching happens once per
        // invalidateAll rather than on every date change.
        if ((dirtyFlags & 0x8L) != 0) {
                this.mboundView0.setOnClickListener(mCallback5);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClicked(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        LotCreateViewModel viewModel = this.viewModel;
        // Clicks before a view model is set do nothing.
        if (viewModel != null) {
            viewModel.pickEndDate();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: mesLot.observableExpend
        0x2L: viewModel
        0x4L: mesLot
        0x8L: all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other variable id so the caller knows this layout does not declare
        // it.
        if (BR.viewModel == variableId) setViewModel((LotCreateViewModel) variable);
        else if (BR.mesLot == variableId) setMesLot((MesLot) variable);
        else return false;
        return true;
    }
}
