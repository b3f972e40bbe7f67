/*
 * Abstract data-binding base for a drawer screen. It keeps final references to the drawer, its
 * navigation view, the scrolling content area and the binding of the toolbar layout, and it holds
 * two view-model slots that concrete subclasses fill through the abstract setters.
 */
package com.selvelix.app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel;
import com.selvelix.app.login.main.mes.control.lot2.LotInfoViewModel;

public abstract class DrawerBinding extends ViewDataBinding {

    protected DrawerBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawerLayout drawerLayout,
            MesControlBinding toolbarBinding, NavigationView navigationView, NestedScrollView contentScrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.toolbarBinding = toolbarBinding;
        this.navigationView = navigationView;
        this.contentScrollView = contentScrollView;
    }

    // view holder
    public final DrawerLayout drawerLayout;
    public final MesControlBinding toolbarBinding;
    public final NavigationView navigationView;
    public final NestedScrollView contentScrollView;
    // variable holder
    protected LotInfoViewModel viewModel;
    protected ControlMachineViewModel mesControlViewModel;

    public abstract void setMesControlViewModel(ControlMachineViewModel viewModel);

    public abstract void setMesControlLot(LotInfoViewModel viewModel);

}
