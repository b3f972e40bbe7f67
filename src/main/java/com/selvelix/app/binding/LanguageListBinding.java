/*
 * Binds a SelectLanguageViewModel to a coordinator layout holding one RecyclerView of selectable
 * languages. Setters and observable callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and reapplies just the affected
 * views. The view model's locale and language-list observables are watched as local slots 0 and 1,
 * so replacing either value refreshes the list through LocaleListAdapter.bindLocaleList.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvelix.app.BR;
import com.selvelix.app.login.setup.LocaleListAdapter;
import com.selvelix.app.login.setup.SelectLanguageViewModel;
import com.selvelix.login.lib.api.dto.MesLangListResponse;

public class LanguageListBinding extends SetupItemBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray viewsWithIds = null;

    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    private final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Bits: 1 means the locale value changed, 2 the language list changed, 4 the view model was
     * replaced, and 8 a full refresh. The -1 start value is overwritten by invalidateAll at the
     * end of the constructor.
     */
    private long dirtyFlags = -1L;

    public LanguageListBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 2, INCLUDES, viewsWithIds));
    }

    private LanguageListBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {

        // The 2 is the number of observable slots, matching cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2);

        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);

        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);

        setRootTag(root);

        // Schedules the first pass, so the views are bound even if no view model is ever set.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, so the caller knows this layout does not declare
        // it; a value of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((SelectLanguageViewModel) variable);
            return true;
        }
        return false;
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

            // Assigns rather than ORs. Bit 8 also falls inside mask 15, so one full pass both
            // configures the RecyclerView and rebinds the list.
            dirtyFlags = 8;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object o, int id) {

        switch (index) {

            case 0 :
                return onChangeLocale(((ObservableField<java.util.Locale>) o), id);

            case 1 :
                return onChangeLanguages(((ObservableField<MesLangListResponse>) o), id);
        }

        return false;
    }

    private boolean onChangeLocale(ObservableField<java.util.Locale> localeState, int id) {

        // Only whole-value notifications count; ObservableField.set reports its change under
        // BR._all, so any other id is ignored.
        if (id == BR._all) {

            synchronized (this) {

                dirtyFlags |= 1;

                return true;
            }
        }

        return false;
    }

    private boolean onChangeLanguages(ObservableField<MesLangListResponse> languageList, int id) {

        if (id == BR._all) {

            synchronized (this) {

                dirtyFlags |= 2;

                return true;
            }
        }

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        synchronized (this) {

            // Copying and then zeroing under the lock means a change arriving during this pass
            // sets fresh bits and gets its own later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        SelectLanguageViewModel viewModel = this.viewModel;

        MesLangListResponse languages = null;

        ObservableField<MesLangListResponse> languageList = null;

        ObservableField<java.util.Locale> localeState = null;

        LocaleListAdapter.LocaleSelectListener LocaleListenerValue = null;

        java.util.Locale LocaleStateValue = null;

        if ((dirtyFlags & 15) != 0) {

            if (viewModel != null) {

                localeState = viewModel.getLocaleState();
                LocaleListenerValue = viewModel.getLangSelectListener();

                languageList = viewModel.getLanguageList();
            }

            // Registering on every pass moves the listener to the current view model's
            // observables; a null view model passes null and drops the old registration.
            updateRegistration(0, localeState);
            updateRegistration(1, languageList);

            if (localeState != null) {

                LocaleStateValue = localeState.get();
            }

            if (languageList != null) {

                languages = languageList.get();
            }
        }

        if ((dirtyFlags & 8) != 0) {

            // Bit 8 is set only by invalidateAll, so the layout orientation is applied once per
            // full refresh, not on each data change.
            com.belritec.support.binding.RecyclerViewBindings.setLinearOrientation(this.recyclerView, RecyclerView.VERTICAL);
            com.belritec.support.binding.RecyclerViewBindings.setReverseLayout(this.recyclerView, Boolean.FALSE);
        }

        if ((dirtyFlags & 15) != 0) {

            // With no view model, all three data arguments are null.
            LocaleListAdapter.bindLocaleList(this.recyclerView, languages, LocaleListenerValue, LocaleStateValue);
        }
    }

    @Override
    public void setViewModel(SelectLanguageViewModel Viewmodel) {

        this.viewModel = Viewmodel;

        synchronized (this) {

            // Bit 4 is inside mask 15, so a new view model re-reads its locale, listener and list.
            dirtyFlags |= 4;
        }

        notifyPropertyChanged(BR.viewModel);

        super.requestRebind();
    }
}
