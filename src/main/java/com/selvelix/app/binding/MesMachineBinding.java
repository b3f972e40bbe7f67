/*
 * Shows one MesMachine in three text views: the formatted duration in mMachineIdText, the status
 * text, icon and color in mMachineTypeText, and the name in mMachineNameText. Duration and status
 * are observable fields watched at local slots 0 and 1, and each change sets its own bit (0x1 or
 * 0x2), while setMachine sets 0x4 and invalidateAll sets 0x8. executeBindings groups the views by
 * mask: 0xd for the duration text, 0xe for everything derived from status, and 0xc for the name. A
 * status change therefore leaves the duration text and the name alone, but status also drives the
 * duration's visibility.
 */
package com.selvelix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvelix.app.BR;
import com.selvelix.app.R;
import com.selvelix.app.login.main.mes.MesMachineAdapter;
import com.selvelix.app.login.webview.MesStatusBindingsKt;
import com.selvelix.login.lib.api.dto.MesMachine;

public class MesMachineBinding extends MesMachineBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  private final ConstraintLayout root;

  // 0x1: machine.observableDur, 0x2: machine.observableStatus, 0x4: machine, 0x8: full rebind
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.separator, 4);
    sViewsWithIds.put(R.id.title_click_to_view, 5);
  }

  public MesMachineBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the bindings array length; the separator and the click-to-view title come from
    // sViewsWithIds at slots 4 and 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private MesMachineBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local observables: duration at slot 0 and status at slot 1. bindings[3] is the view
    // named mMachineIdText, which executeBindings fills with the duration.
    super(bindingComponent, root, 2
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (View) bindings[4]
        , (TextView) bindings[5]
        );
    this.mMachineIdText.setTag(null);
    this.mMachineNameText.setTag(null);
    this.mMachineTypeText.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setMachine(@Nullable MesMachine Machine) {
    this.mMachine = Machine;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.machine);
    super.requestRebind();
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
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags with the full-rebind bit, which every mask in executeBindings includes.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeObservableDur((ObservableField<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeObservableStatus((ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeObservableDur(ObservableField<java.lang.Integer> ObservableDur, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeObservableStatus(ObservableField<java.lang.String> ObservableStatus, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MesMachine Machine = mMachine;
    java.lang.String durationText = null;
    Drawable statusIcon;
    int color;
    int durationVisibility;
    java.lang.String statusText;

    if ((0xfL & dirtyFlags) != 0) {
            // 0xd means duration, machine or full rebind; when only the status changed, the
            // duration text is not recomputed.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<java.lang.Integer> ObservableDur;
                if (Machine != null) {
                    ObservableDur = Machine.getObservableDur();
                }
                else {
                    ObservableDur = null;
                }
                updateRegistration(0, ObservableDur);
                // formatTime receives null when there is no machine or no duration field.
                durationText = MesMachineAdapter.formatTime(ObservableDur != null ? ObservableDur.get() : null);
            }
            else {
                durationText = null;
            }
            long dirtyStatus = dirtyFlags & 0xeL;
            if (dirtyStatus != 0) {
                ObservableField<java.lang.String> ObservableStatus;
                if (Machine != null) {
                    ObservableStatus = Machine.getObservableStatus();
                }
                else {
                    ObservableStatus = null;
                }
                updateRegistration(1, ObservableStatus);
                java.lang.String status = null;
                if (ObservableStatus != null) {
                    status = ObservableStatus.get();
                }
                // Icon, color and text all come from the status string through helpers given the
                // root view's context; status may be null here.
                statusIcon = MesStatusBindingsKt.getMachineStatusDrawable(getRoot().getContext(), status);
                color = MesStatusBindingsKt.getMachineStatusColor(getRoot().getContext(), status);
                // Compared ignoring case, so "running" counts, and a null status is not running.
                // Example: "RUNNING" makes the duration INVISIBLE, while any other value leaves it
                // VISIBLE.
                boolean isRunning = "Running".equalsIgnoreCase(status);
                statusText = MesStatusBindingsKt.getMachineStatusText(getRoot().getContext(), status);
                if (dirtyStatus != 0) {
                    dirtyFlags |= isRunning ? 0x20L : 0x10L;
                }
                // the duration is hidden but keeps its space while the machine is running
                durationVisibility = isRunning ? View.INVISIBLE : View.VISIBLE;
            }
            else {
                // These placeholders are never applied, since the 0xe block below runs only when
                // dirtyStatus was non-zero.
                statusIcon = null;
                durationVisibility = 0;
                color = 0;
                statusText = null;
            }
    }
    else {
        // With none of the four bits set, none of the view updates below run, so these values are
        // never used.
        statusText = null;
        statusIcon = null;
        durationVisibility = 0;
        color = 0;
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // Duration text is set only when duration, machine or full rebind is dirty. Its visibility
      // follows the status (mask 0xe) below.
      TextViewBindingAdapter.setText(mMachineIdText, durationText);
    }
    if ((0xeL & dirtyFlags) != 0) {
      this.mMachineIdText.setVisibility(durationVisibility);
      TextViewBindingAdapter.setDrawableStart(this.mMachineTypeText, statusIcon);
      TextViewBindingAdapter.setDrawableLeft(this.mMachineTypeText, statusIcon);
      TextViewBindingAdapter.setText(mMachineTypeText, statusText);
      this.mMachineTypeText.setTextColor(color);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // The name is re-read only when the machine or a full rebind is dirty, since it is not an
      // observable field; Machine is passed even when null.
      TextViewBindingAdapter.setText(mMachineNameText, MesStatusBindingsKt.getMachineName(Machine));
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, so the caller learns the variable is not part of
        // this layout.
        if (BR.machine == variableId) setMachine((MesMachine) variable);
        else return false;
        return true;
    }
}
