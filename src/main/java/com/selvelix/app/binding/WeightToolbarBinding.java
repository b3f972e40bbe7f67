/*
 * Shows the weight main view model's title in a tabbed toolbar and sends clicks on the title label
 * to the view model's openHome. The title is an observable Integer field watched under local id 0.
 * Its changes and setViewModel set dirty bits and request a rebind, and executeBindings reads the
 * field again and sets the text. The click listener and options menu are applied only on a full
 * rebind.
 */
package com.selvelix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvelix.app.BR;

/**
 * Binds the title label and title text of a tabbed toolbar to the weight main view model. Dirty
 * bits: 0x1 title field, 0x2 view model, 0x4 full rebind.
 */
public class WeightToolbarBinding extends TabbedMainBinding  implements com.selvelix.app.callback.listener.ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        // The app bar and toolbar are found by id and get slots 3 and 4 of the 5 passed to
        // mapBindings.
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(com.selvelix.app.ViewIds.app_bar, 3);
        VIEW_IDS.put(com.selvelix.app.ViewIds.toolbar, 4);
    }
    // views
    @NonNull
    private final android.widget.TextView titleText;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener clickListener;

    public WeightToolbarBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }
    /**
     * Slots 0 root, 1 title label, 2 title text; one local field, the title observable, and null
     * for superclass views this layout lacks.
     */
    private WeightToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , null
            , (android.widget.TextView) bindings[1]
            , null
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , null
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , null
            , null
            );
        this.titleLabel.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.selvelix.app.callback.listener.ClickListener(this, 1);
        // Runs after clickListener is assigned, since the first pass attaches it to the title
        // label.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onTitleChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, which ObservableField.set reports, marks the title dirty.
     */
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.Integer> obj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * No child bindings, so only this binding's bits count.
     */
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
     * 0x4 falls inside the 0x7 mask, so a full rebind also re-reads the title.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock so changes during the pass schedule another
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selvelix.app.maxim.weight.main.MainViewModel viewModel = mViewModel;
        java.lang.Integer viewModelTitleGet = null;
        int titleResId = 0;
        int optionsMenu = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // Registering null removes the listener from a previous view model's field.
                viewModelTitle = viewModel.getTitle();
            }
            updateRegistration(0, viewModelTitle);

            if (viewModelTitle != null) {
                viewModelTitleGet = viewModelTitle.get();
            }
            // safeUnbox turns a null Integer into 0, so with no view model or an unset field
            // titleResId is 0.
            titleResId = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTitleGet);
        }
        // The menu id is fixed and applied only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            optionsMenu = com.selvelix.app.LayoutIds2.main;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleLabel.setOnClickListener(this.clickListener);
            com.belritec.support.binding.ViewBindings.setOptionsMenu(this.rootLayout, optionsMenu);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // the value is a string resource id
            this.titleText.setText(titleResId);
        }
    }
    /**
     * The ClickListener built with id 1 calls this; sourceId and the view are not read, and a null
     * view model makes the click do nothing.
     */
    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
            // localize variables for thread safety
            boolean viewModelJavaLangObjectNull = false;
            // The field is read once so the check and the call use the same view model.
            com.selvelix.app.maxim.weight.main.MainViewModel viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.openHome();
            }
    }
    @Override
    public void setViewModel(@Nullable com.selvelix.app.maxim.weight.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 re-reads the title field but leaves the click listener and menu as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false so the caller knows this layout has no such variable.
        if (BR.viewModel != variableId) return false;
        setViewModel((com.selvelix.app.maxim.weight.main.MainViewModel) variable);
        return true;
    }
}
