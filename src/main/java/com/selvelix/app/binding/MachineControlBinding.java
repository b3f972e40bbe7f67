/*
 * Binds a machine control screen to its view model: it shows the machine name in a text view and
 * fills the pager, tied to the tab layout, with the adapter the view model supplies. Setting the
 * view model or invalidating all sets a dirty bit and requests a rebind. executeBindings later
 * takes and clears the bits under the lock and pushes both values to the views. No observable
 * field is registered, so only these two calls start a new pass.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.selvelix.app.BR;
import com.selvelix.app.ViewIds;
import com.selvelix.app.login.main.mes.control.ControlMachinePagerAdapter;
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel;
import com.selvelix.app.login.view.NoScrollViewPager;
import com.belritec.support.binding.ViewPagerBindings;

import dagger.Lazy;

public class MachineControlBinding extends MainTabsBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps views that have no binding tag to their slots in the seven-entry array built by
     * mapBindings; slots 0 to 2 are filled for the coordinator, the name text and the pager used
     * below.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(ViewIds.app_bar, 3);
        VIEW_IDS.put(ViewIds.toolbar, 4);
        VIEW_IDS.put(ViewIds.app_bar_separator, 5);
        VIEW_IDS.put(ViewIds.tab_layout_control_machine, 6);
    }

    // views
    private final TextView machineNameText;

    // data
    private long mDirtyFlags = -1L;

    public MachineControlBinding(DataBindingComponent bindingComponent, View _view) {
        this(bindingComponent, _view, ViewDataBinding.mapBindings(bindingComponent, _view, 7,
                INCLUDES, VIEW_IDS));
    }

    private MachineControlBinding(DataBindingComponent bindingComponent, View _view, Object[] bindings) {
        super(bindingComponent, _view, 0
                , (AppBarLayout) bindings[3]
                , (View) bindings[5]
                , null
                , (CoordinatorLayout) bindings[0]
                , (TabLayout) bindings[6]
                , (Toolbar) bindings[4]
                , null
                , null
                , (NoScrollViewPager) bindings[2]
        );
        coordinator.setTag(null);
        this.machineNameText = (TextView) bindings[1];
        this.machineNameText.setTag(null);
        pager.setTag(null);
        setRootTag(_view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Bit 2 marks a full refresh and replaces any pending bits; mDirtyFlags starts at -1, which
     * keeps every bit set until the constructor calls this.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Always false because this binding registers no observable field (its local field count is
     * 0).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(ControlMachineViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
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
        ControlMachineViewModel vm = this.viewModel;

        ControlMachinePagerAdapter adapter = null;
        String machineName = null;
        // Either bit 1 (new view model) or bit 2 (full refresh) triggers the update. With a null
        // view model, the name is cleared and the pager gets a null adapter. dagger's Lazy builds
        // the adapter on its first get and returns that same instance afterwards.
        if ((dirtyFlags & 3) != 0) {
            Lazy<ControlMachinePagerAdapter> adapterProvider = null;

            if (vm != null) {
                adapterProvider = vm.getFragmentPagerAdapterProvider();
                machineName = vm.getMachineName();
            }

            if (adapterProvider != null) {
                adapter = adapterProvider.get();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.machineNameText, machineName);
            ViewPagerBindings.setupPager(this.pager, adapter, 0, this.tabLayout);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) setViewModel((ControlMachineViewModel) variable);
        else return false;
        return true;
    }
}
