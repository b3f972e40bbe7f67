/*
 * Builds a LotInfoViewModel from the application and a LotInfoNavigator, both resolved from
 * Providers in get. Each get call resolves both providers and constructs a new LotInfoViewModel.
 * Whether the navigator is shared between view models depends on what the supplied Provider
 * returns.
 */
package com.selvelix.app.login.main.mes.control.lot2;

import com.selvelix.app.SelveLixApplication;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControlMachineProviderFactory implements Factory<LotInfoViewModel> {
  private final Provider<SelveLixApplication> applicationProvider;

  private final Provider<LotInfoNavigator> componentProvider;

  public ControlMachineProviderFactory(
      Provider<SelveLixApplication> applicationProvider, Provider<LotInfoNavigator> componentProvider) {
    this.applicationProvider = applicationProvider;
    this.componentProvider = componentProvider;
  }

  public static ControlMachineProviderFactory create(
      Provider<SelveLixApplication> applicationProvider, Provider<LotInfoNavigator> componentProvider) {
    return new ControlMachineProviderFactory(applicationProvider, componentProvider);
  }

  public static LotInfoViewModel provide(
      SelveLixApplication application, LotInfoNavigator provider) {
    return new LotInfoViewModel(application, provider);
  }

  @Override
  public LotInfoViewModel get() {
    // The application is resolved before the navigator, matching the constructor's argument order.
    return provide(applicationProvider.get(), componentProvider.get());
  }
}
