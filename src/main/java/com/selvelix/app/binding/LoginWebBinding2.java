/*
 * Binds a login screen that hosts a bundled web page to a PaperlessLoginViewModel. Setting the
 * view model, or a change in one of its four observed LiveData values, sets a bit in dirtyFlags
 * and requests a rebind; executeBindings then takes and clears those bits and updates only the
 * views whose inputs changed. A pass with the invalidation bit also configures the list and loads
 * the page into the WebView, whose start and finish events come back through onPageStarted and
 * onPageFinished to show or hide the divider. The list shows a demo info adapter and is hidden
 * when there is none or while busy.
 */
package com.selvelix.app.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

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
import com.selvelix.app.login.paperless.login2.PaperlessLoginViewModel;
import com.selvelix.login.lib.api.dto.LILoginResponse;

public class LoginWebBinding2 extends WebPageBinding implements PageStartedListener.PageStartedCallback,  PageFinishedListener.PageFinishedCallback  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    // view ids mapped to their index in the bindings array
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // These five views are found by id and land at indices 7 to 11 of the 12-slot array the
        // constructor casts.
        viewsWithIds.put(ViewIds.bg_web_loading_tmp_cover, 7);
        viewsWithIds.put(ViewIds.img_bg_top, 8);
        viewsWithIds.put(ViewIds.img_company_logo, 9);
        viewsWithIds.put(ViewIds.app_bar, 10);
        viewsWithIds.put(ViewIds.toolbar, 11);
    }

    /**
     * Bits 0x1 to 0x8 mark the four LiveData slots, 0x10 a new view model and 0x20 a full
     * invalidation; higher bits are only set on the local copy inside executeBindings. Starting at
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll sets it to 0x20.
     */
    private long dirtyFlags = -1;

    /**
     * Both are created once in the constructor and handed to the WebView in setupWebView; the
     * second constructor argument is the source id passed back to the callbacks, which do not use
     * it.
     */
    private final WebViewSetup.PageStartListener pageStartedListener;
    private final WebViewSetup.PageFinishListener pageFinishedListener;

    // set ViewModel
    @Override
    public void setHandler(PaperlessLoginViewModel viewModel) {
        // mHandler is the field executeBindings reads; bit 0x10 is inside every mask tested there,
        // so a new view model recomputes all views except the list and WebView setup under 0x20.
        mHandler = viewModel;
        synchronized(this) {
            dirtyFlags = dirtyFlags | 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public LoginWebBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }
    // initialize and bind views
    private LoginWebBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields match the LiveData slots 0 to 3 handled in onFieldChange; the casts
        // rely on the array order mapBindings produces for this layout.
        super(bindingComponent, root, 4,
                (com.google.android.material.appbar.AppBarLayout) bindings[10],
                (android.widget.TextView) bindings[6],
                (android.view.View) bindings[7],
                (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0],
                (android.widget.ImageView) bindings[8],
                (android.widget.ImageView) bindings[9],
                (android.widget.FrameLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[5],
                (android.widget.ProgressBar) bindings[2],
                (androidx.appcompat.widget.Toolbar) bindings[11],
                (android.webkit.WebView) bindings[1]);
        // Clears the layout tags that mapBindings used to find these views; setRootTag then ties
        // the root view to this binding.
        this.titleText.setTag(null);
        this.coordinator.setTag(null);
        this.container.setTag(null);
        this.root.setTag(null);
        this.list.setTag(null);
        this.progress.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        this.pageStartedListener = new PageStartedListener(this, 2);
        this.pageFinishedListener = new PageFinishedListener(this, 1);
        // Sets 0x20 so the first executeBindings reads every value and runs the list and WebView
        // setup.
        invalidateAll();
    }

    // mark everything dirty and schedule a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR: 0x20 alone is inside every mask tested in
            // executeBindings, so it forces a full pass.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return (dirtyFlags != 0);
        }
    }

    // update states
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls in executeBindings: 0 demo
        // info, 1 login call, 2 demo mode, 3 busy state. Returning true asks ViewDataBinding to
        // schedule a rebind, while an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeDemoInfoEvent((androidx.lifecycle.MutableLiveData<DemoInfoAdapter>) object, fieldId);
            case 1:
                return onChangeLoginResponse((androidx.lifecycle.MutableLiveData<retrofit2.Call<LILoginResponse>>) object, fieldId);
            case 2:
                return onChangeDemoMode((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeBusyState((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDemoInfoEvent(androidx.lifecycle.MutableLiveData<DemoInfoAdapter> object, int fieldId) {
        // Only BR.all counts as a change here and in the three handlers below; any other field id
        // leaves the flags untouched and returns false.
        if (fieldId == BR.all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginResponse(androidx.lifecycle.MutableLiveData<retrofit2.Call<LILoginResponse>> object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDemoMode(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBusyState(LiveData<Boolean> object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PaperlessLoginViewModel viewModel = mHandler;
        LiveData<Boolean> busyState = null;
        DemoInfoAdapter demoInfoAdapter;
        boolean demoInfoAdapterIsNull;
        int titleVisibility;
        boolean loginCallIsNull;
        boolean demoMode;
        int containerVisibility;
        boolean containerEnabled;
        String versionText;
        Boolean busy;
        // 0x3f covers all six input bits; with none set, every value takes the defaults in the
        // final else branch.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x39 is demo info, busy, view model or invalidation: busy is included because the
            // list visibility below depends on both the adapter and the busy state.
            if ((dirtyFlags & 0x39L) != 0) {
                LiveData<DemoInfoAdapter> demoInfoEvent = viewModel != null ? viewModel.getDemoInfoEvent() : null;
                updateLiveDataRegistration(0, demoInfoEvent);
                demoInfoAdapter = demoInfoEvent != null ? demoInfoEvent.getValue() : null;
                demoInfoAdapterIsNull = demoInfoAdapter == null;
                // 0x100: the busy state still decides the list visibility
                if (demoInfoAdapterIsNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
                // 0x31 leaves out the busy bit, so a busy-only change does not touch the title or
                // the list adapter.
                if ((dirtyFlags & 0x31L) != 0) {
                    dirtyFlags |= demoInfoAdapterIsNull ? 0x8000L : 0x4000L;
                }
                // Example: with no demo adapter the title is GONE. With an adapter present, or
                // when only the busy bit is dirty, it stays VISIBLE.
                titleVisibility = (dirtyFlags & 0x31L) != 0 && demoInfoAdapterIsNull ? View.GONE : View.VISIBLE;
            } else {
                titleVisibility = 0;
                demoInfoAdapterIsNull = false;
                demoInfoAdapter = null;
            }
            // loginCallIsNull is true when the view model, the LiveData or its value is missing,
            // and it drives the fade of the root view below.
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<retrofit2.Call<LILoginResponse>> loginCall = viewModel != null ? viewModel.getLoginCall() : null;
                updateLiveDataRegistration(1, loginCall);
                loginCallIsNull = (loginCall != null ? loginCall.getValue() : null) == null;
            } else {
                loginCallIsNull = false;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                // The version name is a format argument of the app_version string; it is only read
                // on view model or invalidation passes because it is not observed.
                String appVersion = viewModel != null ? viewModel.getVersionName() : null;
                versionText = titleText.getResources().getString(StringResources.app_version, appVersion);
            } else {
                versionText = null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<Boolean> demoModeData = viewModel != null ? viewModel.getDemoMode() : null;
                // Slot 2 is registered to getDemoMode(), so changes there arrive through
                // onChangeDemoMode.
                updateLiveDataRegistration(2, demoModeData);
                // safeUnbox turns a missing value into false, so without a demo mode value the
                // container stays visible and enabled and the login menu is offered.
                demoMode = ViewDataBinding.safeUnbox(demoModeData != null ? demoModeData.getValue() : null);
                if (demoMode) {
                    // 0x400 (not demo) later selects LayoutIds2.login as the options menu, and
                    // 0x800 (demo) leaves the menu resource at zero.
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                }
                containerVisibility = demoMode ? View.INVISIBLE : View.VISIBLE;
                containerEnabled = !demoMode;
            } else {
                containerVisibility = 0;
                demoMode = false;
                containerEnabled = false;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // 0x38 is busy, view model or invalidation; busy may stay null here and is handed
                // as it is to the progress fade at the end.
                busyState = viewModel != null ? viewModel.getBusyState() : null;
                updateLiveDataRegistration(3, busyState);
                busy = busyState != null ? busyState.getValue() : null;
            } else {
                busy = null;
            }
        } else {
            busy = null;
            versionText = null;
            demoInfoAdapter = null;
            containerVisibility = 0;
            titleVisibility = 0;
            demoInfoAdapterIsNull = false;
            demoMode = false;
            containerEnabled = false;
            loginCallIsNull = false;
        }
        boolean listHidden;
        // Set above only when an adapter exists: the busy state is read again, slot 3 is
        // registered again, and the value decides whether the list is hidden, with a null value
        // unboxing to false.
        if ((dirtyFlags & 0x100L) != 0) {
            LiveData<Boolean> busyStateData = viewModel != null ? viewModel.getBusyState() : busyState;
            updateLiveDataRegistration(3, busyStateData);
            if (busyStateData != null) {
                busy = busyStateData.getValue();
            }
            listHidden = ViewDataBinding.safeUnbox(busy);
        } else {
            listHidden = false;
        }
        int menuRes = (dirtyFlags & 0x400L) != 0 ? LayoutIds2.login : 0;
        int listVisibility;
        // Example: adapter present and busy true gives GONE; adapter present and busy false or
        // null gives VISIBLE; no adapter gives GONE whatever the busy state.
        if ((dirtyFlags & 0x39L) != 0) {
            if (demoInfoAdapterIsNull) {
                listHidden = true;
            }
            dirtyFlags |= listHidden ? 0x2000L : 0x1000L;
            listVisibility = listHidden ? View.GONE : View.VISIBLE;
        } else {
            listVisibility = 0;
        }
        // no options menu in demo mode
        if ((dirtyFlags & 0x34L) != 0) {
            if (demoMode) {
                menuRes = 0;
            }
        } else {
            menuRes = 0;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(titleText, versionText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            titleText.setVisibility(titleVisibility);
            list.setAdapter(demoInfoAdapter);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            com.belritec.support.binding.ViewBindings.setOptionsMenu(coordinator, menuRes);
            container.setEnabled(containerEnabled);
            container.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The root fades over the platform short animation time with loginCallIsNull as the
            // flag, rerun whenever slot 1, the view model or invalidation bits are set.
            ViewHelpers.setVisibleWithFade(root, root.getResources().getInteger(android.R.integer.config_shortAnimTime), loginCallIsNull);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            list.setVisibility(listVisibility);
        }
        // first binding pass only
        if ((dirtyFlags & 0x20L) != 0) {
            // Bit 0x20 comes only from invalidateAll; the constructor calls it, and any later call
            // repeats this setup and loads the page again.
            com.belritec.support.binding.RecyclerViewBindings.setLinearOrientation(this.list, RecyclerView.VERTICAL);
            com.belritec.support.binding.RecyclerViewBindings.setReverseLayout(this.list, Boolean.FALSE);

            // The page is a file bundled in the app's assets; setupWebView attaches the two page
            // listeners created in the constructor.
            this.webView.loadUrl("file:///android_asset/web/login/index.html");
            WebViewSetup.enableJavaScript(this.webView, true);
            WebViewSetup.setupWebView(this.webView, null, false, null, this.pageStartedListener, this.pageFinishedListener);

        }

        if ((dirtyFlags & 0x38L) != 0) {
            // Reruns on busy, view model or invalidation changes, fading the progress bar over the
            // same short animation time.
            ViewHelpers.setVisibleWithFade(progress, progress.getResources().getInteger(android.R.integer.config_shortAnimTime), busy);
        }
    }
    @Override
    public final void onPageStarted(int sourceId, WebView webView, String url, Bitmap favicon) {
        // Shows the divider while a page loads, and onPageFinished hides it again; both skip a
        // null divider and do not use sourceId.
        if (this.divider != null) {
            this.divider.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public final void onPageFinished(int sourceId, WebView webView, String url) {
        if (this.divider != null) {
            this.divider.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is handled; a value of another type fails the cast with
        // ClassCastException, and other ids return false.
        if (BR.viewModel != variableId) {
            return false;
        }
        setHandler((com.selvelix.app.login.paperless.login2.PaperlessLoginViewModel) variable);
        return true;
    }
}
