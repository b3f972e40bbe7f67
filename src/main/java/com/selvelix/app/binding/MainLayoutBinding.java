/*
 * Binds a ControlMachineViewModel to a screen with a title, a back button, a tab strip linked to a
 * pager, a loading bar and a content area. Three view-model observables are watched in slots 0 to
 * 2: whether the main fragment is shown, the pending localization call and the selected page.
 * executeBindings recomputes only the groups whose dirty bits are set. The tab layout feeds user
 * selections back into the selected page through an inverse listener, forming a two-way loop with
 * selectTab.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.selvelix.app.BR;
import com.selvelix.app.ViewIds;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.login.main.mes.control.ControlMachinePagerAdapter;
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel;
import com.selvelix.app.login.view.NoScrollViewPager;
import com.selvelix.login.lib.api.dto.MesLocalizationResponse;

import retrofit2.Call;

public class MainLayoutBinding extends MainTabsBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Entries 8 to 12 are views without binding expressions, located by id. They reach the
     * superclass but are never updated here.
     */
    private static final SparseIntArray viewsWithIds =
            new SparseIntArray();

    static {
        viewsWithIds.put(ViewIds.app_bar, 8);
        viewsWithIds.put(ViewIds.toolbar, 9);
        viewsWithIds.put(ViewIds.v_separator1, 10);
        viewsWithIds.put(ViewIds.v_separator2, 11);
        viewsWithIds.put(ViewIds.app_bar_separator, 12);
    }

    // writes the tab picked by the user back to the view model's selected page
    private InverseBindingListener callback = new InverseBindingListener() {

        @Override
        public void onChange() {

            int selectedPosition = com.belritec.support.binding.TabLayoutBindings.getSelectedPosition(MainLayoutBinding.this.tabLayout);

            ControlMachineViewModel viewModel = MainLayoutBinding.this.viewModel;

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // viewModel.getSelectedPage() != null
            boolean viewModelSelectedPageJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);

            // If the view model or its selected page is missing, the user's tab choice is not
            // stored anywhere.
            if (viewModelJavaLangObjectNull) {

                ObservableInt viewModelSelectedPage = viewModel.getSelectedPage();

                viewModelSelectedPageJavaLangObjectNull = (viewModelSelectedPage) != (null);

                if (viewModelSelectedPageJavaLangObjectNull) {

                    // Example: the user taps the third tab, so position 2 is written here. The
                    // ObservableInt change sets bit 4 through onChangeTabIndex, and the next pass
                    // calls selectTab(tabLayout, 2).
                    viewModelSelectedPage.set(selectedPosition);
                }
            }
        }
    };

    /**
     * Bits: 1 means the main-fragment flag changed, 2 the localization call changed, 4 the
     * selected page changed, 8 the view model was replaced, and 16 a full refresh.
     */
    private long dirtyFlags = -1L;

    private final TextView titleView;

    private final ConstraintLayout visibilityContainer;

    private final ProgressBar progressBar;

    private final ConstraintLayout contentLayout;

    private final View.OnClickListener mCallback10;

    public MainLayoutBinding(DataBindingComponent bindingComponent, View root) {

        // Thirteen views are mapped. The bound ones are coordinator 0, title 1, visibility
        // container 2, back button 3, progress bar 4, content 5, tabs 6 and pager 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 13, INCLUDES, viewsWithIds));
    }

    private MainLayoutBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {

        // Three observable slots, matching cases 0 to 2 of onFieldChange.
        super(bindingComponent, root, 3, (AppBarLayout) bindings[8],
                (View) bindings[12], (ImageButton) bindings[3],
                (CoordinatorLayout) bindings[0], (TabLayout) bindings[6],
                (Toolbar) bindings[9],
                (View) bindings[10], (View) bindings[11],
                (NoScrollViewPager) bindings[7]);

        this.backButton.setTag(null);

        this.coordinator.setTag(null);

        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);

        this.visibilityContainer = (ConstraintLayout) bindings[2];
        this.visibilityContainer.setTag(null);

        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);

        this.contentLayout = (ConstraintLayout) bindings[5];
        this.contentLayout.setTag(null);

        this.tabLayout.setTag(null);

        this.pager.setTag(null);

        setRootTag(root);

        this.mCallback10 = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {

                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Bit 16 lies in every mask used in executeBindings, so a full refresh re-evaluates
            // every group and also attaches the listeners.
            dirtyFlags = 16;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object o, int id) {

        switch (index) {

            case 0 :
                return onChangeEmptyState(((ObservableBoolean) o), id);

            case 1 :
                return onChangeLoadState(((ObservableField<Call<MesLocalizationResponse>>) o), id);

            case 2 :
                // Each case casts to the observable type registered in the same slot in
                // executeBindings. A slot number changed in one place only would fail the cast or
                // route to the wrong handler.
                return onChangeTabIndex((ObservableInt) o, id);
        }

        return false;
    }

    private boolean onChangeEmptyState(ObservableBoolean mainFragmentShown, int id) {

        if (id == BR._all) {

            synchronized (this) {

                dirtyFlags |= 1;

                return true;
            }
        }

        return false;
    }

    private boolean onChangeLoadState(ObservableField<Call<MesLocalizationResponse>> localizationCall, int id) {

        if (id == BR._all) {

            synchronized (this) {

                dirtyFlags |= 2;

                return true;
            }
        }

        return false;
    }

    private boolean onChangeTabIndex(ObservableInt selectedPage, int id) {

        if (id == BR._all) {

            synchronized (this) {

                dirtyFlags |= 4;

                return true;
            }
        }

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        synchronized (this) {

            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ControlMachineViewModel viewModel = this.viewModel;

        boolean localizationCallIsNull = false;

        dagger.Lazy<ControlMachinePagerAdapter> viewModelFragmentPagerAdapterProvider = null;

        ViewPager.OnPageChangeListener viewModelPageChangeListener = null;

        ObservableBoolean viewModelIsMainFragmentShown = null;

        boolean isMainFragmentShown = false;

        ObservableField<Call<MesLocalizationResponse>> viewModelLocalizationCall = null;

        java.lang.String viewModelMachineName = null;

        ControlMachinePagerAdapter FragmentPagerAdapterValue = null;

        ObservableInt selectedPage = null;

        int mainFragmentVisibility = 0;

        int progressBarVisibility = 0;

        int contentVisibility = 0;

        int selectedPosition = 0;

        if ((dirtyFlags & 31) != 0) {

            // Mask 24 means the view model changed or a full refresh: the title, page-change
            // listener and pager adapter depend only on the view model itself, not on any
            // observable.
            if ((dirtyFlags & 24) != 0) {

                if (viewModel != null) {
                    viewModelMachineName = viewModel.getMachineName();
                    viewModelPageChangeListener = viewModel.getPageChangeListener();
                    viewModelFragmentPagerAdapterProvider = viewModel.getFragmentPagerAdapterProvider();
                }

                if (viewModelFragmentPagerAdapterProvider != null) {

                    // The adapter comes from a dagger.Lazy, so it is created on the first pass
                    // that reaches here and reused afterwards.
                    FragmentPagerAdapterValue = viewModelFragmentPagerAdapterProvider.get();
                }
            }

            // Mask 25 adds bit 1, so toggling isMainFragmentShown updates only the visibility
            // container.
            if ((dirtyFlags & 25) != 0) {

                if (viewModel != null) {

                    viewModelIsMainFragmentShown = viewModel.isMainFragmentShown();
                }

                updateRegistration(0, viewModelIsMainFragmentShown);

                if (viewModelIsMainFragmentShown != null) {

                    isMainFragmentShown = viewModelIsMainFragmentShown.get();
                }

                if ((dirtyFlags & 25) != 0) {

                    dirtyFlags |= isMainFragmentShown ? 64 : 32;
                }

                // Example: isMainFragmentShown false, or no view model, gives GONE; true gives
                // VISIBLE.
                mainFragmentVisibility = !isMainFragmentShown ? View.GONE : View.VISIBLE;
            }

            // Mask 26 adds bit 2, for the localization call.
            if ((dirtyFlags & 26) != 0) {

                if (viewModel != null) {

                    viewModelLocalizationCall = viewModel.getLocalizationCall();
                }

                updateRegistration(1, viewModelLocalizationCall);

                // The result is the same null whether the view model, its observable or the held
                // Call is missing. Example: a Call is set and bit 2 fires, so the progress bar
                // turns VISIBLE and the content turns GONE until the field is cleared.
                localizationCallIsNull = (viewModelLocalizationCall != null ? viewModelLocalizationCall.get() : null) == (null);

                if ((dirtyFlags & 26) != 0) {

                    if (localizationCallIsNull) {
                        // Like the branch bits above, these go only into the local copy and
                        // schedule nothing.
                        dirtyFlags = dirtyFlags | 256 | 1024;
                    } else {
                        dirtyFlags = dirtyFlags | 128 | 512;
                    }
                }

                // the loader shows only while a localization call is pending
                progressBarVisibility = localizationCallIsNull ? View.GONE : View.VISIBLE;
                // Content and loader are always opposite.
                contentVisibility = localizationCallIsNull ? View.VISIBLE : View.GONE;
            }

            // Mask 28 adds bit 4, the selected page; with no view model, selectedPosition stays 0.
            if ((dirtyFlags & 28) != 0) {

                if (viewModel != null) {

                    selectedPage = viewModel.getSelectedPage();
                }

                updateRegistration(2, selectedPage);

                if (selectedPage != null) {

                    selectedPosition = selectedPage.get();
                }
            }
        }

        if ((dirtyFlags & 16) != 0) {

            // Attached on a full refresh only; both listeners read the view model at event time.
            this.backButton.setOnClickListener(this.mCallback10);
            // Passes this.callback as the inverse listener, so every tab selection writes back to
            // the selected page.
            com.belritec.support.binding.TabLayoutBindings.setOnTabSelectedListener(this.tabLayout, null, this.callback);
        }

        if ((dirtyFlags & 24) != 0) {

            TextViewBindingAdapter.setText(this.titleView, viewModelMachineName);
            com.belritec.support.binding.ViewPagerBindings.setOnPageChangeListener(this.pager, viewModelPageChangeListener);
            // The pager is set up with the adapter and tied to the tab layout whenever the view
            // model changes or a full refresh runs.
            com.belritec.support.binding.ViewPagerBindings.setupPager(this.pager, FragmentPagerAdapterValue, 0, this.tabLayout);
        }

        if ((dirtyFlags & 25) != 0) {

            this.visibilityContainer.setVisibility(mainFragmentVisibility);
        }

        if ((dirtyFlags & 26) != 0) {

            this.progressBar.setVisibility(progressBarVisibility);
            this.contentLayout.setVisibility(contentVisibility);
        }

        if ((dirtyFlags & 28) != 0) {

            // Comes after the pager setup within a pass, so a new adapter and the stored page are
            // applied in that order.
            com.belritec.support.binding.TabLayoutBindings.selectTab(this.tabLayout, selectedPosition);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {

        ControlMachineViewModel viewModel = this.viewModel;

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);

        if (viewModelJavaLangObjectNull) {

            // A click on the back button calls refreshPage on the view model; with no view model,
            // nothing happens.
            viewModel.refreshPage();
        }
    }

    @Override
    public void setViewModel(ControlMachineViewModel Viewmodel) {

        this.viewModel = Viewmodel;

        synchronized (this) {

            // Bit 8 is in masks 24, 25, 26 and 28, so a new view model re-reads every observable
            // and re-registers all three slots.
            dirtyFlags |= 8;
        }

        notifyPropertyChanged(BR.viewModel);

        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) setViewModel((ControlMachineViewModel) variable);
        else return false;
        return true;
    }
}
