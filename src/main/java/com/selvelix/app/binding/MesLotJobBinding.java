/*
 * Binds the job text of a MesLot two ways to a text input: executeBindings copies the lot's
 * observable job into mLotInput, and jobInverseListener copies typed text back into that same
 * field. setLot, invalidateAll and the field-change callback only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object's lock and
 * touches only the views whose mask is hit. The job field is watched as local observable 0, so a
 * set on it comes back here through onFieldChange as bit 0x1.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.selvelix.app.BR;
import com.selvelix.app.R;
import com.selvelix.login.lib.api.dto.MesLot;

public class MesLotJobBinding extends MesLotInputBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // Writes text typed into the input back to the lot's job
  private InverseBindingListener jobInverseListener =  new InverseBindingListener() {
            @Override
            public void onChange() {
                // If the lot or its job field is null, the typed text is dropped. A set here makes
                // the field notify, which marks 0x1 and rebinds; TextViewBindingAdapter.setText
                // leaves the view alone when the text is equal, so the round trip stops there.
                java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mLotInput);
                MesLot Lot = mLot;
                if (Lot != null) {
                    ObservableField<java.lang.String> ObservableJob = Lot.getObservableJob();
                    if (ObservableJob != null) {
                        ObservableJob.set(callbackArg_0);
                    }
                }
            }
        };

  // 0x1: lot.observableJob, 0x2: lot, 0x4: full rebind
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout root;

  static {
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.separator, 3);
  }

  public MesLotJobBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the length of the bindings array: slot 0 is the root, 1 the input, 2 the title and 3
    // the separator, the last two found through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MesLotJobBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 is the local observable count, matching the single job field registered at slot 0.
    super(bindingComponent, root, 1
        , (TextInputEditText) bindings[1]
        , (View) bindings[3]
        , (TextView) bindings[2]
        );
    this.mLotInput.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit, so the first pass writes the text and installs the text watcher.
    invalidateAll();
  }

  @Override
  public void setLot(@Nullable MesLot Lot) {
    this.mLot = Lot;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.lot);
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
      // Replaces rather than adds to the flags: 0x4 lies inside every mask in executeBindings, so
      // the other bits are covered.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeObservableJob((ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeObservableJob(ObservableField<java.lang.String> ObservableJob, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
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
    ObservableField<java.lang.String> ObservableJob = null;
    java.lang.String job = null;
    MesLot Lot = mLot;

    if ((dirtyFlags & 0x7L) != 0) {



                // A null lot leaves job null, so the input is cleared. updateRegistration then
                // points slot 0 at the current lot's field instead of the previous one's.
                if (Lot != null) {
                    ObservableJob = Lot.getObservableJob();
                }
                updateRegistration(0, ObservableJob);


                if (ObservableJob != null) {
                    job = ObservableJob.get();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(mLotInput, job);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Attached only on a full rebind, so later lot changes keep using the same listener.
      TextViewBindingAdapter.setTextWatcher(mLotInput, null, null, null, jobInverseListener);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.lot == variableId) setLot((MesLot) variable);
        else return false;
        return true;
    }
}
