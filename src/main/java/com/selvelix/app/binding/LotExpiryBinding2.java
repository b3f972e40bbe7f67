/*
 * Binds a MesLot's observable expiry-start date into a label and sends taps on the layout root to
 * the create view model's pickStartDate. Each of the two setters and the observable field sets one
 * bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits in
 * one synchronized step and refreshes only the views they cover. The date field is registered in
 * local observable slot 0, so its changes come back through onFieldChange as bit 0x1.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.BR;
import com.selvelix.app.R;

public class LotExpiryBinding2 extends LotInfoBinding3 implements com.selvelix.app.callback.listener.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views are found by id rather than by a binding tag: title goes to slot 2 and
        // separator to slot 3 of the array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.separator, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback7;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LotExpiryBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root ConstraintLayout, 1 is the label, and 2 and 3 are the
        // id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LotExpiryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of one matches the single observable slot used by
        // updateRegistration(0, ...); the casts pass slots 1, 3 and 2 in that order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.labelText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // listeners
        mCallback7 = new com.selvelix.app.callback.listener.ClickListener(this, 1);
        // base class data binding
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x8 marks a full refresh. Assigning it rather than OR-ing it replaces the
                // all-ones start value, and it is the only bit that installs the click listener in
                // executeBindings.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setInfoState((com.selvelix.app.login.main.mes.control.lot2.LotCreateViewModel) variable);
        }
        else if (BR.lot == variableId) {
            setLot((com.selvelix.login.lib.api.dto.MesLot) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfoState(@Nullable com.selvelix.app.login.main.mes.control.lot2.LotCreateViewModel InfoState) {
        this.mInfoState = InfoState;
        synchronized(this) {
            // Bit 0x2 marks a new view model. It lies outside the 0xd mask, so no view is rebound
            // for it; the click handler reads the view model when the root is tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setLot(@Nullable com.selvelix.login.lib.api.dto.MesLot Lot) {
        this.mLot = Lot;
        synchronized(this) {
            // Bit 0x4 marks a new lot, which forces the lot's date field to be re-read and
            // re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.lot);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLotObservableExpstart((androidx.databinding.ObservableField<java.util.Date>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLotObservableExpstart(androidx.databinding.ObservableField<java.util.Date> LotObservableExpstart, int fieldId) {
        // Only a BR._all notification, which ObservableField sends when set, marks the date as
        // changed; any other field id returns false and schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.selvelix.app.login.main.mes.control.lot2.LotCreateViewModel viewModel = mInfoState;



        // A tap that comes before setInfoState has supplied a view model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.pickStartDate();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding sets fresh bits for another pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String labelTextLabelExpiry = null;
        java.util.Date lotObservableExpstart = null;
        com.selvelix.login.lib.api.dto.MesLot lot = null;
        androidx.databinding.ObservableField<java.util.Date> lotObservableExpstart1 = null;

        // value assignments
        lot = this.mLot;

        // 0xd is 0x1 | 0x4 | 0x8, meaning a date change, a new lot or a full refresh. For example,
        // after setLot alone the flags are 0x4: 0x4 & 0xd is nonzero, so the label is rebuilt,
        // while 0x4 & 0x8 is zero, so the listener is left as it is.
        if ((dirtyFlags & 0xdL) != 0) {

                // read lot.observableExpstart
                lotObservableExpstart1 = (lot != null ? lot.getObservableExpstart() : null);
                // When the lot is null, null is registered, which drops the listener on the
                // previous lot's field so that lot no longer triggers rebinds.
                updateRegistration(0, lotObservableExpstart1);
            // read lot.observableExpstart.get()
            lotObservableExpstart = (lotObservableExpstart1 != null ? lotObservableExpstart1.get() : null);
            // read LotListAdapter.formatDate(lot.observableExpstart.get())
            labelTextLabelExpiry = com.selvelix.app.login.main.mes.control.lot2.LotListAdapter.formatDate(lotObservableExpstart);
        }
        // batch finished

        if ((dirtyFlags & 0xdL) != 0) {

            // A null lot or a null date still reaches formatDate as null, and whatever it returns
            // is written to the label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, labelTextLabelExpiry);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener object never changes after construction, so it is set only on a full
            // refresh.
            this.mboundView0.setOnClickListener(mCallback7);
        }
    }
}
