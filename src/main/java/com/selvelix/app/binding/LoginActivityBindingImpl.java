/*
 * Binds a LoginViewModel to a screen with a version title, a RecyclerView of demo entries, a
 * WebView showing a bundled login page, a frame and options menu that switch off in demo mode, and
 * root and progress views shown with a fade. Four LiveData slots (demo adapter, login call, demo
 * mode, can-submit), the view model and a full-rebind bit use dirty bits 0x1 to 0x20.
 * executeBindings also sets higher bits within one pass to record intermediate results. Page start
 * and finish callbacks from the WebView show and hide a loading cover.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.selvelix.app.BR;
import com.selvelix.app.LayoutIds2;
import com.selvelix.app.StringResources;
import com.selvelix.app.ViewIds;
import com.selvelix.app.callback.listener.PageFinishedListener;
import com.selvelix.app.callback.listener.PageStartedListener;
import com.selvelix.app.login.webview.ViewHelpers;
import com.selvelix.app.login.webview.WebViewSetup;
import com.selvelix.app.login.login.DemoInfoAdapter;
import com.selvelix.app.login.login.LoginViewModel;
import com.selvelix.login.lib.api.dto.LILoginResponse;

public class LoginActivityBindingImpl extends MainLayoutBinding2 implements PageFinishedListener.PageFinishedCallback, PageStartedListener.PageStartedCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have no binding expression but are needed by id get indices 7 to 11, after
        // the seven tagged views at 0 to 6; that gives the 12 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.bg_web_loading_tmp_cover, 7);
        sViewsWithIds.put(ViewIds.img_bg_top, 8);
        sViewsWithIds.put(ViewIds.img_company_logo, 9);
        sViewsWithIds.put(ViewIds.app_bar, 10);
        sViewsWithIds.put(ViewIds.toolbar, 11);
    }
    // listeners
    private final WebViewSetup.PageFinishListener mCallback1;
    private final WebViewSetup.PageStartListener mCallback2;

    public LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots that onFieldChange handles, and the casts must
        // follow the parent constructor's parameter order.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (android.webkit.WebView) bindings[1]
            );
        // Only the seven tagged views at indices 0 to 6 have their lookup tags cleared, because
        // the views at 7 to 11 were found by id.
        this.titleView.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.frameContainer.setTag(null);
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PageFinishedListener(this, 1);
        mCallback2 = new PageStartedListener(this, 2);
        invalidateAll();
    }

    /**
     * Bit 0x20 is part of every mask in executeBindings, so a full invalidate recomputes all
     * expressions and also runs the one-time WebView and RecyclerView setup that only 0x20
     * selects.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is handled; any other id returns false without effect.
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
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

    /**
     * Bit 0x10 is also in every mask except 0x20, so a new view model rereads all four LiveData
     * and re-registers their slots.
     */
    @Override
    public void setViewModel(LoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Slot numbers match the first argument of each updateLiveDataRegistration call: 0 for the
     * demo adapter, 1 for the login call, 2 for demo mode and 3 for can-submit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDemoInfo((androidx.lifecycle.MutableLiveData<DemoInfoAdapter>) object, fieldId);
            case 1 :
                return onChangeViewModelResponse((androidx.lifecycle.MutableLiveData<retrofit2.Call<LILoginResponse>>) object, fieldId);
            case 2 :
                return onChangeViewModelDemoMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCanSubmit((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its own bit only for BR._all, the id that LiveData changes report;
     * returning true makes the binding request a rebind.
     */
    private boolean onChangeViewModelDemoInfo(androidx.lifecycle.MutableLiveData<DemoInfoAdapter> ViewModelDemoInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResponse(androidx.lifecycle.MutableLiveData<retrofit2.Call<LILoginResponse>> ViewModelResponse, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDemoMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDemoMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanSubmit(LiveData<java.lang.Boolean> ViewModelCanSubmit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are swapped out under the lock, so changes made during this pass schedule another
     * pass. Each mask combines a source bit with 0x10 and 0x20; for example, 0x34 reacts to demo
     * mode, a new view model or a full rebind.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = this.viewModel;
        LiveData<java.lang.Boolean> viewModelCanSubmit = null;
        DemoInfoAdapter viewModelDemoInfoValue = null;
        boolean viewModelDemoInfoMissing = false;
        int titleViewVisibility = 0;
        boolean viewModelLoginCallMissing = false;
        java.lang.String appVersionText = null;
        boolean viewModelDemoMode = false;
        boolean frameContainerEnabled = false;
        int frameContainerVisibility = 0;
        java.lang.Boolean viewModelCanSubmitValue = null;

        // 0x3f is the union of the six source bits, so an empty snapshot skips every read.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x39 adds can-submit (0x8) to the demo-info mask because the RecyclerView's
                // visibility depends on both values.
                if ((dirtyFlags & 0x39L) != 0) {
                        androidx.lifecycle.MutableLiveData<DemoInfoAdapter> viewModelDemoInfo = null;
                        if(viewModel != null) {
                            viewModelDemoInfo = viewModel.getDemoInfo();
                        }
                        updateLiveDataRegistration(0, viewModelDemoInfo);


                        if (viewModelDemoInfo != null) {
                            viewModelDemoInfoValue = viewModelDemoInfo.getValue();
                        }
                        // The adapter counts as missing when the view model, the LiveData or its
                        // value is null.
                        viewModelDemoInfoMissing = viewModelDemoInfoValue == null;
                    if((dirtyFlags & 0x39L) != 0) {
                        if(viewModelDemoInfoMissing) {
                                // Bits 0x100 and 0x200 record whether an adapter is present; 0x100
                                // later decides whether can-submit is read for the RecyclerView.
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    if((dirtyFlags & 0x31L) != 0) {
                        if(viewModelDemoInfoMissing) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                        // the title is hidden while there is no demo list
                        titleViewVisibility = ((dirtyFlags & 0x31L) != 0 && viewModelDemoInfoMissing) ? View.GONE : View.VISIBLE;
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        androidx.lifecycle.MutableLiveData<retrofit2.Call<LILoginResponse>> viewModelLoginCall = null;
                        if(viewModel != null) {
                            viewModelLoginCall = viewModel.getLoginCall();
                        }
                        updateLiveDataRegistration(1, viewModelLoginCall);


                        // True when no login call is held: a null view model, LiveData or value
                        // all count as missing.
                        viewModelLoginCallMissing = (viewModelLoginCall != null ? viewModelLoginCall.getValue() : null) == null;
                }
                if ((dirtyFlags & 0x30L) != 0) {
                        java.lang.String viewModelVersionName = null;

                        if(viewModel != null) {
                            viewModelVersionName = viewModel.getVersionName();
                        }


                        // Formats the app_version string resource with the version name as its
                        // argument; a null name is passed on as it is.
                        appVersionText = titleView.getResources().getString(StringResources.app_version, viewModelVersionName);
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDemoModeData = null;
                        if(viewModel != null) {
                            viewModelDemoModeData = viewModel.isDemoMode();
                        }
                        updateLiveDataRegistration(2, viewModelDemoModeData);


                        // safeUnbox turns a null Boolean into false, so demo mode stays off until
                        // the LiveData holds true.
                        viewModelDemoMode = ViewDataBinding.safeUnbox(viewModelDemoModeData != null ? viewModelDemoModeData.getValue() : null);
                    if((dirtyFlags & 0x34L) != 0) {
                        if(viewModelDemoMode) {
                                // Bits 0x80 and 0x800 mark demo mode on, and 0x40 and 0x400 mark
                                // it off; 0x400 selects the login menu below.
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x400L;
                        }
                    }
                        // INVISIBLE rather than GONE, so in demo mode the frame keeps its space but
                        // is hidden and disabled.
                        frameContainerVisibility = viewModelDemoMode ? View.INVISIBLE : View.VISIBLE;


                        frameContainerEnabled = !viewModelDemoMode;
                }
                // Reads can-submit for the progress bar; the block under 0x100 reads the same
                // LiveData again and registers slot 3 with the same object.
                if ((dirtyFlags & 0x38L) != 0) {
                        if(viewModel != null) {
                            viewModelCanSubmit = viewModel.getCanSubmit();
                        }
                        updateLiveDataRegistration(3, viewModelCanSubmit);


                        if (viewModelCanSubmit != null) {
                            viewModelCanSubmitValue = viewModelCanSubmit.getValue();
                        }
                }
        }

        boolean recyclerViewHidden = false;
            // With an adapter present, the RecyclerView is hidden when can-submit holds true;
            // safeUnbox maps null to false, so a null value leaves it visible.
            if ((dirtyFlags & 0x100L) != 0) {

                    if(viewModel != null) {
                        viewModelCanSubmit = viewModel.getCanSubmit();
                    }
                    updateLiveDataRegistration(3, viewModelCanSubmit);


                    if (viewModelCanSubmit != null) {
                        viewModelCanSubmitValue = viewModelCanSubmit.getValue();
                    }
                    recyclerViewHidden = ViewDataBinding.safeUnbox(viewModelCanSubmitValue);
            }
        // Example: demo mode false sets 0x400, so the menu id is LayoutIds2.login; demo mode true
        // sets 0x800 and the menu id stays 0.
        int coordinatorLayoutMenu = (dirtyFlags & 0x400L) != 0 ? LayoutIds2.login : 0;
        int recyclerViewVisibility = 0;
            // Without an adapter the RecyclerView is hidden whatever can-submit holds. Traced:
            // adapter null gives GONE; adapter set and can-submit false gives VISIBLE; adapter set
            // and can-submit true gives GONE.
            if ((dirtyFlags & 0x39L) != 0) {
                    if (viewModelDemoInfoMissing) {
                        recyclerViewHidden = true;
                    }
                if((dirtyFlags & 0x39L) != 0) {
                    if(recyclerViewHidden) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    recyclerViewVisibility = recyclerViewHidden ? View.GONE : View.VISIBLE;
            }
            // When demo mode was not recomputed, the menu id becomes 0, but it is then never
            // applied, because setOptionsMenu also needs 0x34.
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModelDemoMode) {
                        coordinatorLayoutMenu = 0;
                    }
            }
            else {
                    coordinatorLayoutMenu = 0;
            }
        // Each write below runs only when its mask matches, so views that were not affected keep
        // their last values.
        if ((dirtyFlags & 0x30L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, appVersionText);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.titleView.setVisibility(titleViewVisibility);
            // The adapter is replaced together with the title's visibility, and a null adapter
            // leaves the RecyclerView with no adapter.
            this.recyclerView.setAdapter(viewModelDemoInfoValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // In demo mode the menu id is 0 and the frame is disabled and INVISIBLE; otherwise the
            // login menu is set and the frame is enabled and VISIBLE.
            com.belritec.support.binding.ViewBindings.setOptionsMenu(this.coordinatorLayout, coordinatorLayoutMenu);
            this.frameContainer.setEnabled(frameContainerEnabled);
            this.frameContainer.setVisibility(frameContainerVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The flag passed is true when no login call is held; config_shortAnimTime gives the
            // fade duration.
            ViewHelpers.setVisibleWithFade(this.rootLayout, this.rootLayout.getResources().getInteger(android.R.integer.config_shortAnimTime), viewModelLoginCallMissing);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        // One-time setup on a full rebind: a vertical, non-reversed list layout, the login page
        // from the app's assets, and WebView setup that passes the start listener before the
        // finish listener.
        if ((dirtyFlags & 0x20L) != 0) {

            com.belritec.support.binding.RecyclerViewBindings.setLinearOrientation(this.recyclerView, RecyclerView.VERTICAL);
            com.belritec.support.binding.RecyclerViewBindings.setReverseLayout(this.recyclerView, java.lang.Boolean.FALSE);
            this.webView.loadUrl("file:///android_asset/web/login/index.html");
            WebViewSetup.setupWebView(this.webView, null, false, null, this.mCallback2, this.mCallback1);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The progress bar receives the raw can-submit Boolean, which is null when the view
            // model, the LiveData or its value is absent.
            ViewHelpers.setVisibleWithFade(this.progressBar, this.progressBar.getResources().getInteger(android.R.integer.config_shortAnimTime), viewModelCanSubmitValue);
        }
    }
    // callback impls
    @Override
    public final void  onPageFinished(int sourceId, android.webkit.WebView webView, String url) {
        // The loading cover is hidden when a page finishes and shown again when the next page
        // starts, so it is visible only while a page loads; a null cover is skipped.
        android.view.View loadingCover = this.separatorView;


        if ((loadingCover) != null) {

            loadingCover.setVisibility(View.GONE);
        }
    }
    @Override
    public final void  onPageStarted(int sourceId, android.webkit.WebView webView, String url, android.graphics.Bitmap firstResource) {
        android.view.View loadingCover = this.separatorView;


        if ((loadingCover) != null) {

            loadingCover.setVisibility(View.VISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getDemoInfo()
        flag 1 (0x2L): viewModel.getLoginCall()
        flag 2 (0x4L): viewModel.isDemoMode()
        flag 3 (0x8L): viewModel.getCanSubmit()
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flags 6 to 15: results of the conditional expressions
    flag mapping end*/
}
