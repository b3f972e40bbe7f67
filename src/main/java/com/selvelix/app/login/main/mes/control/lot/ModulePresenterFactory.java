/*
 * Gets a ControlMachineViewModel for a LotProducedDialog through LotProducedModule.findDataBinder.
 * The module is held directly, and the dialog is resolved from its Provider each time get runs.
 */
package com.selvelix.app.login.main.mes.control.lot;

import com.selvelix.app.login.main.mes.control.ControlMachineViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ModulePresenterFactory implements Factory<ControlMachineViewModel> {
  private final LotProducedModule module;

  private final Provider<LotProducedDialog> moduleProvider;

  public ModulePresenterFactory(
      LotProducedModule module, Provider<LotProducedDialog> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  public static ControlMachineViewModel provide(
      LotProducedModule module, LotProducedDialog moduleDialog) {
    // The result is returned as found, with no null check, so a null from findDataBinder reaches
    // the caller.
    return module.findDataBinder(moduleDialog);
  }

  public static ModulePresenterFactory create(
      LotProducedModule module, Provider<LotProducedDialog> moduleProvider) {
    return new ModulePresenterFactory(module, moduleProvider);
  }

  @Override
  public ControlMachineViewModel get() {
    return provide(module, moduleProvider.get());
  }
}
