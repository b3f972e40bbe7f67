package com.selvelix.login.lib.api;

import com.selvelix.login.lib.api.weightstation.WeightStationServiceInternal;

import com.selvelix.login.lib.network.RetrofitProvider;

import d.b.d_2;

import g.a.a;

/**
 * Providers are held unread, so the RetrofitProvider and base URL used are whatever they return at
 * get() time.
 */
public final class WeightStationServiceFactory implements d_2<WeightStationServiceInternal> {
  private final ServiceFactory module;

  private final a<RetrofitProvider> configProvider;

  private final a<String> stringProvider;

  public WeightStationServiceFactory(
      ServiceFactory module, a<RetrofitProvider> configProvider, a<String> stringProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.stringProvider = stringProvider;
  }

  public static WeightStationServiceFactory create(
      ServiceFactory module, a<RetrofitProvider> configProvider, a<String> stringProvider) {
    return new WeightStationServiceFactory(module, configProvider, stringProvider);
  }

  public static WeightStationServiceInternal provideWeightStationService(
      ServiceFactory module, RetrofitProvider retrofitProvider, String baseUrl) {
    return d.b.i_2.f(module.createWeightStationService(retrofitProvider, baseUrl));
  }

  @Override
  public WeightStationServiceInternal get() {
    // Nothing is cached: each call re-reads configProvider, then stringProvider, and calls
    // createWeightStationService again.
    return provideWeightStationService(module, configProvider.get(), stringProvider.get());
  }
}
