/*
 * Binds a ControlMachineViewModel to a row whose title shows an ETA date formatted by
 * LotListAdapter.formatDate, and a tap on the row opens the view model's ETA picker. The date
 * lives in an ObservableField<Date> registered as observed slot 0. A change to it, a new view
 * model or a full invalidation sets a bit in mDirtyFlags. executeBindings then reads and clears
 * the bits, registers the field again and rewrites the title. The constructor ends with
 * invalidateAll, which schedules the first pass and the attachment of the click listener.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvelix.app.BR;
import com.selvelix.app.ViewIds;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel;
import com.selvelix.app.login.main.mes.control.lot2.LotListAdapter;

import java.util.Date;

/**
 * Dirty bits: 0x1 date field changed, 0x2 view model replaced, 0x4 full invalidation.
 */
public class MachineFixBinding extends MesControlBaseBinding implements ClickListener.ClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // title_dot, machine_fix_title and separator are found by view id into slots 2, 3 and 4.
        // Slot 0 is the root and slot 1 is the bound title, five slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.title_dot, 2);
        sViewsWithIds.put(ViewIds.machine_fix_title, 3);
        sViewsWithIds.put(ViewIds.separator, 4);
    }
    // bits of the bindings that still have to run
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback;

    public MachineFixBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MachineFixBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings
            ) {
        // One observed slot, the date field; the four views reach the base class in the order its
        // constructor declares them.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[4]
            , (View) bindings[2]
            );
        // Only the bound title and the root have their tags cleared; the three views found by id
        // are left untouched.
        this.titleView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        // invalidate all and run pending bindings
        invalidateAll();
    }


    /**
     * This method will declare every binding in this file as
     * dirty and then make sure the bindings are executed on
     * the next animation cycle.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the only bit that also attaches the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(@Nullable ControlMachineViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies within the 0x7 mask, so a new or null view model rewrites the title on the
            // next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDate((androidx.databinding.ObservableField<Date>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDate(androidx.databinding.ObservableField<Date> etaDate, int fieldId) {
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
        String LotListAdapterFormatDateViewModelDateGet = null;
        ControlMachineViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<Date> ViewModelDate = null;
        Date ViewModelDateGet = null;

        // Any of the three bits recomputes the title. With a null view model or a null field,
        // formatDate receives null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.date
                    ViewModelDate = viewModel.getEtaLiveData();
                }
                // updateRegistration is used because the date is an androidx ObservableField
                // rather than LiveData; passing null drops the previous observer.
                updateRegistration(0, ViewModelDate);


                if (ViewModelDate != null) {
                    // read viewModel.date.get()
                    ViewModelDateGet = ViewModelDate.get();
                }
            // read LotListAdapter.formatDate(viewModel?.date.get())
            LotListAdapterFormatDateViewModelDateGet = LotListAdapter.formatDate(ViewModelDateGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, LotListAdapterFormatDateViewModelDateGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback);
        }
    }
    @Override
    public final void onViewClicked(int source, View view) {
        ControlMachineViewModel viewModel = this.viewModel;
        boolean ViewModelNotNull = false;
        ViewModelNotNull = viewModel != null;
        // Without a view model the tap does nothing.
        if (ViewModelNotNull) {
            viewModel.showEtaPicker();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than BR.viewModel is rejected with false.
        if (BR.viewModel == variableId) setViewModel((ControlMachineViewModel) variable);
        else return false;
        return true;
    }
}
