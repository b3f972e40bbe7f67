/*
 * Dagger Factory for MesServiceInternal that defers to ServiceFactory.createMesService. get()
 * takes a RetrofitProvider and a String from its providers, in that order, and passes them with
 * the module to provideMesService.
 */
package com.selvelix.login.lib.api;

import com.selvelix.login.lib.api.mes.MesServiceInternal;

import com.selvelix.login.lib.network.RetrofitProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MesServiceFactory implements Factory<MesServiceInternal> {
  private final ServiceFactory module;

  private final Provider<RetrofitProvider> configProvider;

  private final Provider<String> stringProvider;

  public MesServiceFactory(
      ServiceFactory module, Provider<RetrofitProvider> configProvider, Provider<String> stringProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.stringProvider = stringProvider;
  }

  public static MesServiceFactory create(
      ServiceFactory module, Provider<RetrofitProvider> configProvider, Provider<String> stringProvider) {
    return new MesServiceFactory(module, configProvider, stringProvider);
  }

  /**
   * Wraps the module result in checkNotNullFromProvides, so a null MesServiceInternal fails fast
   * with a NullPointerException. Nothing is cached, so each call builds through the module again.
   */
  public static MesServiceInternal provideMesService(
      ServiceFactory module, RetrofitProvider retrofitProvider, String baseUrl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createMesService(retrofitProvider, baseUrl));
  }

  @Override
  public MesServiceInternal get() {
    return provideMesService(module, configProvider.get(), stringProvider.get());
  }
}
