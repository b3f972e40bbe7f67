/*
 * Shows a MesLot's observable quantity as formatted text in mProductText, one way only: there is
 * no inverse listener, so the view never writes back. A new lot or a full rebind sets a bit in
 * mDirtyFlags. A set on the quantity field arrives through onFieldChange as local observable 0 and
 * sets 0x1. executeBindings clears the bits under lock and reformats the text when any of the
 * three is set.
 */
package com.selvelix.app.binding;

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
import com.selvelix.login.lib.api.dto.MesLot;

public class MesLotQuantityBinding extends MesLotBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  private final ConstraintLayout root;

  // 0x1: lot.observableQuantity, 0x2: lot, 0x4: full rebind
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.title, 2);
  }

  public MesLotQuantityBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is the bindings array length: slot 0 is the root, 1 the quantity text and 2 the title, the
    // title being found through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MesLotQuantityBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mProductText.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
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
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeObservableQuantity((ObservableField<java.lang.Double>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeObservableQuantity(ObservableField<java.lang.Double> ObservableQuantity, int fieldId) {
    // Only the all-properties id counts, which is the id ObservableField.set notifies with; any
    // other id is reported as not handled.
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
      // Copying and clearing under the lock means a change arriving during this pass sets fresh
      // bits and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableField<java.lang.Double> ObservableQuantity = null;
    java.lang.Double Quantity = null;
    java.lang.String mesObservableLotResString = null;
    MesLot Lot = mLot;

    if ((dirtyFlags & 0x7L) != 0) {



        if (Lot != null) {
          ObservableQuantity = Lot.getObservableQuantity();
        }
        updateRegistration(0, ObservableQuantity);


        if (ObservableQuantity != null) {
          Quantity = ObservableQuantity.get();
        }


        // Quantity is null when there is no lot or no field, and it is passed to the format string
        // as is. The text is rebuilt on every dirty pass, for example after setLot with a new lot.
        mesObservableLotResString = this.mProductText.getResources().getString(R.string.quantity_format, Quantity);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(mProductText, mesObservableLotResString);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.lot == variableId) setLot((MesLot) variable);
        else return false;
        return true;
    }
}
