/*
 * Abstract binding for a layout with a quantity TextView and a date TextView, both passed in by a
 * subclass constructor, plus one nullable MesLot variable; setLot is abstract, so a subclass
 * decides how the lot is stored and when the views are rebound.
 */
package com.selvelix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LotBinding3 extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.TextView quantityText;
  @NonNull
  public final android.widget.TextView dateText;
  // variables
  @Nullable
  protected com.selvelix.login.lib.api.dto.MesLot mLot;

  protected LotBinding3(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , android.widget.TextView quantityText
    , android.widget.TextView dateText
    ) {
    super(bindingComponent, root, localFieldCount);
    this.quantityText = quantityText;
    this.dateText = dateText;
  }
  public abstract void setLot(@Nullable com.selvelix.login.lib.api.dto.MesLot Lot);
}
