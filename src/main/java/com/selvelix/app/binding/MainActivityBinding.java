/*
 * Declares the views of a screen (app bar, toolbar, title text, action button, cover view, logo,
 * coordinator layout, a VerticalTabLayout and a VerticalViewPager) as public final fields. It also
 * holds the MainViewModel slot that subclasses fill through setViewModel.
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
import com.selvelix.app.login.main.MainViewModel;
import com.selvelix.app.login.view.VerticalViewPager;

import q.rorbin.verticaltablayout.VerticalTabLayout;

abstract public class MainActivityBinding extends ViewDataBinding {
    public final AppBarLayout appBar;

    public final Button actionButton;

    public final TextView textTitle;

    public final View coverView;

    public final CoordinatorLayout coordinator;

    public final ImageView logoImage;

    public final Toolbar toolbar;

    public final VerticalTabLayout tabLayout;

    public final VerticalViewPager viewPager;

    protected MainViewModel mViewModel;

    /**
     * The parameter order differs from the field order: coverView comes before textTitle and
     * actionButton, so a subclass must pass views in this order or fields receive the wrong views.
     */
    protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar,
                                  View coverView, TextView textTitle, Button actionButton, CoordinatorLayout coordinator, ImageView logoImage, Toolbar toolbar,
                                  VerticalTabLayout tabLayout, VerticalViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coverView = coverView;
        this.textTitle = textTitle;
        this.actionButton = actionButton;
        this.coordinator = coordinator;
        this.logoImage = logoImage;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(MainViewModel viewModel);

}
