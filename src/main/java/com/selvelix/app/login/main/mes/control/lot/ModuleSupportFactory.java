/*
 * Gets a DialogHost for a LotProducedDialog from LotProducedModule.provideMessenger, fetching the
 * dialog from its Provider on each get call.
 */
package com.selvelix.app.login.main.mes.control.lot;

import com.belritec.support.ui.DialogHost;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleSupportFactory implements Factory<DialogHost> {
  private final LotProducedModule module;

  private final Provider<LotProducedDialog> moduleProvider;

  public ModuleSupportFactory(
      LotProducedModule module, Provider<LotProducedDialog> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  public static DialogHost provide(
      LotProducedModule module, LotProducedDialog moduleDialog) {
    // A null from provideMessenger becomes a NullPointerException here, so DialogHost values
    // injected from this factory are never null.
    return Preconditions.checkNotNullFromProvides(module.provideMessenger(moduleDialog));
  }

  public static ModuleSupportFactory create(
      LotProducedModule module, Provider<LotProducedDialog> moduleProvider) {
    return new ModuleSupportFactory(module, moduleProvider);
  }

  @Override
  public DialogHost get() {
    return provide(module, moduleProvider.get());
  }
}
