/*
 * Binds the paperless login screen, whose layout hosts a WebView showing a login page from the
 * app's assets. Only a full invalidation (bit 2) causes work: executeBindings sets the login
 * options menu on the coordinator, loads the asset page and sets up the WebView with page-start
 * and page-finish listeners. Those listeners call back into onPageStarted and onPageFinished,
 * which show the loading cover while a page loads and hide it when loading finishes. There are no
 * observed fields, and setting the view model changes nothing on screen.
 */
package com.selvelix.app.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.LayoutIds2;
import com.selvelix.app.ViewIds;
import com.selvelix.app.callback.listener.PageFinishedListener;
import com.selvelix.app.callback.listener.PageStartedListener;
import com.selvelix.app.login.paperless.login.PLLoginDataBinder;
import com.selvelix.app.login.webview.WebViewSetup;
import com.belritec.support.binding.ViewBindings;

public class WebLoginBinding extends LoginLayoutBinding implements PageFinishedListener.PageFinishedCallback, PageStartedListener.PageStartedCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(ViewIds.bg_web_loading_tmp_cover, 2);
        VIEW_IDS.put(ViewIds.layout_login_form, 3);
        VIEW_IDS.put(ViewIds.img_bg_top, 4);
        VIEW_IDS.put(ViewIds.img_company_logo, 5);
        VIEW_IDS.put(ViewIds.layout_input_area, 6);
        VIEW_IDS.put(ViewIds.app_bar, 7);
        VIEW_IDS.put(ViewIds.toolbar, 8);
    }

    private final WebViewSetup.PageFinishListener pageFinishListener;
    private final WebViewSetup.PageStartListener pageStartListener;
    // views
    @NonNull
    private final WebView webView;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 2, the only bit
     * executeBindings tests.
     */
    private long pendingFlags = -1L;

    public WebLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = pendingFlags;
            pendingFlags = 0;
        }

        // Bit 2 is set only by invalidateAll, so the page is loaded and the WebView set up on the
        // first pass and on each later full invalidation.
        if ((flags & 2) != 0) {
            ViewBindings.setOptionsMenu(coordinator, LayoutIds2.login);
            webView.loadUrl("file:///android_asset/web/login/index.html");
            WebViewSetup.setupWebView(webView, null, false, null, pageStartListener, pageFinishListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void onPageStarted(int callbackId, @NonNull WebView webView, @NonNull String url, @Nullable Bitmap bitmap) {
        // The callback id, page and URL are ignored; the cover is shown for any page start.
        if (loadingCover != null) {
            loadingCover.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(int callbackId, @NonNull WebView webView, @NonNull String url) {
        if (loadingCover != null) {
            loadingCover.setVisibility(View.GONE);
        }
    }

    /**
     * The base constructor was given zero observed fields, so no field change ever leads to a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only stores the value: executeBindings reads nothing from the view model, so no flag is set
     * and no rebind is requested.
     */
    @Override
    public void setViewModel(@Nullable PLLoginDataBinder viewModel) {
        this.viewModel = viewModel;
    }

    private WebLoginBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[7]
                , (android.view.View) bindings[2]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.FrameLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[8]
        );
        coordinator.setTag(null);
        this.webView = (android.webkit.WebView) bindings[1];
        this.webView.setTag(null);
        setRootTag(root);
        // listeners
        pageFinishListener = new PageFinishedListener(this, 1);
        pageStartListener = new PageStartedListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.selvelix.app.BR.viewModel != variableId) {
            return false;
        }
        setViewModel((com.selvelix.app.login.paperless.login.PLLoginDataBinder) variable);
        return true;
    }
}
