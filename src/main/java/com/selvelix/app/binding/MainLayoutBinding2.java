/*
 * Holds direct references to twelve views of a screen layout plus a bindable LoginViewModel. The
 * views are the app bar, toolbar, title, separator, coordinator, logo and icon images, frame
 * container, root layout, list, progress bar and web view. A concrete subclass passes the views to
 * the constructor, which stores each one in a final field. The subclass also implements
 * setViewModel to store the model and schedule its bindings.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.selvelix.app.login.login.LoginViewModel;

public abstract class MainLayoutBinding2 extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View separatorView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webView;
    @Bindable
    protected LoginViewModel viewModel;

    protected MainLayoutBinding2(Object bindingComponent, View root, int localFieldCount,
           AppBarLayout appBarLayout, TextView titleView, View separatorView, CoordinatorLayout coordinatorLayout,
           ImageView logoImage, ImageView iconImage, FrameLayout frameContainer, ConstraintLayout rootLayout, RecyclerView recyclerView,
           ProgressBar progressBar, Toolbar toolbar, WebView webView) {
        // localFieldCount goes to ViewDataBinding and sets how many observable fields the subclass
        // can register.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.titleView = titleView;
        this.separatorView = separatorView;
        this.coordinatorLayout = coordinatorLayout;
        this.logoImage = logoImage;
        this.iconImage = iconImage;
        this.frameContainer = frameContainer;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
