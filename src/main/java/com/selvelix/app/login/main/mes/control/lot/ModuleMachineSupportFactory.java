/*
 * Gets a DialogHost for a WastedDialogFragment from WastedDialogHelper.asMessenger. The fragment
 * is fetched from its Provider on every get call, and the helper is held for the factory's
 * lifetime.
 */
package com.selvelix.app.login.main.mes.control.lot;

import com.belritec.support.ui.DialogHost;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleMachineSupportFactory implements Factory<DialogHost> {
  private final WastedDialogHelper module;

  private final Provider<WastedDialogFragment> machineProvider;

  public ModuleMachineSupportFactory(
      WastedDialogHelper module, Provider<WastedDialogFragment> machineProvider) {
    this.module = module;
    this.machineProvider = machineProvider;
  }

  public static DialogHost provide(
      WastedDialogHelper module, WastedDialogFragment wastedFragment) {
    // checkNotNullFromProvides throws a NullPointerException when asMessenger returns null, so a
    // DialogHost handed out by this factory is never null.
    return Preconditions.checkNotNullFromProvides(module.asMessenger(wastedFragment));
  }

  public static ModuleMachineSupportFactory create(
      WastedDialogHelper module, Provider<WastedDialogFragment> machineProvider) {
    return new ModuleMachineSupportFactory(module, machineProvider);
  }

  @Override
  public DialogHost get() {
    return provide(module, machineProvider.get());
  }
}
