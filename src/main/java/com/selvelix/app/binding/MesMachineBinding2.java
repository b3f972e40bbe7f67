/*
 * Binds a machine row to a MesMachine, observing two of its fields: a duration and a status
 * string. Setting the machine or a change of either field sets a dirty bit and requests a rebind;
 * executeBindings formats the duration into mMachineIdText, maps the status to a drawable, color
 * and label on mMachineTypeText, hides the duration while the status is "Running", and fills
 * mMachineNameText from the machine.
 */
package com.selvelix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvelix.app.BR;
import com.selvelix.app.login.webview.MesStatusBindingsKt;
import com.selvelix.app.login.main.mes.MesMachineAdapter;
import com.selvelix.login.lib.api.dto.MesMachine;

public class MesMachineBinding2 extends MesMachineBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No views are looked up by id; the four array slots are cast in the constructor.
     */
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Bit 0x1 marks the duration field, 0x2 the status field, 0x4 a new machine and 0x8 a full
     * invalidation; -1 reports pending bindings until invalidateAll runs.
     */
    private long dirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MesMachineBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    // initialize and bind views
    private MesMachineBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields match slots 0 (duration) and 1 (status) in onFieldChange.
        super(bindingComponent, root, 2,
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[1],
                null, null);

        mMachineIdText.setTag(null);
        mMachineNameText.setTag(null);
        mMachineTypeText.setTag(null);

        // The root layout is kept only to clear its tag; the base class holds the three text
        // views.
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    // set ViewModel
    @Override
    public void setMachine(MesMachine MesMachine) {
        // 0x4 lies in every mask used in executeBindings, so a new machine refreshes duration,
        // status and name.
        this.mMachine = MesMachine;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.machine);

        super.requestRebind();
    }

    // mark everything dirty and schedule a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR: 0x8 alone is inside every mask, so it forces a full pass.
            dirtyFlags = 0x8L;
        }
        requestRebind();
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
        // Returning true schedules a rebind; only BR.all sets a bit, while other field ids and
        // slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeDuration((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeStatus((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDuration(ObservableField<Integer> object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(ObservableField<String> object, int fieldId) {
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
        // Copied and cleared under the lock so a change during the update sets fresh bits for
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MesMachine machine = mMachine;
        String durationText = null;
        Drawable statusDrawable;
        int statusColor;
        int durationVisibility;
        String statusText;
        if ((dirtyFlags & 0xfL) != 0) {
            String formattedDuration;
            // 0xd is duration, machine or invalidation; formatTime receives null when the machine
            // or its field is missing.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<Integer> observableDur = machine != null ? machine.getObservableDur() : null;
                updateRegistration(0, observableDur);
                formattedDuration = MesMachineAdapter.formatTime(observableDur != null ? observableDur.get() : null);
            } else {
                formattedDuration = null;
            }
            // 0xe is status, machine or invalidation; each helper gets the root view's context and
            // the raw status, which may be null.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> observableStatus = machine != null ? machine.getObservableStatus() : null;
                updateRegistration(1, observableStatus);
                String status = observableStatus != null ? observableStatus.get() : null;
                statusDrawable = MesStatusBindingsKt.getMachineStatusDrawable(getRoot().getContext(), status);
                statusColor = MesStatusBindingsKt.getMachineStatusColor(getRoot().getContext(), status);
                // Calling equals on the literal is null-safe, so a null status counts as not
                // running; for example "Running" gives INVISIBLE, and any other value or null
                // gives VISIBLE.
                boolean running = "Running".equals(status);
                statusText = MesStatusBindingsKt.getMachineStatusText(getRoot().getContext(), status);
                dirtyFlags |= running ? 32L : 16L;
                // the duration is hidden while the machine is running
                durationVisibility = running ? View.INVISIBLE : View.VISIBLE;
            } else {
                statusDrawable = null;
                durationVisibility = 0;
                statusColor = 0;
                statusText = null;
            }
            durationText = formattedDuration;
        } else {
            statusText = null;
            statusDrawable = null;
            durationVisibility = 0;
            statusColor = 0;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mMachineIdText, durationText);
        }
        // The duration's visibility is applied on status passes because it depends on the status,
        // not the duration; the status drawable is set as both start and left drawable.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mMachineIdText.setVisibility(durationVisibility);
            TextViewBindingAdapter.setDrawableStart(mMachineTypeText, statusDrawable);
            TextViewBindingAdapter.setDrawableLeft(mMachineTypeText, statusDrawable);
            TextViewBindingAdapter.setText(mMachineTypeText, statusText);

            mMachineTypeText.setTextColor(statusColor);
        }
        // 0xc is machine or invalidation only: the name is not observed, so a field change leaves
        // it alone.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mMachineNameText, MesStatusBindingsKt.getMachineName(machine));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.machine is handled; a value of another type fails the cast, and other ids return
        // false.
        if (BR.machine == variableId) setMachine((MesMachine) variable);
        else return false;
        return true;
    }
}
