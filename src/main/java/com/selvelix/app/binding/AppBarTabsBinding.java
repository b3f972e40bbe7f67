/*
 * Binds a layout with a title, a clickable title text, an action button, a vertical tab strip and
 * a pager to a MainViewModel. Setters and the observable title field set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose inputs changed. Clicks on the two wired views reach onViewClicked and are
 * passed on to the model if one is set.
 */
package com.selvelix.app.binding;

import android.view.View;

import com.selvelix.app.BR;

public class AppBarTabsBinding extends MainActivityBinding implements com.selvelix.app.callback.listener.ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The app bar, toolbar, logo and separator are found by id at slots 6 to 9; mapBindings fills
     * slots 0 to 5 from the layout itself.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selvelix.app.ViewIds.app_bar, 6);
        sViewsWithIds.put(com.selvelix.app.ViewIds.toolbar, 7);
        sViewsWithIds.put(com.selvelix.app.ViewIds.img_company_logo, 8);
        sViewsWithIds.put(com.selvelix.app.ViewIds.app_bar_separator, 9);
    }
    // views
    private final android.widget.TextView titleView;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public AppBarTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AppBarTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable local field, slot 0, which holds the title resource id; it
        // matches the single case in onFieldChange and the updateRegistration(0, ...) call.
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
        this.textTitle.setTag(null);
        this.actionButton.setTag(null);
        this.coordinator.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.tabLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.selvelix.app.callback.listener.ClickListener(this, 2);
        // The second argument is the sourceId that onViewClicked switches on: 1 here for the title
        // text, and 2 above for the action button.
        mCallback1 = new com.selvelix.app.callback.listener.ClickListener(this, 1);
        // This runs last so every view and listener exists before the first rebind; it also
        // replaces the all-ones initial flag value with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full rebind. It replaces the other bits rather than OR-ing with
                // them because every mask in executeBindings (0x7, 0x6, 0x4) already includes it.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.selvelix.app.login.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.selvelix.app.login.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings re-read the tab, adapter, listener and title. It does
            // not re-attach the click listeners, which read mViewModel at click time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the titleResId field registered in executeBindings; any other slot
                // reports no change.
                return onChangeTitleResId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleResId(androidx.databinding.ObservableField<java.lang.Integer> TitleResId, int fieldId) {
        // Only a whole-field change (BR._all) sets bit 0x1; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset inside the lock, so a change that arrives during the
            // view updates sets fresh bits for another pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int titleResIdValue = 0;
        androidx.databinding.ObservableField<java.lang.Integer> titleResId = null;
        androidx.viewpager.widget.ViewPager.OnPageChangeListener pageChangeListener = null;
        com.selvelix.app.login.main.MainViewModel viewModel = mViewModel;
        com.selvelix.app.login.main.MainPagerAdapter pagerAdapter = null;
        int selectedTab = 0;
        dagger.Lazy<com.selvelix.app.login.main.MainPagerAdapter> fragmentPagerAdapter = null;
        java.lang.Integer titleResIdGet = null;

        // For example, a title change alone gives flags 0x1, which passes 0x7 but not 0x6, so only
        // the title is re-read. A new model gives 0x2, which passes both masks.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedTab
                    selectedTab = viewModel.getSelectedTab();
                    // read viewModel.fragmentPagerAdapter
                    fragmentPagerAdapter = viewModel.getFragmentPagerAdapter();
                    // read viewModel.pageChangeListener
                    pageChangeListener = viewModel.getPageChangeListener();
                }
                // read fragmentPagerAdapter.get()
                if (fragmentPagerAdapter != null) {
                    // With no model, the adapter stays null and the tab layout and pager receive
                    // null below.
                    pagerAdapter = fragmentPagerAdapter.get();
                }
            }

                if (viewModel != null) {
                    // read viewModel.titleResId
                    titleResId = viewModel.getTitleResId();
                }
            // The registration is redone on each pass so it follows the current model's field;
            // passing null drops the old registration.
            updateRegistration(0, titleResId);


                // A null model, a null field or a null value all end as resource id 0 through
                // safeUnbox.
                if (titleResId != null) {
                    // read viewModel.titleResId.get()
                    titleResIdGet = titleResId.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.titleResId.get())
                titleResIdValue = androidx.databinding.ViewDataBinding.safeUnbox(titleResIdGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listeners and the swipe setting use no model data, so they are applied only on
            // the full pass from invalidateAll.
            this.textTitle.setOnClickListener(mCallback1);
            this.actionButton.setOnClickListener(mCallback2);
            this.viewPager.setEnableSwipe(false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.titleView.setText(titleResIdValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The adapter, the page listener and the pager setup are applied together, so the tab
            // strip and the pager get the same adapter instance.
            this.tabLayout.setTabAdapter(pagerAdapter);
            com.belritec.support.binding.ViewPagerBindings.setOnPageChangeListener(this.viewPager, pageChangeListener);
            com.selvelix.app.login.webview.ViewPagerHelpers.setupPager(this.viewPager, pagerAdapter, selectedTab, this.tabLayout);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View view) {
        // A null model turns either click into a no-op, and ids other than 1 and 2 are ignored.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.selvelix.app.login.main.MainViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.showMenu();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.selvelix.app.login.main.MainViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.logout();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
