/*
 * Declares the views of a WebView screen (a coordinator layout, the WebView and a progress bar) as
 * public final fields, together with the WebViewModel slot that subclasses fill through
 * setActivity.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.login.activity.WebViewModel;

public abstract class LoginWebBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;

    public final WebView webView;

    public final ProgressBar progressBar;
    protected WebViewModel mActivity;

    /**
     * Subclasses pass their observable slot count, then the three views in this order.
     */
    protected LoginWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              CoordinatorLayout coordinatorLayout, WebView webView, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.webView = webView;
        this.progressBar = progressBar;
    }
    public abstract void setActivity(WebViewModel Activity);


}
