/*
 * Abstract data-binding base for a tabbed screen layout. It holds final references to a
 * coordinator, app bar, toolbar, tab layout, a NoScrollViewPager, a back button and three plain
 * views, together with a nullable ControlMachineViewModel variable. A concrete binding passes the
 * located views into the constructor and implements setViewModel.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel;
import com.selvelix.app.login.view.NoScrollViewPager;

public abstract class MainTabsBinding extends ViewDataBinding {
    // views
    public final CoordinatorLayout coordinator;
    public final AppBarLayout appBar;
    public final View overlayView;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final View dividerView;
    public final NoScrollViewPager pager;
    public final ImageButton backButton;
    public final View spacerView;
    // variables
    @Nullable
    protected ControlMachineViewModel viewModel;

    /**
     * Views are taken in this parameter order, which differs from the field order, so callers must
     * match it. The three leading arguments go unchanged to ViewDataBinding, where localFieldCount
     * sizes the table of observable slots.
     */
    protected MainTabsBinding(Object bindingComponent, View root, int localFieldCount
            , AppBarLayout appBar
    , View overlayView
    , ImageButton backButton
    , CoordinatorLayout coordinator
    , TabLayout tabLayout
            , Toolbar toolbar
            , View dividerView
            , View spacerView
            , NoScrollViewPager pager
                              ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.overlayView = overlayView;
        this.backButton = backButton;
        this.coordinator = coordinator;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.dividerView = dividerView;
        this.spacerView = spacerView;
        this.pager = pager;
    }

    public abstract void setViewModel(@Nullable ControlMachineViewModel ViewModel);
}
