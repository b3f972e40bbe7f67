/*
 * Binds a grid of machine status entries. The RecyclerView gets its column count from an integer
 * resource on each full refresh, and its content from StatusAdapter.bind with the localization's
 * status list and the ControlMachineViewModel. No observable fields are watched, so only the two
 * setters and invalidateAll cause a rebind. Dirty bits are 1 for a new view model, 2 for new
 * localization and 4 for a full invalidation.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvelix.app.BR;
import com.selvelix.app.IntegerIds;
import com.selvelix.app.ViewIds;
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel;
import com.selvelix.app.login.main.mes.control.injection.StatusAdapter;
import com.selvelix.login.lib.api.dto.MesLocalizationResponse;
import com.selvelix.login.lib.api.dto.MesStatusLocale;

import java.util.List;

public class MachineStatusBinding extends MachineReasonBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title and separator get slots 2 and 3; slot 0 is the root and slot 1 the list, as
        // the private constructor reads them.
        sViewsWithIds.put(ViewIds.machine_status_title, 2);
        sViewsWithIds.put(ViewIds.separator, 3);
    }
    // views
    private final ConstraintLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;
    public MachineStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MachineStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slots, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (View) bindings[3]
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reasonList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 alone matches both masks in executeBindings, so the span count and the
                // adapter are both set.
                mDirtyFlags = 4L;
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

    @Override
    public void setViewModel(ControlMachineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 only re-runs StatusAdapter.bind and leaves the span count as it is.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLocalization(MesLocalizationResponse Localization) {
        this.mLocalization = Localization;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.localization);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<MesStatusLocale> localizationStatus = null;
        MesLocalizationResponse localization = mLocalization;
        ControlMachineViewModel viewModel = mViewModel;
        // Example: setLocalization alone gives flags 2. 2 & 7 reads the new status list and
        // rebinds the adapter, while 2 & 4 is zero, so the span count is not reapplied. With no
        // localization, the list passed to bind is null.
        if ((dirtyFlags & 7L) != 0) {
            if(localization != null) {
                localizationStatus = localization.getStatus();
            }
        }
        if ((dirtyFlags & 4L) != 0) {
            // The column count is read from a resource rather than fixed, and it is applied only
            // on a full refresh.
            com.belritec.support.binding.RecyclerViewBindings.setGridSpanCount(this.reasonList, this.reasonList.getResources().getInteger(IntegerIds.grid_col_machine_status));
        }
        if ((dirtyFlags & 7L) != 0) {
            // Runs on any bit, so the adapter always gets the current list together with the
            // current view model, even when only one of them changed.
            StatusAdapter.bind(reasonList, localizationStatus, viewModel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than viewModel and localization.
        if (BR.viewModel == variableId) setViewModel((ControlMachineViewModel) variable);
        else if (BR.localization == variableId) setLocalization((MesLocalizationResponse) variable);
        else return false;
        return true;
    }
}
