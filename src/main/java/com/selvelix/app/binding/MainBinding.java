/*
 * Binds a module list screen to a ModuleListViewModel through two observed fields: the pending
 * module list call and the loaded module list response. Each change, or a new view model, sets a
 * dirty bit and requests a rebind; executeBindings then shows the progress bar while a call value
 * exists, the module list once a response exists, and the button and title only when neither
 * exists. A click on the button runs loadModules on the view model.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.BR;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.app.login.main.ModuleListViewModel;
import com.selvelix.login.lib.api.dto.LIModuleListResponse;

public class MainBinding extends MainBaseBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No views are looked up by id; all five array slots are cast in the constructor.
     */
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Bits 0x1 and 0x2 mark the call and list fields, 0x4 a new view model and 0x8 a full
     * invalidation; larger bits are only set on the local copy in executeBindings. Starting at -1
     * keeps pending bindings reported until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    /**
     * Created in the constructor with source id 1 and attached to the button on the invalidation
     * pass.
     */
    private final View.OnClickListener clickListener;
    /**
     * Kept here because the base class holds only the button, list and title.
     */
    private final ConstraintLayout container;
    private final ProgressBar progressBar;


    public MainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    // initialize and bind views
    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields match slots 0 (call) and 1 (module list) in onFieldChange.
        super(bindingComponent, root, 2,
                (android.widget.Button) bindings[4],
                (androidx.recyclerview.widget.RecyclerView) bindings[2],
                (android.widget.TextView) bindings[3]);

        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.actionButton.setTag(null);
        this.moduleList.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickListener(this, 1);
        // Sets 0x8 so the first pass reads both fields and attaches the click listener.
        invalidateAll();
    }

    // set ViewModel
    @Override
    public void setViewModel(ModuleListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 is inside the call, list and full masks, so a new model refreshes every view but
            // does not attach the click listener again.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);

        super.requestRebind();
    }

    // mark everything dirty and schedule a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR; 0x8 is part of every mask, so it alone forces a full
            // pass, listener included.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is handled; a value of another type fails the cast, and other ids
        // return false.
        if (BR.viewModel == variableId) {
            setViewModel((ModuleListViewModel) variable);
            return true;
        }
        return false;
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
        // Returning true schedules a rebind; only BR.all from either field sets its bit, while
        // other ids and slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeResponse((ObservableField<retrofit2.Call<LIModuleListResponse>>) object, fieldId);
            case 1:
                return onChangeModuleList((ObservableField<LIModuleListResponse>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResponse(ObservableField<retrofit2.Call<LIModuleListResponse>> object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModuleList(ObservableField<LIModuleListResponse> object, int fieldId) {
        if (fieldId == BR.all) {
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
        // Flags are copied and cleared under the lock, so changes arriving during the update set
        // new bits for another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ModuleListViewModel viewModel = this.viewModel;
        boolean moduleListIsNull = true;
        LIModuleListResponse moduleListResponse = null;
        ObservableField<LIModuleListResponse> moduleListField = null;
        boolean moduleListCallIsNull;
        int progressVisibility;
        boolean firstLoad;
        boolean responseIsNull;
        int listVisibility;
        AppPreferences appPreferences;
        ModuleListViewModel.ModuleClickListener moduleClickListener;
        // 0xd covers the call field, model and invalidation, 0xe the list field, model and
        // invalidation; the call is read for any dirty bit because the empty state below needs it.
        if ((dirtyFlags & 0xfL) != 0) {
            ObservableField<retrofit2.Call<LIModuleListResponse>> moduleListCall = viewModel != null ? viewModel.getModuleListCall() : null;
            updateRegistration(0, moduleListCall);
            // True when the model, the field or its value is missing.
            moduleListCallIsNull = (moduleListCall != null ? moduleListCall.get() : null) == null;
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= moduleListCallIsNull ? 32L : 16L;
            }
            // 0x200: no call yet, the module list decides the empty state
            if ((dirtyFlags & 0xfL) != 0) {
                if (moduleListCallIsNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // Example: with no call value the progress bar is GONE. Once a call value exists it is
            // VISIBLE.
            progressVisibility = (dirtyFlags & 0xdL) != 0 && moduleListCallIsNull ? View.GONE : View.VISIBLE;
            // The preferences, first-load flag and click listener are not observed, so they are
            // read only together with the list field on list, model or invalidation passes.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    appPreferences = viewModel.getAppPreferences();
                    firstLoad = viewModel.isFirstLoad();
                    moduleListField = viewModel.getModuleList();
                    moduleClickListener = viewModel.getModuleClickListener();
                } else {
                    firstLoad = false;
                    moduleListField = null;
                    appPreferences = null;
                    moduleClickListener = null;
                }
                updateRegistration(1, moduleListField);
                if (moduleListField != null) {
                    moduleListResponse = moduleListField.get();
                }
                responseIsNull = moduleListResponse == null;
                if (responseIsNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
                // A missing response hides the list with GONE.
                listVisibility = responseIsNull ? View.GONE : View.VISIBLE;
            } else {
                moduleListResponse = null;
                moduleClickListener = null;
                appPreferences = null;
                firstLoad = false;
                responseIsNull = false;
                listVisibility = 0;
            }
        } else {
            moduleListResponse = null;
            moduleClickListener = null;
            appPreferences = null;
            moduleListCallIsNull = false;
            progressVisibility = 0;
            firstLoad = false;
            responseIsNull = false;
            listVisibility = 0;
        }
        // When no call value exists the module list is read even on a call-only change, because
        // the button and title depend on it; slot 1 is registered again to the model's field.
        if ((dirtyFlags & 0x200L) != 0) {
            ObservableField<LIModuleListResponse> moduleListData = viewModel != null ? viewModel.getModuleList() : moduleListField;
            updateRegistration(1, moduleListData);
            if (moduleListData != null) {
                moduleListResponse = moduleListData.get();
            }
            if (moduleListResponse != null) {
                moduleListIsNull = false;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                dirtyFlags |= !moduleListIsNull ? 1024L : 2048L;
            }
            responseIsNull = moduleListIsNull;
        }
        // button and title only show when there is neither a call nor a module list
        int emptyVisibility;
        // Example: no call and no list gives VISIBLE; no call with a list gives GONE; a call value
        // gives GONE whatever the list holds.
        if ((dirtyFlags & 0xfL) != 0) {
            if (!moduleListCallIsNull) {
                responseIsNull = false;
            }
            dirtyFlags |= responseIsNull ? 128L : 64L;
            emptyVisibility = !responseIsNull ? View.GONE : View.VISIBLE;
        } else {
            emptyVisibility = 0;
        }
        // The listener is attached only on passes with the invalidation bit, which the constructor
        // sets.
        if ((dirtyFlags & 0x8L) != 0) {

            this.actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.actionButton.setVisibility(emptyVisibility);
            this.titleText.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.moduleList.setVisibility(listVisibility);
            // bindModules receives the response, click listener, first-load flag and preferences,
            // which are all null or false when no model is set.
            ModuleListViewModel.bindModules(this.moduleList, moduleListResponse, moduleClickListener, firstLoad, appPreferences);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
    }
    @Override
    public final void onViewClicked(int sourceId, View view) {
        // The button asks the view model to load modules; with no model set the click does
        // nothing, and sourceId is not used.
        final ModuleListViewModel viewModel = this.viewModel;

        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
            viewModel.loadModules();
        }
    }
}
