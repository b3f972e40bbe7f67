/*
 * Abstract view binding for a layout with an app bar, toolbar, logo and close images, a loading
 * cover with a progress bar and a content area. A subclass locates these views and passes them to
 * the constructor, which keeps them as public final fields. Binding a MSLoginViewModel through
 * setViewModel is left to that subclass, which can hold the model in mViewModel.
 */
package com.selvelix.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvelix.app.mediaserver.login.MSLoginViewModel;

public abstract class AppBarBinding extends ViewDataBinding {

    /**
     * Protected so the concrete subclass can read it while binding; it starts as null until a view
     * model is stored.
     */
    protected MSLoginViewModel mViewModel;

        // Views
public final androidx.appcompat.widget.Toolbar toolbar;
public final com.google.android.material.appbar.AppBarLayout appBar;
public final android.view.View separator;
public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
public final android.widget.ImageView logoImage;
public final android.widget.ImageView closeImage;
public final android.widget.FrameLayout loadingCover;
public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
public final android.widget.ProgressBar progressBar;


        /**
         * localFieldCount goes to ViewDataBinding and sizes its observation slots. The views
         * arrive in a different order from the field list, with toolbar last, so callers must
         * follow this parameter order rather than the declarations.
         */
        protected AppBarBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.view.View separator
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , android.widget.ImageView logoImage
        , android.widget.ImageView closeImage
        , android.widget.FrameLayout loadingCover
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.ProgressBar progressBar
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.separator = separator;
        this.coordinator = coordinator;
    this.logoImage = logoImage;
    this.closeImage = closeImage;
    this.loadingCover = loadingCover;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
        }
    public abstract void setViewModel(MSLoginViewModel ViewModel);
}
