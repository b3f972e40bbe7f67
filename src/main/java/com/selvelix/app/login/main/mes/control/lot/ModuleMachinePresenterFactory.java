/*
 * Gets a ControlMachineViewModel for a WastedDialogFragment through
 * WastedDialogHelper.findController. The helper is fixed at construction. The fragment is fetched
 * from its Provider on each get, so every call repeats the lookup.
 */
package com.selvelix.app.login.main.mes.control.lot;

import com.selvelix.app.login.main.mes.control.ControlMachineViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ModuleMachinePresenterFactory implements Factory<ControlMachineViewModel> {
  private final WastedDialogHelper module;

  private final Provider<WastedDialogFragment> machineProvider;

  public ModuleMachinePresenterFactory(
      WastedDialogHelper module, Provider<WastedDialogFragment> machineProvider) {
    this.module = module;
    this.machineProvider = machineProvider;
  }

  public static ControlMachineViewModel provide(
      WastedDialogHelper module, WastedDialogFragment wastedFragment) {
    // No null check is applied here, unlike the DialogHost factories, so whatever findController
    // returns reaches the caller.
    return module.findController(wastedFragment);
  }

  public static ModuleMachinePresenterFactory create(
      WastedDialogHelper module, Provider<WastedDialogFragment> machineProvider) {
    return new ModuleMachinePresenterFactory(module, machineProvider);
  }

  @Override
  public ControlMachineViewModel get() {
    return provide(module, machineProvider.get());
  }
}
