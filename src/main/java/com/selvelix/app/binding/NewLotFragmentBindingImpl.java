/*
 * Binds a form of seven included layouts to a LotCreateViewModel. Six of them receive the view
 * model's current MesLot and three receive the view model itself, while a button is enabled by the
 * view model's ObservableBoolean and calls submit on click. This binding owns the included
 * bindings, so it passes invalidation, pending checks, the lifecycle owner and each binding pass
 * on to all seven. Dirty bits 0x1 (lot), 0x2 (submit flag), 0x4 (view model) and 0x8 (full rebind)
 * choose which of these steps run.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selvelix.app.ViewIds;
import com.selvelix.app.BR;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.login.main.mes.control.lot2.LotCreateViewModel;
import com.selvelix.login.lib.api.dto.MesLot;

public class NewLotFragmentBindingImpl extends MesControlBinding2 implements ClickListener.ClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven views are mapped in all; the seven includes sit inside the view at index 1 and
        // take indices 3 to 9, in the same order as the layout names.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1
            , new String[] {"layout_new_lot_customer", "layout_new_lot_product", "layout_new_lot_job_id", "layout_new_lot_id", "layout_new_lot_quantity", "layout_new_lot_exp_start", "layout_new_lot_exp_end"}
            , new int[] {3, 4, 5, 6, 7, 8, 9}
            , new int[] {com.selvelix.app.LayoutIds.layout_new_lot_customer, com.selvelix.app.LayoutIds.layout_new_lot_product, com.selvelix.app.LayoutIds.layout_new_lot_job_id, com.selvelix.app.LayoutIds.layout_new_lot_id, com.selvelix.app.LayoutIds.layout_new_lot_quantity, com.selvelix.app.LayoutIds.layout_new_lot_exp_start, com.selvelix.app.LayoutIds.layout_new_lot_exp_end});
        sViewsWithIds = new SparseIntArray();
        // The scroll view has no binding expression and is found by id at index 10.
        sViewsWithIds.put(ViewIds.scroll_new_lot, 10);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.LinearLayout contentLayout;
    private final LotInputBinding2 layoutCustomer;
    private final MesLotInputBinding2 layoutProduct;
    private final MesLotInputBaseBinding layoutJobId;
    private final LotInputBinding3 layoutLotId;
    private final MesInputBinding layoutQuantity;
    private final LotInfoBinding3 layoutExpStart;
    private final MesControlBinding4 layoutExpEnd;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    public NewLotFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NewLotFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are used, 0 for the lot ObservableField and 1 for the submit
        // ObservableBoolean; the button is at index 2 and the scroll view at 10.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            );
        this.button.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.layoutCustomer = (LotInputBinding2) bindings[3];
        // setContainedBinding makes each child forward its rebind requests to this binding, so the
        // children are rebound inside this binding's pass.
        setContainedBinding(this.layoutCustomer);
        this.layoutProduct = (MesLotInputBinding2) bindings[4];
        setContainedBinding(this.layoutProduct);
        this.layoutJobId = (MesLotInputBaseBinding) bindings[5];
        setContainedBinding(this.layoutJobId);
        this.layoutLotId = (LotInputBinding3) bindings[6];
        setContainedBinding(this.layoutLotId);
        this.layoutQuantity = (MesInputBinding) bindings[7];
        setContainedBinding(this.layoutQuantity);
        this.layoutExpStart = (LotInfoBinding3) bindings[8];
        setContainedBinding(this.layoutExpStart);
        this.layoutExpEnd = (MesControlBinding4) bindings[9];
        setContainedBinding(this.layoutExpEnd);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Besides setting 0x8, every child is invalidated, so a full rebind also redraws the included
     * layouts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        layoutCustomer.invalidateAll();
        layoutProduct.invalidateAll();
        layoutJobId.invalidateAll();
        layoutLotId.invalidateAll();
        layoutQuantity.invalidateAll();
        layoutExpStart.invalidateAll();
        layoutExpEnd.invalidateAll();
        requestRebind();
    }

    /**
     * Own flags are checked first, and pending work in any child also counts as pending for the
     * whole form.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        if (layoutCustomer.hasPendingBindings()) {
            return true;
        }
        if (layoutProduct.hasPendingBindings()) {
            return true;
        }
        if (layoutJobId.hasPendingBindings()) {
            return true;
        }
        if (layoutLotId.hasPendingBindings()) {
            return true;
        }
        if (layoutQuantity.hasPendingBindings()) {
            return true;
        }
        if (layoutExpStart.hasPendingBindings()) {
            return true;
        }
        if (layoutExpEnd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 lies in masks 0xd, 0xe and 0xc, so a new view model rereads the lot and the submit
     * flag and is handed to three children.
     */
    @Override
    public void setViewModel(LotCreateViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Each child gets the same owner, so the children observe LiveData with the same lifecycle as
     * this binding.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutCustomer.setLifecycleOwner(lifecycleOwner);
        layoutProduct.setLifecycleOwner(lifecycleOwner);
        layoutJobId.setLifecycleOwner(lifecycleOwner);
        layoutLotId.setLifecycleOwner(lifecycleOwner);
        layoutQuantity.setLifecycleOwner(lifecycleOwner);
        layoutExpStart.setLifecycleOwner(lifecycleOwner);
        layoutExpEnd.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slots match the updateRegistration calls: 0 for the lot and 1 for the submit flag; a true
     * result makes the binding request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLot((androidx.databinding.ObservableField<MesLot>) object, fieldId);
            case 1 :
                return onChangeViewModelSubmittable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks the bit; any other property id is ignored.
     */
    private boolean onChangeViewModelLot(androidx.databinding.ObservableField<MesLot> ViewModelLot, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmittable(ObservableBoolean ViewModelSubmittable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are read and cleared under the lock, so updates made during the pass schedule another
     * pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<MesLot> viewModelLot = null;
        boolean viewModelSubmittableBoolean0 = false;
        LotCreateViewModel viewModel = this.viewModel;
        MesLot viewModelLotGet = null;
        ObservableBoolean viewModelSubmittable = null;


        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd covers the lot, the view model and a full rebind; the lot is null when the
                // view model or the field is null, and that null is passed on to the children.
                if ((dirtyFlags & 0xdL) != 0) {
                        if(viewModel != null) {
                            // read viewModel.lot
                            viewModelLot = viewModel.getLot();
                        }
                        updateRegistration(0, viewModelLot);


                        if (viewModelLot != null) {
                            // read viewModel.lot.get()
                            viewModelLotGet = viewModelLot.get();
                        }
                }
                // 0xe covers the submit flag, the view model and a full rebind.
                if ((dirtyFlags & 0xeL) != 0) {
                        if(viewModel != null) {
                            viewModelSubmittable = viewModel.getCanSubmit();
                        }
                        updateRegistration(1, viewModelSubmittable);




                        // A missing view model or ObservableBoolean leaves the button disabled.
                        viewModelSubmittableBoolean0 = viewModelSubmittable != null ? viewModelSubmittable.get() : false;
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.button.setEnabled(viewModelSubmittableBoolean0);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // This is set only on a full invalidate. The callback reads viewModel at click time,
            // so replacing the view model needs no new listener.
            this.button.setOnClickListener(this.mCallback);
        }
        // Six children receive the lot: layoutQuantity does not, and layoutExpEnd takes it through
        // setMesLot.
        if ((dirtyFlags & 0xdL) != 0) {

            this.layoutCustomer.setLot(viewModelLotGet);
            this.layoutProduct.setLot(viewModelLotGet);
            this.layoutJobId.setLot(viewModelLotGet);
            this.layoutLotId.setLot(viewModelLotGet);
            this.layoutExpStart.setLot(viewModelLotGet);
            this.layoutExpEnd.setMesLot(viewModelLotGet);
        }
        // 0xc covers a new view model or a full rebind; layoutQuantity and layoutExpEnd get it
        // through setViewModel, and layoutExpStart through setInfoState.
        if ((dirtyFlags & 0xcL) != 0) {

            this.layoutQuantity.setViewModel(viewModel);
            this.layoutExpStart.setInfoState(viewModel);
            this.layoutExpEnd.setViewModel(viewModel);
        }
        // Runs each child's pending bindings now, after its lot and view model were set above, so
        // the whole form is up to date when this pass ends.
        ViewDataBinding.executeBindingsOn(this.layoutCustomer);
        ViewDataBinding.executeBindingsOn(this.layoutProduct);
        ViewDataBinding.executeBindingsOn(this.layoutJobId);
        ViewDataBinding.executeBindingsOn(this.layoutLotId);
        ViewDataBinding.executeBindingsOn(this.layoutQuantity);
        ViewDataBinding.executeBindingsOn(this.layoutExpStart);
        ViewDataBinding.executeBindingsOn(this.layoutExpEnd);
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View view) {
        // viewModel
        LotCreateViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The click does nothing when no view model is set; otherwise submit runs on the view
        // model current at click time.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


                viewModel.submit();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.lot
        flag 1 (0x2L): viewModel.submittable
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is handled; any other id returns false without effect.
        if (BR.viewModel == variableId) setViewModel((LotCreateViewModel) variable);
        else return false;
        return true;
    }
}
