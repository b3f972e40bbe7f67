/*
 * Binds a tabbed main screen to a MainViewModel. The binding covers three things: a title string
 * resource taken from an observable field; a vertical tab layout and a view pager with swiping
 * disabled, both driven by the view model's lazily obtained pager adapter, page listener and
 * selected tab; and two click targets that open home or log out. setViewModel, the observable
 * title and invalidateAll each set one bit in mDirtyFlags and request a rebind. executeBindings
 * clears the bits under the lock and updates each group of views only when its mask matches, so a
 * title change alone never touches the pager.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.BR;
import com.selvelix.app.R;

public class WeightMainBinding extends TabbedMainBinding implements com.selvelix.app.callback.listener.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views need only an id: the app bar, toolbar, logo image and app-bar separator, in
        // slots 6 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.img_company_logo, 8);
        sViewsWithIds.put(R.id.app_bar_separator, 9);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.view.View.OnClickListener mCallback13;
    @NonNull
    private final android.view.View.OnClickListener mCallback14;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WeightMainBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0, titleLabel at 1, the private title TextView at 2, tabLayout at
        // 3, confirmButton at 4, viewPager at 5, and the id-mapped views at 6 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private WeightMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed from slots 6, 9, 1, 4, 0, 8, 7, 3 and 5 in that order; slot 2 is
        // kept here as the private mboundView1.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (q.rorbin.verticaltablayout.VerticalTabLayout) bindings[3]
            , (com.selvelix.app.login.view.VerticalViewPager) bindings[5]
            );
        this.titleLabel.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout.setTag(null);
        // The view in slot 2 is the one that shows the title text.
        this.mboundView1 = (android.widget.TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.tabLayout.setTag(null);
        this.viewPager.setTag(null);

        setRootTag(root);
        // listeners
        mCallback13 = new com.selvelix.app.callback.listener.ClickListener(this, 1);
        // Each listener carries its own id, 1 for titleLabel and 2 for confirmButton, matching the
        // cases in onViewClicked.
        mCallback14 = new com.selvelix.app.callback.listener.ClickListener(this, 2);
        // base class data binding
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is the full-refresh bit. It alone attaches the click listeners and disables
                // swiping, and because it also falls inside the 0x6 and 0x7 masks, everything else
                // is rebound too.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.selvelix.app.maxim.weight.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selvelix.app.maxim.weight.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks a new view model, which rebinds the title and the whole pager setup.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.Integer> ViewModelTitle, int fieldId) {
        // Only BR._all, which is sent when the title field is set, marks bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.selvelix.app.maxim.weight.main.MainViewModel viewModel = this.mViewModel;



        // Both cases use the view model captured once above. With no view model either tap is
        // ignored, and any other id matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openHome();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.logout();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock lets a setter that runs during binding
            // leave bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        int androidxDatabindingViewDataBindingSafeUnboxViewModelTitle = 0;
        java.lang.Integer viewModelTitle = null;
        androidx.viewpager.widget.ViewPager.OnPageChangeListener pageChangeListener = null;
        int selectedTab = 0;
        com.selvelix.app.maxim.weight.main.MainViewModel viewModel = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTitle1 = null;
        com.selvelix.app.maxim.weight.main.MainPagerAdapter fragmentPagerAdapterGet = null;
        dagger.Lazy<com.selvelix.app.maxim.weight.main.MainPagerAdapter> fragmentPagerAdapter = null;

        // value assignments
        viewModel = this.mViewModel;

        // 0x7 covers all three bits, so the title is always re-read here; the pager values inside
        // need 0x6.
        if ((dirtyFlags & 0x7L) != 0) {

            // 0x6 means a new view model or a full refresh. For example, a title change alone
            // gives flags 0x1: 0x1 & 0x7 is nonzero, so the title updates, but 0x1 & 0x6 is zero,
            // so the Lazy adapter is not resolved and the pager is left alone.
            if ((dirtyFlags & 0x6L) != 0) {

                    // With a null view model, selectedTab stays 0 and the adapter and listener
                    // stay null, and these defaults are what get applied.
                    if (viewModel != null) {
                        // read viewModel.selectedTab
                        selectedTab = viewModel.getSelectedTab();
                        // read viewModel.fragmentPagerAdapter
                        fragmentPagerAdapter = viewModel.getFragmentPagerAdapter();
                        // read viewModel.pageChangeListener
                        pageChangeListener = viewModel.getPageChangeListener();
                    }
                    // read viewModel.fragmentPagerAdapter.get()
                    fragmentPagerAdapterGet = (fragmentPagerAdapter != null ? fragmentPagerAdapter.get() : null);
            }

                // read viewModel.title
                viewModelTitle1 = (viewModel != null ? viewModel.getTitle() : null);
                // A null view model registers null, which removes the listener from the previous
                // view model's title field.
                updateRegistration(0, viewModelTitle1);
            // read viewModel.title.get()
            viewModelTitle = (viewModelTitle1 != null ? viewModelTitle1.get() : null);
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.title.get())
            androidxDatabindingViewDataBindingSafeUnboxViewModelTitle = ViewDataBinding.safeUnbox(viewModelTitle);
        }
        // batch finished

        if ((dirtyFlags & 0x4L) != 0) {

            // The listeners are fixed after construction and swiping only needs to be turned off
            // once, so these calls run only on a full refresh.
            this.titleLabel.setOnClickListener(mCallback13);
            this.confirmButton.setOnClickListener(mCallback14);
            this.viewPager.setEnableSwipe(false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The int overload of setText treats the value as a string resource id.
            this.mboundView1.setText(androidxDatabindingViewDataBindingSafeUnboxViewModelTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The adapter is given to the tab layout first; setupPager then receives the pager,
            // the same adapter, the selected tab and the tab layout.
            this.tabLayout.setTabAdapter(fragmentPagerAdapterGet);
            com.belritec.support.binding.ViewPagerBindings.setOnPageChangeListener(this.viewPager, pageChangeListener);
            com.selvelix.app.login.webview.ViewPagerHelpers.setupPager(this.viewPager, fragmentPagerAdapterGet, selectedTab, this.tabLayout);
        }
    }
}
