/*
 * Holds typed references to the views of a tabbed main screen (app bar, toolbar with title, icon
 * and confirm button, vertical tab layout and vertical view pager) so subclasses and callers can
 * use them without lookups. The constructor stores each view it is given, and subclasses supply
 * the view model through setViewModel and keep it in mViewModel.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.selvelix.app.login.view.VerticalViewPager;
import com.selvelix.app.maxim.weight.main.MainViewModel;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public abstract class TabbedMainBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final View separator;
    public final TextView titleLabel;
    public final Button confirmButton;
    public final CoordinatorLayout rootLayout;
    public final ImageView icon;
    public final Toolbar toolbar;
    public final VerticalTabLayout tabLayout;
    public final VerticalViewPager viewPager;
    /**
     * Protected so a subclass's setViewModel can store the model it receives here.
     */
    protected MainViewModel mViewModel;

    protected TabbedMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , View separator
        , TextView titleLabel
        , Button confirmButton
        , CoordinatorLayout rootLayout
        , ImageView icon
        , Toolbar toolbar
        , VerticalTabLayout tabLayout
        , VerticalViewPager viewPager
    ) {
        // The local field count tells ViewDataBinding how many observable slots subclasses may
        // register on.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.separator = separator;
        this.titleLabel = titleLabel;
        this.confirmButton = confirmButton;
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    /**
     * Each subclass supplies this, storing the model and scheduling its own rebind.
     */
    public abstract void setViewModel(MainViewModel viewModel);
}
