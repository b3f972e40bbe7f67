/*
 * Abstract binding for the paperless main screen. The constructor stores the coordinator root, a
 * WebView and a progress bar once, and a concrete subclass sets the bindable data binder through
 * setViewModel.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.login.paperless.main.PLMainActivityDataBinder;

public abstract class PaperlessMainBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final WebView webView;
    @Bindable
    protected PLMainActivityDataBinder mViewModel;

    /**
     * A subclass must pass the views in this order: root layout, then web view, then progress bar.
     */
    protected PaperlessMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   CoordinatorLayout rootLayout, WebView webView, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.webView = webView;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable PLMainActivityDataBinder viewModel);
}
