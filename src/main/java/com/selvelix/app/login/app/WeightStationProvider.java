/*
 * Supplies a WeightStationService to the Dagger graph by resolving an LIApiComponent from its
 * provider and handing it to the LoginServiceProvider module, which builds the service. create and
 * the constructor only store the two inputs, and no work happens until get is called.
 */
package com.selvelix.app.login.app;

import com.selvelix.login.lib.api.LIApiComponent;
import com.selvelix.login.lib.api.weightstation.WeightStationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeightStationProvider implements Factory<WeightStationService> {
  private final LoginServiceProvider module;

  private final Provider<LIApiComponent> componentProvider;

  public WeightStationProvider(LoginServiceProvider module,
      Provider<LIApiComponent> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public WeightStationService get() {
    // Nothing is cached here: every call resolves the component again and asks the module anew.
    return provideWeightStation(module, componentProvider.get());
  }

  public static WeightStationProvider create(LoginServiceProvider module,
      Provider<LIApiComponent> componentProvider) {
    return new WeightStationProvider(module, componentProvider);
  }

  public static WeightStationService provideWeightStation(LoginServiceProvider module,
      LIApiComponent component) {
    return module.getWeightStationService(component);
  }
}
