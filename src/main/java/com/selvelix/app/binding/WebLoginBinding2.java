/*
 * Binds a web-based login screen to an MSLoginViewModel. A full invalidation installs an options
 * menu, loads a bundled HTML page into the WebView and wires page start and finish callbacks that
 * show and hide a separator view. The model's observable login call drives visibility: the content
 * area and the progress bar fade in opposite directions depending on whether a call object is
 * present. Dirty bits are 1 for the call field changing, 2 for a new view model and 4 for a full
 * invalidation.
 */
package com.selvelix.app.binding;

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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.selvelix.app.BR;
import com.selvelix.app.LayoutIds2;
import com.selvelix.app.ViewIds;
import com.selvelix.app.callback.listener.PageFinishedListener;
import com.selvelix.app.callback.listener.PageStartedListener;
import com.selvelix.app.login.webview.ViewHelpers;
import com.selvelix.app.login.webview.WebViewSetup;
import com.selvelix.app.mediaserver.login.MSLoginViewModel;
import com.selvelix.login.lib.api.dto.LILoginResponse;

public class WebLoginBinding2 extends AppBarBinding implements PageStartedListener.PageStartedCallback, PageFinishedListener.PageFinishedCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 9 come from these ids; slots 0 to 3 are the coordinator, web view, progress
        // bar and content layout, as the private constructor reads them.
        sViewsWithIds.put(ViewIds.bg_web_loading_tmp_cover, 4);
        sViewsWithIds.put(ViewIds.img_bg_top, 5);
        sViewsWithIds.put(ViewIds.img_company_logo, 6);
        sViewsWithIds.put(ViewIds.layout_input_area, 7);
        sViewsWithIds.put(ViewIds.app_bar, 8);
        sViewsWithIds.put(ViewIds.toolbar, 9);
    }
    // views
    private final WebView webView;
    private final WebViewSetup.PageStartListener pageStartListener;
    private final WebViewSetup.PageFinishListener pageFinishListener;
    // variables
    private long mDirtyFlags = -1L;
    public WebLoginBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private WebLoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, id 0, is used for the model's login call field.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[8]
            , (View) bindings[4]
            , (CoordinatorLayout) bindings[0]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (FrameLayout) bindings[7]
            , (ConstraintLayout) bindings[3]
            , (ProgressBar) bindings[2]
            , (Toolbar) bindings[9]
            );
        this.coordinator.setTag(null);
        this.contentLayout.setTag(null);
        // The web view is kept as a private field of this class rather than passed to the base
        // constructor.
        this.webView = (WebView) bindings[1];
        this.webView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        pageStartListener = new PageStartedListener(this, 2);
        pageFinishListener = new PageFinishedListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 alone matches both masks, so the first pass sets the menu, loads the page
                // and applies the initial visibility.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(MSLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 reaches only mask 7, so visibility is recomputed from the new model's call
            // without reloading the page.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoginCall((ObservableField<retrofit2.Call<LILoginResponse>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoginCall(ObservableField<retrofit2.Call<LILoginResponse>> ViewModelLoginCall, int fieldId) {
        // Only a whole-field notification sets bit 1; specific property ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock, so changes during this pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoginCallGetValueAsyncResultToBooleanLoginCallContentVisible = false;
        boolean viewModelLoginCallGetValueAsyncResultToBooleanLoginCall = false;
        MSLoginViewModel viewModel = mViewModel;
        // Example: the call field goes from null to a call, so only bit 1 is set. 1 & 7 re-reads
        // it, giving hidden content and a shown progress bar, while 1 & 4 is zero, so the page is
        // not reloaded. Re-registering slot 0 follows the current model's field, or drops it when
        // there is no model.
        if ((dirtyFlags & 7L) != 0) {
            retrofit2.Call viewModelLoginCallGetValue = null;
            ObservableField<retrofit2.Call<LILoginResponse>> viewModelLoginCall = null;
                if (viewModel != null) {
                    viewModelLoginCall = viewModel.getLoginCall();
                }
                updateRegistration(0, viewModelLoginCall);
                viewModelLoginCallGetValue = viewModelLoginCall != null ? viewModelLoginCall.get() : null;
                // the content is shown while no login call is pending, the progress bar otherwise
                viewModelLoginCallGetValueAsyncResultToBooleanLoginCallContentVisible = viewModelLoginCallGetValue == null;
                viewModelLoginCallGetValueAsyncResultToBooleanLoginCall = viewModelLoginCallGetValue != null;
        }
        int menuId = 0;

        if ((dirtyFlags & 4L) != 0) {
                menuId = LayoutIds2.login;
        }
        if ((dirtyFlags & 4L) != 0) {
            com.belritec.support.binding.ViewBindings.setOptionsMenu(coordinator, menuId);
            // Runs only on a full invalidation, so each later invalidateAll loads the page again
            // and repeats the web view setup.
            webView.loadUrl("file:///android_asset/web/login/index.html");
            WebViewSetup.setupWebView(webView, null, false, null, pageStartListener, pageFinishListener);
        }
        if ((dirtyFlags & 7L) != 0) {
            // Both fades use the platform's short animation time, read from resources.
            ViewHelpers.setVisibleWithFade(contentLayout, contentLayout.getResources().getInteger(android.R.integer.config_shortAnimTime), viewModelLoginCallGetValueAsyncResultToBooleanLoginCallContentVisible);
            ViewHelpers.setVisibleWithFade(progressBar, progressBar.getResources().getInteger(android.R.integer.config_shortAnimTime), viewModelLoginCallGetValueAsyncResultToBooleanLoginCall);
        }
    }
    @Override
    public final void onPageStarted(int position, WebView webView, String url, Bitmap favicon) {
        // The separator is a base-class field, read into a local and null-checked. It is shown
        // while a page loads; on finish it is set to GONE, which also removes it from the layout.
        View separator = this.separator;
        if(separator != null) {
            separator.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public final void onPageFinished(int position, WebView webView, String url) {
        View separator = this.separator;
        if(separator != null) {
            separator.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than viewModel is rejected with false.
        if (BR.viewModel != variableId) return false;
        setViewModel((com.selvelix.app.mediaserver.login.MSLoginViewModel) variable);
        return true;
    }
}
