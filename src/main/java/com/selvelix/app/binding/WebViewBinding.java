/*
 * Concrete binding that drives a WebView from a PLMainActivityDataBinder view model. Two
 * observable slots watch the view model's loaded-URL field (slot 0, bit 0x1) and its
 * getSdkAvailable flag (slot 1, bit 0x2). setViewModel sets bit 0x4 and invalidateAll sets bit
 * 0x8. executeBindings turns the collected bits into three independent updates: the URL and
 * container visibility, the one-time WebView, client and progress-tint setup, and the setupWebView
 * call that receives the activity and loading state.
 */
package com.selvelix.app.binding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.AppColors;
import com.selvelix.app.BR;
import com.selvelix.app.StringResources;
import com.selvelix.app.login.webview.WebViewSetup;
import com.selvelix.app.login.paperless.main.PLMainActivityDataBinder;
import com.belritec.support.binding.ProgressBarBindings;

import java.lang.ref.WeakReference;

public class WebViewBinding extends PaperlessMainBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    // views
    @NonNull
    private final RelativeLayout layoutRoot;

    private long dirtyFlags = -1L;

    public WebViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves observable slots 0 and 1, which updateRegistration fills in
        // executeBindings.
        super(bindingComponent, root, 2
                , (CoordinatorLayout) bindings[0]
                , (WebView) bindings[2]
                , (ProgressBar) bindings[3]
        );
        this.rootLayout.setTag(null);
        this.layoutRoot = (RelativeLayout) bindings[1];
        this.layoutRoot.setTag(null);
        this.webView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 is the URL field and 1 is the flag
        // read from getSdkAvailable.
        switch (localFieldId) {
            case 0 :
                return onChangeUrlField((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUrlField(ObservableField<String> viewModelUrlField,
            int fieldId) {
        // Only BR._all, the id ObservableField.set notifies, marks the binding dirty. Other
        // property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingFlag(ObservableBoolean viewModelLoadingFlag,
            int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PLMainActivityDataBinder viewModel = this.mViewModel;
        String viewModelUrlFieldGet = null;
        int colorAccent = 0;
        int layoutRootVisibility;
        boolean notLoading;
        Activity activity;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd covers the URL field (0x1), a new view model (0x4) or a full invalidate
            // (0x8). A change of only the flag (0x2) skips this block, so the page is not
            // reloaded.
            long urlDirtyFlags = dirtyFlags & 0xdL;
            if (urlDirtyFlags != 0) {
                ObservableField<String> viewModelUrlField;
                if (viewModel != null) {
                    viewModelUrlField = viewModel.getLoadedUrl();
                } else {
                    viewModelUrlField = null;
                }
                // Registering null when there is no view model drops the listener on the previous
                // model's field, so that field stops marking this binding dirty.
                updateRegistration(0, viewModelUrlField);

                if (viewModelUrlField != null) {
                    viewModelUrlFieldGet = viewModelUrlField.get();
                } else {
                    viewModelUrlFieldGet = null;
                }

                boolean urlMissing = viewModelUrlFieldGet == null;
                if (urlDirtyFlags != 0) {
                    if (urlMissing) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // the layout stays hidden while there is no URL
                layoutRootVisibility = urlMissing ? View.GONE : View.VISIBLE;
            } else {
                // Placeholders only: the setter below is guarded by the same 0xd mask, so these
                // values are never applied.
                viewModelUrlFieldGet = null;
                layoutRootVisibility = 0;
            }
            // Mask 0xe covers the flag (0x2), a new view model or a full invalidate. Example:
            // setViewModel alone leaves 0x4; 0x4 & 0xd and 0x4 & 0xe are both non-zero, so the URL
            // block and the setupWebView call both run, while the one-time setup under 0x8 does
            // not.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableBoolean viewModelLoadingFlag;
                WeakReference<Activity> viewModelActivityReference;
                if (viewModel != null) {
                    viewModelLoadingFlag = viewModel.getSdkAvailable();
                    viewModelActivityReference = viewModel.getActivityRef();
                } else {
                    viewModelActivityReference = null;
                    viewModelLoadingFlag = null;
                }
                updateRegistration(1, viewModelLoadingFlag);

                // A null flag field reads as false, so notLoading becomes true.
                boolean viewModelLoadingFlagValue = viewModelLoadingFlag != null ? viewModelLoadingFlag.get() : false;
                // The activity is held weakly and may already be gone, so it can be null.
                activity = viewModelActivityReference != null ? viewModelActivityReference.get() : null;
                notLoading = !viewModelLoadingFlagValue;
            } else {
                activity = null;
                notLoading = false;
            }
        } else {
            activity = null;
            layoutRootVisibility = 0;
            notLoading = false;
        }
        // Bit 0x8 is set only by invalidateAll, which the constructor calls. This block therefore
        // runs on the first pass and after later full invalidates: it enables JavaScript, installs
        // the client with its SSL error string and tints the progress bar with AppColors.accent.
        long initialDirtyFlags = dirtyFlags & 0x8L;
        if (initialDirtyFlags != 0) {
            colorAccent = AppColors.accent;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.layoutRoot.setVisibility(layoutRootVisibility);
            this.webView.loadUrl(viewModelUrlFieldGet);
        }
        if (initialDirtyFlags != 0) {
            WebViewSetup.enableJavaScript(this.webView, true);
            WebView view = this.webView;
            WebViewSetup.setupPdfBindingClient(view, view.getResources().getString(StringResources.error_ssl_cert_error), this.rootLayout);
            ProgressBarBindings.setProgressTintRes(this.progressBar, colorAccent);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // On a first pass this runs after the one-time setup above. The two trailing arguments
            // are always null.
            WebViewSetup.setupWebView(this.webView, activity, notLoading, this.progressBar, null, null);
        }
    }

    @Override
    public void setViewModel(@Nullable PLMainActivityDataBinder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged informs callbacks registered on this binding that BR.viewModel
        // changed, and requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted. Any other id returns false, so the caller knows it was
        // not handled.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((com.selvelix.app.login.paperless.main.PLMainActivityDataBinder) variable);
        return true;
    }
}
