/*
 * Declares the view references and the PLLoginDataBinder variable for a login screen built from a
 * coordinator layout with an app bar, toolbar, two images, a frame, a container and a loading
 * cover. A concrete subclass fills these references through the constructor and implements
 * setViewModel to store the binder and schedule a rebind.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.selvelix.app.login.paperless.login.PLLoginDataBinder;

public abstract class LoginLayoutBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final View loadingCover;

    public final CoordinatorLayout coordinator;

    public final ImageView topImage;

    public final ImageView logoImage;

    public final FrameLayout frame;

    public final ConstraintLayout container;

    public final Toolbar toolbar;

    /**
     * Protected so that a subclass's setViewModel can store the binder its bindings read.
     */
    protected PLLoginDataBinder viewModel;

    /**
     * Each final view field is set once here; _localFieldCount tells ViewDataBinding how many
     * observable slots the subclass will register.
     */
    protected LoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar,
        View loadingCover,
        CoordinatorLayout coordinator,
        ImageView topImage,
        ImageView logoImage,
        FrameLayout frame,
        ConstraintLayout container,
        Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.loadingCover = loadingCover;
        this.coordinator = coordinator;
        this.topImage = topImage;
        this.logoImage = logoImage;
        this.frame = frame;
        this.container = container;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(PLLoginDataBinder viewModel);

}
