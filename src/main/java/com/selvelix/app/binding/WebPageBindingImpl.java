/*
 * Binds a web page screen to a WebViewModel. It loads the model's URL into webView and sets up the
 * web view with the host activity, a show-progress flag and the progress bar. On a full rebind it
 * also enables JavaScript and tints the progress bar with AppColors.accent. setActivity and the
 * model's observable loading flag set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears them and picks which steps to repeat from the bits.
 */
package com.selvelix.app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.AppColors;
import com.selvelix.app.BR;
import com.selvelix.app.login.activity.WebViewModel;
import com.selvelix.app.login.webview.WebViewSetup;
import com.belritec.support.binding.ProgressBarBindings;

import java.lang.ref.WeakReference;

@SuppressWarnings("unchecked")
@SuppressLint("RestrictedApi")
public class WebPageBindingImpl extends LoginWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1: loading changed, 0x2: view model changed, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public WebPageBindingImpl(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private WebPageBindingImpl(DataBindingComponent bindingComponent,
                               @NonNull View root,
                               @NonNull Object[] bindings) {
        super(bindingComponent, root, 1,
                (CoordinatorLayout) bindings[0],
                (WebView) bindings[1],
                (ProgressBar) bindings[2]);

        coordinatorLayout.setTag(null);
        webView.setTag(null);
        progressBar.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLoading(ObservableBoolean Loading,
                                    int fieldId) {
        // Only a whole-object notification of the loading flag marks bit 0x1; other ids return
        // false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so the model can only be supplied by calling setActivity
        // directly.
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable WebViewModel Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // The new model is announced under BR.viewModel, the same id the other bindings use for
        // their view model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reused variables
        String activityUrl = null;
        boolean ActivityLoading = false;
        WebViewModel Activity = mActivity;
        WeakReference<android.app.Activity> activityActivityRef = null;
        android.app.Activity activityActivityRefGet = null;
        int appColorsAccent = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            // The URL is read only when bit 0x2 or 0x4 is set, matching the loadUrl condition
            // below. A loading-only change (0x1) leaves activityUrl null, and it is not used on
            // that pass.
            if ((dirtyFlags & 0x6L) != 0 && Activity != null) {
                // read activity.url
                activityUrl = Activity.getUrl();
            }

            ObservableBoolean ActivityLoading1 = null;
            if (Activity != null) {
                // read activity.activityRef
                activityActivityRef = Activity.getActivityRef();
                // read activity.loading
                ActivityLoading1 = Activity.getLoading();
            }
            // Re-registering on each pass moves the listener to the current model's loading flag,
            // or drops it when there is none.
            updateRegistration(0, ActivityLoading1);

            // The activity is reached through a weak reference, so activityActivityRefGet is null
            // if no reference is held or it has been cleared.
            if (activityActivityRef != null) {
                // read activity.activityRef.get()
                activityActivityRefGet = activityActivityRef.get();
            }

            boolean activityLoadingGet = false;
            if (ActivityLoading1 != null) {
                // read activity.loading.get()
                activityLoadingGet = ActivityLoading1.get();
            }
            // read !activity.loading.get()
            ActivityLoading = !activityLoadingGet;
        }

        if ((dirtyFlags & 0x4L) != 0) {

            // read AppColors.accent
            appColorsAccent = AppColors.accent;
        }

        // Only bits 0x2 and 0x4 reload the page, so toggling loading (0x1 alone) does not reload
        // it.
        if ((dirtyFlags & 0x6L) != 0) {
            this.webView.loadUrl(activityUrl);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // JavaScript and the accent tint are applied once per invalidateAll, not on each
            // loading change.
            WebViewSetup.enableJavaScript(this.webView, true);
            ProgressBarBindings.setProgressTintRes(this.progressBar, appColorsAccent);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on any dirty bit, so a loading change repeats the web view setup with the
            // updated flag and the current activity.
            WebViewSetup.setupWebView(this.webView, activityActivityRefGet, ActivityLoading, this.progressBar, null, null);
        }
    }
}
