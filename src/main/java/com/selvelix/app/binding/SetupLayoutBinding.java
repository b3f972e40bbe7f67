/*
 * Binds a coordinator layout and the frame inside it, with no variables or observed fields.
 * localFieldCount is 0, setVariable rejects every id and onFieldChange reports no change. Its only
 * state is mDirtyFlags, which invalidateAll sets to 0x1 and executeBindings clears.
 * hasPendingBindings is therefore true only between a rebind request and the next pass.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.ViewIds;

public class SetupLayoutBinding extends CoordinatorFrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The frame is found by the layout_setup id into slot 1, and slot 0 is the coordinator,
        // two slots in all.
        sViewsWithIds.put(ViewIds.layout_setup, 1);
    }
    // bits of the bindings that still have to run
    private long mDirtyFlags = -1L;

    public SetupLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SetupLayoutBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings
            ) {
        super(bindingComponent, root, 0
            , (CoordinatorLayout) bindings[0]
            , (FrameLayout) bindings[1]
            );
        this.coordinator.setTag(null);
        setRootTag(root);
        // invalidate all and run pending bindings
        invalidateAll();
    }


    /**
     * This method will declare every binding in this file as
     * dirty and then make sure the bindings are executed on
     * the next animation cycle.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no bound values there is nothing to write; the pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
