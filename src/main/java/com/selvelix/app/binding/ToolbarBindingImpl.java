/*
 * Binds the main screen's app bar. The title text shows a string resource id taken from
 * MainViewModel's observable titleResId, a click on textTitle calls the view model's showMenu, and
 * the coordinator gets the LayoutIds2.main options menu. Setters and the title observable set bits
 * in mDirtyFlags and request a rebind. executeBindings takes and clears them and re-registers
 * titleResId in slot 0. On a full rebind it also attaches the click listener and menu.
 */
package com.selvelix.app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.selvelix.app.BR;
import com.selvelix.app.LayoutIds2;
import com.selvelix.app.ViewIds;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.login.main.MainViewModel;
import com.belritec.support.binding.ViewBindings;

@SuppressWarnings("unchecked")
@SuppressLint("RestrictedApi")
public class ToolbarBindingImpl extends MainActivityBinding
        implements ClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.app_bar, 3);
        sViewsWithIds.put(ViewIds.toolbar, 4);
    }

    /**
     * Created once in the constructor with index 1 and routed back to onViewClicked; it is
     * attached to textTitle only on a full rebind.
     */
    @Nullable
    private final View.OnClickListener callback;
    @NonNull
    private final TextView titleText;
    // 0x1: title changed, 0x2: view model changed, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public ToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private ToolbarBindingImpl(DataBindingComponent bindingComponent,
                               @NonNull View root,
                               @NonNull Object[] bindings) {
        // Slot 2 is not passed up; it is kept locally as titleText below.
        super(bindingComponent, root, 1,
                (AppBarLayout) bindings[3],
                null,
                (TextView) bindings[1],
                null,
                (CoordinatorLayout) bindings[0],
                null,
                (Toolbar) bindings[4],
                null,
                null);

        this.textTitle.setTag(null);
        this.coordinator.setTag(null);
        titleText = (TextView) bindings[2];
        titleText.setTag(null);

        setRootTag(root);

        // The listener is created before invalidateAll requests the first pass, which is the pass
        // that attaches it.
        this.callback = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<Integer> Title,
                                  int fieldId) {
        // Only a whole-object notification, such as titleResId.set replacing the id, marks bit
        // 0x1.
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
        // Only BR.viewModel is handled; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
            return true;
        }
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
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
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
        @Nullable Integer viewModelTitleResIdGet = null;
        MainViewModel viewModel = mViewModel;
        int menuId = 0;
        @Nullable ObservableField<java.lang.Integer> viewModelTitleResId = null;
        int viewModelTitleResIdGetViewDataBindingSafeUnboxViewModelTitleResIdGet = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.titleResId
                    viewModelTitleResId = viewModel.getTitleResId();
                }

            // read viewModel.titleResId
            updateRegistration(0, viewModelTitleResId);


            if (viewModelTitleResId != null) {
                // read viewModel.titleResId.get()
                viewModelTitleResIdGet = viewModelTitleResId.get();
            }

                    // safeUnbox turns a null Integer into 0, so with no view model or an unset
                    // title the text is set from resource id 0.
                    viewModelTitleResIdGetViewDataBindingSafeUnboxViewModelTitleResIdGet = ViewDataBinding.safeUnbox(viewModelTitleResIdGet);
        }
        // The menu id is only read on a full rebind; otherwise menuId stays 0, and the block that
        // uses it is skipped too.
        if ((dirtyFlags & 0x4L) != 0) {

            // read LayoutIds2.main
            menuId = LayoutIds2.main;
        }

        if ((dirtyFlags & 0x4L) != 0) {

                    this.textTitle.setOnClickListener(this.callback);
                    ViewBindings.setOptionsMenu(this.coordinator, menuId);
        }
        // For example, a flag word of 0x1 (title changed) skips the 0x4 blocks above and only
        // resets the title text.
        if ((dirtyFlags & 0x7L) != 0) {

                    this.titleText.setText(viewModelTitleResIdGetViewDataBindingSafeUnboxViewModelTitleResIdGet);
        }
    }

    // callback impls

    @Override
    public final void onViewClicked(int index,
                                    @Nullable View view) {

        // The click index and view are not used; a null view model makes the click do nothing.
        MainViewModel viewModel = mViewModel;

        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.showMenu();
        }
    }
}
