/*
 * Base for an app bar layout that holds an AppBarLayout, a CoordinatorLayout, a Toolbar and a
 * separator View, plus a MesDataBinder model field. A subclass maps the four views and passes them
 * to the constructor, which only stores them. The subclass also implements setViewModel.
 */
package com.selvelix.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MesAppBarBinding extends ViewDataBinding {
    protected com.selvelix.app.login.main.mes.MesDataBinder mViewModel;
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final View separator;

    protected  MesAppBarBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBar, androidx.coordinatorlayout.widget.CoordinatorLayout coordinator, androidx.appcompat.widget.Toolbar toolbar, View separator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.toolbar = toolbar;
        this.separator = separator;
    }
    public abstract void setViewModel(com.selvelix.app.login.main.mes.MesDataBinder ViewModel);
}
