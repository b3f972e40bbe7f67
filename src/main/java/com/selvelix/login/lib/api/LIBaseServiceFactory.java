/*
 * Builds the LIBaseServiceInternal binding for Dagger from the ServiceFactory module. get()
 * fetches fresh values from both providers on each call and delegates to provideLIBaseService,
 * which wraps module.createBaseService so that a null result fails at once.
 */
package com.selvelix.login.lib.api;

import com.selvelix.login.lib.api.base.LIBaseServiceInternal;

import com.selvelix.login.lib.network.RetrofitProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LIBaseServiceFactory implements Factory<LIBaseServiceInternal> {
  private final ServiceFactory module;

  private final Provider<RetrofitProvider> configProvider;

  private final Provider<String> stringProvider;

  public LIBaseServiceFactory(
      ServiceFactory module, Provider<RetrofitProvider> configProvider, Provider<String> stringProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.stringProvider = stringProvider;
  }

  public static LIBaseServiceFactory create(
      ServiceFactory module, Provider<RetrofitProvider> configProvider, Provider<String> stringProvider) {
    return new LIBaseServiceFactory(module, configProvider, stringProvider);
  }

  public static LIBaseServiceInternal provideLIBaseService(
      ServiceFactory module, RetrofitProvider retrofitProvider, String baseUrl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createBaseService(retrofitProvider, baseUrl));
  }

  /**
   * Providers are read in argument order: the RetrofitProvider first, then the String given as
   * baseUrl. No result is cached here, so repeated get() calls each invoke createBaseService.
   */
  @Override
  public LIBaseServiceInternal get() {
    return provideLIBaseService(module, configProvider.get(), stringProvider.get());
  }
}
