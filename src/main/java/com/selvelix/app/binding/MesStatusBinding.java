/*
 * Abstract binding with no views of its own that holds a nullable ControlMachineViewModel and a
 * nullable MesStatusLocale; both setters are abstract, so a subclass decides how each value is
 * stored and when the layout is rebound.
 */
package com.selvelix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class MesStatusBinding extends ViewDataBinding {
  // variables
  @Nullable
  protected com.selvelix.app.login.main.mes.control.ControlMachineViewModel mControl;
  @Nullable
  protected com.selvelix.login.lib.api.dto.MesStatusLocale mStatusLocale;

  protected MesStatusBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
    super(bindingComponent, root, localFieldCount);
  }
  public abstract void setControl(@Nullable com.selvelix.app.login.main.mes.control.ControlMachineViewModel Control);
  public abstract void setStatusLocale(@Nullable com.selvelix.login.lib.api.dto.MesStatusLocale StatusLocale);
}
