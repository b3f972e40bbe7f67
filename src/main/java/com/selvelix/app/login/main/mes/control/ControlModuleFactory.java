/*
 * Obtains a ControlMachineViewModel by asking a ControlMachineLocator to find one for a
 * BaseFragment. The locator is held directly for the factory's lifetime. The fragment comes from a
 * Provider on each get call, so the lookup runs anew every time and its result is returned as is.
 */
package com.selvelix.app.login.main.mes.control;

import com.belritec.support.ui.BaseFragment;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControlModuleFactory implements Factory<ControlMachineViewModel> {
  private final ControlMachineLocator module;

  private final Provider<BaseFragment> componentProvider;

  public ControlModuleFactory(
      ControlMachineLocator module, Provider<BaseFragment> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  public static ControlMachineViewModel provide(
      ControlMachineLocator module, BaseFragment Fragment) {
    return module.findDataBinder(Fragment);
  }

  public static ControlModuleFactory create(
      ControlMachineLocator module, Provider<BaseFragment> componentProvider) {
    return new ControlModuleFactory(module, componentProvider);
  }

  @Override
  public ControlMachineViewModel get() {
    return provide(module, componentProvider.get());
  }
}
