/*
 * Concrete binding for a login screen built around a WebView. A full invalidation sets the options
 * menu, loads a bundled web page and attaches page start and finish callbacks, which show and hide
 * a loading cover. The model's observable login call decides which of two views is faded in. The
 * input area shows while no call is held and the progress bar shows while one is, with
 * registration index 0 and flag bit 0x1 tying that field to rebinds.
 */
package com.selvelix.app.binding;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.google.android.material.appbar.AppBarLayout;
import com.selvelix.app.BR;
import com.selvelix.app.LayoutIds2;
import com.selvelix.app.R;
import com.selvelix.app.callback.listener.PageFinishedListener;
import com.selvelix.app.callback.listener.PageStartedListener;
import com.selvelix.app.login.webview.ViewHelpers;
import com.selvelix.app.login.webview.WebViewSetup;
import com.selvelix.app.maxim.weight.login.MWLoginActivityDataBinder;
import com.selvelix.login.lib.api.dto.LILoginResponse;
import com.belritec.support.binding.ViewBindings;

public class WebLoginBinding3 extends MaximLoginBinding implements PageFinishedListener.PageFinishedCallback, PageStartedListener.PageStartedCallback {

    private static final ViewDataBinding.IncludedLayouts
                sIncludes = null;
    /**
     * Slots 4 to 9 are found by id, and the rest come from the layout's binding tags. Slot 4, the
     * loading cover id, is stored in the parent's appBarDivider field. Slot 7, the
     * layout_input_area id, goes to inputFrame, and the tagged slot 3 goes to layoutInputArea.
     */
    private static final SparseIntArray
                sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bg_web_loading_tmp_cover, 4);
        sViewsWithIds.put(R.id.img_bg_top, 5);
        sViewsWithIds.put(R.id.img_company_logo, 6);
        sViewsWithIds.put(R.id.layout_input_area, 7);
        sViewsWithIds.put(R.id.app_bar, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
    }
    // view binding holder
    private final WebView webView;
    // listeners
    private final WebViewSetup.PageFinishListener pageFinishListener;
    private final WebViewSetup.PageStartListener pageStartListener;
    // dirty flags
    private long dirtyFlags = -1;
    
    public WebLoginBinding3(DataBindingComponent bindingComponent, View root) {
        // Ten slots, 0 to 9, are mapped from the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    
    /**
     * Only BR._all, reported when the field is set, marks bit 0x1 and requests a rebind. Other ids
     * return false.
     */
    private boolean onChangeViewModelResult(ObservableField<retrofit2.Call<com.selvelix.login.lib.api.dto.LILoginResponse>> call, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * One pass reads the login call, refreshes the fades and, on a full invalidation only, sets up
     * the menu and the web page.
     */
    @Override
    protected void executeBindings() {
        long dirty;
        // Copy and clear under the lock, so a change that arrives during the pass schedules
        // another one.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableField<retrofit2.Call<com.selvelix.login.lib.api.dto.LILoginResponse>> viewModelResult = null;
        boolean viewModelResultJavaLangObjectNullBoolFalse0 = false;
        int menuId = 0;
        com.selvelix.app.maxim.weight.login.MWLoginActivityDataBinder viewModel = this.viewModel;
        retrofit2.Call<com.selvelix.login.lib.api.dto.LILoginResponse> viewModelResultGet = null;
        boolean viewModelResultJavaLangObjectNull0 = false;
        boolean viewModelResultJavaLangObjectNull1 = false;
        boolean viewModelResultJavaLangObjectNullBoolFalse1 = false;

        // Any of the three bits rereads the call.
        if ((dirty & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loginCall
                    viewModelResult = viewModel.getLoginCall();
                }

                // Index 0 pairs with case 0 in onFieldChange and bit 0x1. A null model passes
                // null, which drops the earlier registration.
                updateRegistration(0, viewModelResult);


                // A missing model or a missing field leaves the call null, which counts as no call
                // in progress. The two booleans computed next are always opposites.
                if (viewModelResult != null) {
                    // read viewModel.loginCall.get()
                    viewModelResultGet = viewModelResult.get();
                }

                // read viewModel.loginCall.get() == null
                viewModelResultJavaLangObjectNull1 = (viewModelResultGet) == (null);

                // read viewModel.loginCall.get() == null ? true : false
                viewModelResultJavaLangObjectNullBoolFalse1 = (viewModelResultJavaLangObjectNull1) ? (true) : (false);

                // read viewModel.loginCall.get() != null
                viewModelResultJavaLangObjectNull0 = (viewModelResultGet) != (null);

                // read viewModel.loginCall.get() != null ? true : false
                viewModelResultJavaLangObjectNullBoolFalse0 = (viewModelResultJavaLangObjectNull0) ? (true) : (false);




        }
        // Only bit 0x4 from invalidateAll reaches here. Setting a new model therefore neither
        // reloads the page nor resets the menu.
        if ((dirty & 0x4L) != 0) {
                menuId = LayoutIds2.login;
        }
        if ((dirty & 0x4L) != 0) {

                ViewBindings.setOptionsMenu(this.coordinatorLayout, menuId);

                final WebView webView = this.webView;
                webView.loadUrl("file:///android_asset/web/login/index.html");
                // The start and finish listeners passed here route page events to onPageStarted
                // and onPageFinished.
                WebViewSetup.setupWebView(webView, null, false, null, pageStartListener, pageFinishListener);
        }
        // For example, when the model sets a call, the input area fades out and the progress bar
        // fades in. Clearing it to null reverses this. Both fades use the platform short animation
        // time read from each view's resources.
        if ((dirty & 0x7L) != 0) {

                // layoutInputArea
                ConstraintLayout layoutInputArea = this.layoutInputArea;
                // layoutInputArea.resources
                Resources layoutInputAreaResources = layoutInputArea.getResources();
                // layoutInputArea.resources.getInteger(@android:integer/config_shortAnimTime)
                int layoutInputAreaResourcesGetIntegerAndroidIntegerConfigShortAnimTime = layoutInputAreaResources.getInteger(android.R.integer.config_shortAnimTime);
                ViewHelpers.setVisibleWithFade(layoutInputArea, layoutInputAreaResourcesGetIntegerAndroidIntegerConfigShortAnimTime, viewModelResultJavaLangObjectNullBoolFalse1);
                // progressBar
                ProgressBar progressBar = this.progressBar;
                // progressBar.resources
                Resources progressBarResources = progressBar.getResources();
                // progressBar.resources.getInteger(@android:integer/config_shortAnimTime)
                int progressBarResourcesGetIntegerAndroidIntegerConfigShortAnimTime = progressBarResources.getInteger(android.R.integer.config_shortAnimTime);
                ViewHelpers.setVisibleWithFade(progressBar, progressBarResourcesGetIntegerAndroidIntegerConfigShortAnimTime, viewModelResultJavaLangObjectNullBoolFalse0);
        }

    }
    
    /**
     * Any set flag bit counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    
    /**
     * Replaces the flags with 0x4. That bit falls inside the 0x7 mask, so the call and fade blocks
     * rerun along with the one-time page setup.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    /**
     * Index 0 is the only registered field, and any other index returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelResult((ObservableField<retrofit2.Call<com.selvelix.login.lib.api.dto.LILoginResponse>>) object, fieldId);
        }
        return false;
    }
    
    /**
     * Hides the view in appBarDivider, which is mapped from the loading-cover id. Variant and url
     * are ignored, and the null check covers a layout where that slot was not found.
     */
    @Override
    public final void onPageFinished(int variant, WebView view, String url) {
        // hide the loading cover
        final View container = this.appBarDivider;
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
    
    /**
     * Shows the same view when a page begins loading.
     */
    @Override
    public final void onPageStarted(int variant, WebView view, String url, Bitmap favIcon) {
        // show the loading cover
        final View container = this.appBarDivider;
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Bit 0x2 reruns the call and fade blocks against the new model, without touching the page
     * setup.
     */
    @Override
    public void setViewModel(MWLoginActivityDataBinder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the mapped views to MaximLoginBinding by position and declares one observable slot.
     */
    private WebLoginBinding3(DataBindingComponent bindingComponent, View root, Object[] bindingMap) {
        super(bindingComponent, root, 1
                , (AppBarLayout) bindingMap[8]
                , (View) bindingMap[4]
                , (CoordinatorLayout) bindingMap[0]
                , (ImageView) bindingMap[5]
                , (ImageView) bindingMap[6]
                , (FrameLayout) bindingMap[7]
                , (ConstraintLayout) bindingMap[3]
                , (ProgressBar) bindingMap[2]
                , (Toolbar) bindingMap[9]
        );
        // Clears the binding tags used to find these views.
        this.coordinatorLayout.setTag(null);
        this.layoutInputArea.setTag(null);
        this.webView = (WebView) bindingMap[1];
        this.webView.setTag(null);
        this.progressBar.setTag(null);
        // Links the root view to this binding for DataBindingUtil.getBinding.
        setRootTag(root);
        // listeners
        this.pageFinishListener = new PageFinishedListener(this, 1);
        this.pageStartListener = new PageStartedListener(this, 2);
        // Queues the first pass, which loads the page.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than BR.viewModel is refused, and a value of the wrong type fails at the
        // cast.
        if (BR.viewModel != variableId) return false;
        setViewModel((com.selvelix.app.maxim.weight.login.MWLoginActivityDataBinder) variable);
        return true;
    }
}
