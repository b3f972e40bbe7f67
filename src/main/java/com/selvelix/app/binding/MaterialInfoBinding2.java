/*
 * Concrete binding that shows a WSMaterialInfo's id in the inherited titleText view.
 * setMaterialInfo stores the object, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x4. executeBindings later takes and clears the bits under the lock and refreshes the
 * text when either bit is set. Nothing inside WSMaterialInfo is observed, so a change to the same
 * object shows only after setMaterialInfo or invalidateAll runs again.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvelix.app.BR;
import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.login.lib.api.dto.WSMaterialInfo;

public class MaterialInfoBinding2 extends MaterialInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;

    public MaterialInfoBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two tagged views: index 0 is the root ConstraintLayout and index 1
        // is the title TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }

    private MaterialInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never needs
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so bits set by a concurrent setter during this pass
            // trigger the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WSMaterialInfo materialInfo = this.mMaterialInfo;
        String materialInfoId = null;

        // Mask 0x5 covers a new materialInfo (0x1) and a full invalidate (0x4). When materialInfo
        // is null, null is passed as the text.
        if ((dirtyFlags & 0x5L) != 0) {
            if (materialInfo != null) {
                // read materialInfo.id
                materialInfoId = materialInfo.getId();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, materialInfoId);
        }
    }

    @Override
    public void setAppState(@Nullable AppPreferences AppState) {
        this.mAppState = AppState;
    }
    @Override
    public void setMaterialInfo(@Nullable WSMaterialInfo MaterialInfo) {
        this.mMaterialInfo = MaterialInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.materialInfo);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.materialInfo == variableId) setMaterialInfo((com.selvelix.login.lib.api.dto.WSMaterialInfo) variable);
        else if (BR.appState == variableId) setAppState((com.selvelix.app.login.app.AppPreferences) variable);
        else return false;
        return true;
    }
}
