/*
 * Binds a row that shows the view model's ETA date as formatted text and opens the ETA picker when
 * the row is tapped. The date's observable field is registered as local field 0, so setting it
 * flags bit 1. Setting the view model flags bit 2, and invalidateAll sets bit 4. executeBindings
 * takes and clears these bits under the lock, re-reads and re-registers the field, and rewrites
 * the title text. The click listener is attached only on a full refresh, which the constructor
 * triggers.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvelix.app.BR;
import com.selvelix.app.ViewIds;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel;
import com.selvelix.app.login.main.mes.control.lot2.LotListAdapter;

import java.util.Date;

public class MesDateBinding extends MesControlBaseBinding implements ClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(ViewIds.machine_fix_title, 2);
        VIEW_IDS.put(ViewIds.separator, 3);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    // variables
    private final View.OnClickListener rowClickListener;
    // data
    private long mDirtyFlags = -1L;

    public MesDateBinding(DataBindingComponent bindingComponent, View _view) {
        this(bindingComponent, _view, ViewDataBinding.mapBindings(bindingComponent, _view, 4,
                INCLUDES, VIEW_IDS));
    }

    private MesDateBinding(DataBindingComponent bindingComponent, View _view, Object[] bindings) {
        super(bindingComponent, _view, 1
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[3]
                , null
        );
        this.titleView.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(_view);
        // The 1 is the source id handed back to onViewClicked, which ignores it because this row
        // has a single click target.
        rowClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDate((ObservableField<Date>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDate(ObservableField<Date> etaDate
            , int fieldId) {
        // Only BR._all marks the date dirty; returning true lets the base class schedule a rebind.
        if (fieldId == BR._all) {

            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onViewClicked(int sourceId, View callerView) {
        ControlMachineViewModel vm = viewModel;
        boolean vmNotNull = (vm != null);
        // A tap before any view model is set does nothing.
        if (vmNotNull) {
             vm.showEtaPicker();
        }
    }

    @Override
    public void setViewModel(ControlMachineViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String etaText = null;
        ControlMachineViewModel vm = this.viewModel;
        ObservableField<Date> vmDate = null;
        // Any of the three bits re-reads the field. updateRegistration swaps the observed field
        // for the new one, so a view model that returns a different field is followed too. A null
        // view model or an empty field passes null to formatDate.
        if ((dirtyFlags & 0x7L) != 0) {
            vmDate = (vm != null) ? vm.getEtaLiveData() : null;
            updateRegistration(0, vmDate);

            etaText = LotListAdapter.formatDate(vmDate != null ? vmDate.get() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, etaText);
        }
        // Only invalidateAll sets bit 4, so the listener is attached once per full refresh rather
        // than on every date change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.contentLayout.setOnClickListener(rowClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) setViewModel((ControlMachineViewModel) variable);
        else return false;
        return true;
    }
}
