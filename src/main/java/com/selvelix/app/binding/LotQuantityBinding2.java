/*
 * Shows a MesLot's produced quantity in primaryText, formatted with the quantity_format string,
 * and sends taps on the button to the info view model's openLotDialog. Each of the two setters and
 * the lot's observable quantity sets one bit in mDirtyFlags and asks for a rebind. executeBindings
 * takes and clears the bits under the lock and refreshes only what they cover. The quantity field
 * sits in observable slot 0, so its changes return through onFieldChange as bit 0x1.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.BR;
import com.selvelix.app.R;

public class LotQuantityBinding2 extends LotButtonsBinding implements com.selvelix.app.callback.listener.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only title is found by id, into slot 3; slots 1 and 2 are filled from the layout's
        // binding tags on button and primaryText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LotQuantityBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root ConstraintLayout at 0, button at 1, primaryText at 2 and title at
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LotQuantityBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.button.setTag(null);
        this.primaryText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // listeners
        mCallback5 = new com.selvelix.app.callback.listener.ClickListener(this, 1);
        // base class data binding
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 is the full-refresh bit and the only one that attaches the button listener;
                // assigning it replaces the all-ones start value.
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
            setSelection((com.selvelix.app.login.main.mes.control.lot2.LotInfoViewModel) variable);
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
    public void setSelection(@Nullable com.selvelix.app.login.main.mes.control.lot2.LotInfoViewModel Selection) {
        this.mSelection = Selection;
        synchronized(this) {
            // 0x2 marks a new selection view model. It lies outside both masks used in
            // executeBindings, so a new view model changes no view and is read only when the
            // button is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setLot(@Nullable com.selvelix.login.lib.api.dto.MesLot Lot) {
        this.mLot = Lot;
        synchronized(this) {
            // 0x4 marks a new lot, which makes executeBindings register that lot's quantity field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.lot);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLotObservableProduced((androidx.databinding.ObservableField<java.lang.Double>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLotObservableProduced(androidx.databinding.ObservableField<java.lang.Double> LotObservableProduced, int fieldId) {
        // Only BR._all, the id ObservableField uses when set, counts as a change; any other id
        // returns false and schedules nothing.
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
        com.selvelix.app.login.main.mes.control.lot2.LotInfoViewModel viewModel = mSelection;



        // Until setSelection supplies a view model, a tap on the button is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.openLotDialog();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter called during binding
            // leaves new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String primaryTextQuantityFormatLotObservableProduced = null;
        java.lang.Double lotObservableProduced = null;
        com.selvelix.login.lib.api.dto.MesLot lot = null;
        androidx.databinding.ObservableField<java.lang.Double> lotObservableProduced1 = null;

        // value assignments
        lot = this.mLot;

        // 0xd covers a quantity change (0x1), a new lot (0x4) and a full refresh (0x8). For
        // example, when the lot's quantity is set, onFieldChange leaves 0x1: 0x1 & 0xd is nonzero,
        // so the text is reformatted, and 0x1 & 0x8 is zero, so the listener is untouched.
        if ((dirtyFlags & 0xdL) != 0) {

                // read lot.observableProduced
                lotObservableProduced1 = (lot != null ? lot.getObservableProduced() : null);
                // A null lot registers null, which removes the listener from the previous lot's
                // quantity field.
                updateRegistration(0, lotObservableProduced1);
            // read lot.observableProduced.get()
            lotObservableProduced = (lotObservableProduced1 != null ? lotObservableProduced1.get() : null);
            // read primaryText.getResources().getString(quantity_format, lot.observableProduced.get())
            primaryTextQuantityFormatLotObservableProduced = primaryText.getResources().getString(R.string.quantity_format, lotObservableProduced);
        }
        // batch finished

        if ((dirtyFlags & 0x8L) != 0) {

            // The listener never changes after construction, so it is installed only on a full
            // refresh.
            this.button.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, primaryTextQuantityFormatLotObservableProduced);
        }
    }
}
