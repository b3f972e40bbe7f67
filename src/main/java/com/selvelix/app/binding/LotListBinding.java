/*
 * Binds a lot-list screen to a ControlMachineViewModel and a LotInfoViewModel. Three observable
 * fields of the control view model are watched: the lot list, the pending list call and the
 * selected lot. Their changes and the two setters only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes the bits, reads the fields again, drives the refresh layout
 * and the list adapter, and passes values into two included child bindings before running them. A
 * pull-to-refresh calls loadLotList on the control view model.
 */
package com.selvelix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvelix.app.BR;

public class LotListBinding extends DrawerBinding  implements com.selvelix.app.callback.listener.RefreshListener.RefreshCallback {

    /**
     * Slot 1 contains the layout_lot_buttons include, whose binding takes slot 6, and slot 2
     * contains layout_lot_info, bound at slot 5; 8 is the slot count also passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(1, 
            new String[] {"layout_lot_buttons"},
            new int[] {6},
            new int[] {com.selvelix.app.LayoutIds.layout_lot_buttons});
        INCLUDES.setIncludes(2, 
            new String[] {"layout_lot_info"},
            new int[] {5},
            new int[] {com.selvelix.app.LayoutIds.layout_lot_info});
        // The navigation view is mapped by its id into slot 7.
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(com.selvelix.app.ViewIds.nav_view_lot_list, 7);
    }
    // views

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    private final com.selvelix.app.binding.LotDetailBinding lotInfoLayout;
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView lotList;
    // listeners
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener;

    public LotListBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }
    /**
     * Slot layout: 0 root, 1 content layout, 2 scroll view, 3 refresh layout, 4 list, 5 info child
     * binding, 6 toolbar child binding, 7 navigation view.
     */
    private LotListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields match ids 0 to 3 in onFieldChange; the drawer argument is null, and
        // slot 0 is the root ConstraintLayout instead.
        super(bindingComponent, root, 4
            , null
            , (com.selvelix.app.binding.MesControlBinding) bindings[6]
            , (com.google.android.material.navigation.NavigationView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            );
        // Registers the included binding as a contained child; the overrides below also
        // invalidate, query and run both children explicitly.
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.lotInfoLayout = (com.selvelix.app.binding.LotDetailBinding) bindings[5];
        setContainedBinding(this.lotInfoLayout);
        this.refreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3];
        this.refreshLayout.setTag(null);
        this.lotList = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.lotList.setTag(null);
        this.contentScrollView.setTag(null);
        setRootTag(root);
        // listeners
        refreshListener = new com.selvelix.app.callback.listener.RefreshListener(this, 1);
        // refreshListener is assigned first because the full pass that invalidateAll schedules
        // attaches it to the refresh layout.
        invalidateAll();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 lot list, 1 list call, 2 selected
     * lot, 3 toolbar binding; a true result makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onLotResponseChanged((androidx.databinding.ObservableField<com.selvelix.login.lib.api.dto.MesLotListResponse>) object, fieldId);
        case 1 :
            return onLotListResultChanged((androidx.databinding.ObservableField<retrofit2.Call<com.selvelix.login.lib.api.dto.MesLotListResponse>>) object, fieldId);
        case 2 :
            return onLotChanged((androidx.databinding.ObservableField<com.selvelix.login.lib.api.dto.MesLot>) object, fieldId);
        case 3 :
            return onButtonsChanged((com.selvelix.app.binding.MesControlBinding) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField.set reports BR._all, so replacing the list sets 0x1; any other field id is
     * ignored and returns false.
     */
    private boolean onLotResponseChanged(androidx.databinding.ObservableField<com.selvelix.login.lib.api.dto.MesLotListResponse> obj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLotListResultChanged(androidx.databinding.ObservableField<retrofit2.Call<com.selvelix.login.lib.api.dto.MesLotListResponse>> obj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLotChanged(androidx.databinding.ObservableField<com.selvelix.login.lib.api.dto.MesLot> obj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onButtonsChanged(com.selvelix.app.binding.MesControlBinding buttons, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.lotInfoLayout.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lotInfoLayout.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x40 instead of ORing it, dropping earlier bits; nothing is lost because every mask
     * tested in executeBindings contains 0x40.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        lotInfoLayout.invalidateAll();
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Bits: 0x1 lot list, 0x2 list call, 0x4 selected lot, 0x8 toolbar binding, 0x10 lot info view
     * model, 0x20 control view model, 0x40 full rebind. Each block tests the bits its output
     * depends on.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during this pass leaves new
        // bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selvelix.app.login.main.mes.control.lot2.LotInfoViewModel viewModel = this.viewModel;
        com.selvelix.app.login.main.mes.control.ControlMachineViewModel mesControlViewModel = this.mesControlViewModel;
        com.selvelix.login.lib.api.dto.MesLot mesLot = null;
        androidx.databinding.ObservableField<com.selvelix.login.lib.api.dto.MesLotListResponse> mesControlViewModelLotList = null;
        boolean isLoadingList = false;
        androidx.databinding.ObservableField<retrofit2.Call<com.selvelix.login.lib.api.dto.MesLotListResponse>> mesControlViewModelLotListCall = null;
        androidx.databinding.ObservableField<com.selvelix.login.lib.api.dto.MesLot> mesControlViewModelSelectedLot = null;
        retrofit2.Call<com.selvelix.login.lib.api.dto.MesLotListResponse> lotListCallGet = null;
        com.selvelix.login.lib.api.dto.MesLotListResponse lotResponseGet = null;
        com.selvelix.app.login.main.mes.control.lot2.LotListAdapter.OnLotSelectedListener mesControlViewModelLotSelectionListener = null;

        // 0x67 holds every bit that needs a read from the control view model; a change to 0x8 or
        // 0x10 alone skips all reads.
        if ((dirtyFlags & 0x67L) != 0) {
            // Process field access for ControlMachineViewModel
            if ((dirtyFlags & 0x65L) != 0) {
                if (mesControlViewModel != null) {
                    mesControlViewModelLotList = mesControlViewModel.getLotList();
                    mesControlViewModelSelectedLot = mesControlViewModel.getSelectedLot();
                    mesControlViewModelLotSelectionListener = mesControlViewModel.getLotSelectionListener();
                }
                // Registration runs even with a null view model, so fields of an earlier view
                // model stop setting bits 0x1 and 0x4.
                updateRegistration(0, mesControlViewModelLotList);
                updateRegistration(2, mesControlViewModelSelectedLot);


                if ((dirtyFlags & 0x65L) != 0) {
                    mesLot = mesControlViewModelSelectedLot != null ? mesControlViewModelSelectedLot.get() : mesLot;
                }
                if (mesControlViewModelLotList != null) {
                    // read lotList.get()
                    lotResponseGet = mesControlViewModelLotList.get();
                }
            }
            // Example: the list-call field is set to a pending Call, onLotListResultChanged adds
            // 0x2, this block reads it and isLoadingList is true; setting the field to null gives
            // false on the next pass.
            if ((dirtyFlags & 0x62L) != 0) {
                if (mesControlViewModel != null) {
                    mesControlViewModelLotListCall = mesControlViewModel.getLotListCall();
                }
                updateRegistration(1, mesControlViewModelLotListCall);


                if ((dirtyFlags & 0x62L) != 0) {
                    lotListCallGet = mesControlViewModelLotListCall != null ? mesControlViewModelLotListCall.get() : lotListCallGet;
                }
                if(lotListCallGet != null) {
                    isLoadingList = true;
                }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.toolbarBinding.setViewModel(mesControlViewModel);
        }
        // The selected lot reaches both children when the selected-lot field, the control view
        // model or the whole binding is dirty.
        if ((dirtyFlags & 0x64L) != 0) {
            this.toolbarBinding.setMesLot(mesLot);
            this.lotInfoLayout.setLot(mesLot);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.lotInfoLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            com.selvelix.app.login.webview.SwipeRefreshBindingsKt.setRefreshingState(this.refreshLayout, isLoadingList);
        }
        // Applied once per full rebind: refresh listener, vertical orientation, no reversed
        // layout.
        if ((dirtyFlags & 0x40L) != 0) {
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
            com.belritec.support.binding.RecyclerViewBindings.setLinearOrientation(this.lotList, RecyclerView.VERTICAL);
            com.belritec.support.binding.RecyclerViewBindings.setReverseLayout(this.lotList, false);
        }
        // A new list (0x1) or selection (0x4) rebinds the adapter with all three values; each is
        // null when no control view model is set.
        if ((dirtyFlags & 0x65L) != 0) {
            com.selvelix.app.login.main.mes.control.lot2.LotListAdapter.bindAdapter(this.lotList, lotResponseGet, mesControlViewModelLotSelectionListener, mesLot);
        }
        // Children run after receiving this pass's lot and view models, so they bind the new
        // values in the same pass.
        ViewDataBinding.executeBindingsOn(this.lotInfoLayout);
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }
    /**
     * The RefreshListener built with id 1 calls this; sourceId is not read, and without a control
     * view model the gesture does nothing.
     */
    @Override
    public final void onRefresh(int sourceId) {
            // localize variables for thread safety
            boolean mesControlViewModelJavaLangObjectNull = false;
            com.selvelix.app.login.main.mes.control.ControlMachineViewModel mesControlViewModel = this.mesControlViewModel;


            mesControlViewModelJavaLangObjectNull = (mesControlViewModel) != (null);
            if (mesControlViewModelJavaLangObjectNull) {


                mesControlViewModel.loadLotList();
            }
    }
    /**
     * 0x20 reaches every block that reads the control view model; notifyPropertyChanged informs
     * observers of this binding before the rebind request.
     */
    @Override
    public void setMesControlViewModel(@Nullable com.selvelix.app.login.main.mes.control.ControlMachineViewModel MesControlViewModel) {
        this.mesControlViewModel = MesControlViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.mesControlViewModel);
        super.requestRebind();
    }
    @Override
    public void setMesControlLot(@Nullable com.selvelix.app.login.main.mes.control.lot2.LotInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns false for ids other than the two variables; a value of the wrong type fails the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.mesControlViewModel == variableId) setMesControlViewModel((com.selvelix.app.login.main.mes.control.ControlMachineViewModel) variable);
        else if (BR.viewModel == variableId) setMesControlLot((com.selvelix.app.login.main.mes.control.lot2.LotInfoViewModel) variable);
        else return false;
        return true;
    }
}
