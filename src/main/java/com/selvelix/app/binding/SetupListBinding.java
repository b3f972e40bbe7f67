/*
 * Abstract data-binding base for a refreshable list screen. It keeps the coordinator root, an
 * error container, the recycler view, the swipe-refresh layout and an empty-state view, and
 * subclasses receive the BleSetupDataBinder model through setViewModel.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvelix.app.login.setup.ble.BleSetupDataBinder;

public abstract class SetupListBinding extends ViewDataBinding {
    
    /**
     * Constructor parameter names differ from the field names. errorLayout is stored in
     * linearLayout, layoutRefresh in refreshLayout and viewEmpty in emptyView.
     */
    protected SetupListBinding(Object component, View root, int localFieldCount, CoordinatorLayout coordinatorLayout,
            LinearLayout errorLayout, RecyclerView recyclerView, SwipeRefreshLayout layoutRefresh, View viewEmpty) {
        super(component, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.linearLayout = errorLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = layoutRefresh;
        this.emptyView = viewEmpty;
    }
    
    public abstract void setViewModel(BleSetupDataBinder viewModel);
    
    public final LinearLayout linearLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final View emptyView;
    public final CoordinatorLayout coordinatorLayout;

    // viewModel value holder
    protected BleSetupDataBinder viewModel;
    
}
