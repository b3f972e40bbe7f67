/*
 * Abstract binding for a lot input row: it holds a Material TextInputEditText, a divider view and
 * a hint TextView, all passed in by the subclass constructor, plus a nullable MesLot that the
 * abstract setLot receives.
 */
package com.selvelix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LotInputBinding3 extends ViewDataBinding {
  // views
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText inputField;
  @NonNull
  public final android.view.View divider;
  @NonNull
  public final android.widget.TextView hintText;
  // variables
  @Nullable
  protected com.selvelix.login.lib.api.dto.MesLot mLot;

  protected LotInputBinding3(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , com.google.android.material.textfield.TextInputEditText inputField
    , android.view.View divider
    , android.widget.TextView hintText
    ) {
    // localFieldCount goes to the base binding, which sizes its observable-registration slots by
    // it.
    super(bindingComponent, root, localFieldCount);
    this.inputField = inputField;
    this.divider = divider;
    this.hintText = hintText;
  }
  public abstract void setLot(@Nullable com.selvelix.login.lib.api.dto.MesLot Lot);
}
