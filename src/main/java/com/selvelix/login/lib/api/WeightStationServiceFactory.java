/*
 * Supplies WeightStationServiceInternal to Dagger by delegating to
 * ServiceFactory.createWeightStationService. The factory holds only the module and two providers
 * and keeps no built service. Each get() call resolves both providers and passes them through
 * provideWeightStationService.
 */
package com.selvelix.login.lib.api;

import com.selvelix.login.lib.api.weightstation.WeightStationServiceInternal;

import com.selvelix.login.lib.network.RetrofitProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeightStationServiceFactory implements Factory<WeightStationServiceInternal> {
  private final ServiceFactory module;

  private final Provider<RetrofitProvider> configProvider;

  private final Provider<String> stringProvider;

  public WeightStationServiceFactory(
      ServiceFactory module, Provider<RetrofitProvider> configProvider, Provider<String> stringProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.stringProvider = stringProvider;
  }

  public static WeightStationServiceFactory create(
      ServiceFactory module, Provider<RetrofitProvider> configProvider, Provider<String> stringProvider) {
    return new WeightStationServiceFactory(module, configProvider, stringProvider);
  }

  public static WeightStationServiceInternal provideWeightStationService(
      ServiceFactory module, RetrofitProvider retrofitProvider, String baseUrl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createWeightStationService(retrofitProvider, baseUrl));
  }

  /**
   * Argument order matters: the RetrofitProvider value goes first and the String second, matching
   * the module method. A null service from the module raises a NullPointerException through the
   * not-null check.
   */
  @Override
  public WeightStationServiceInternal get() {
    return provideWeightStationService(module, configProvider.get(), stringProvider.get());
  }
}
