/*
 * Turns ServiceFactory.createLiService into the Dagger Factory for LIServiceInternal, passing it a
 * RetrofitProvider and a String drawn from injected providers whenever get() is called.
 */
package com.selvelix.login.lib.api;

import com.selvelix.login.lib.api.main.LIServiceInternal;

import com.selvelix.login.lib.network.RetrofitProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LIServiceFactory implements Factory<LIServiceInternal> {
  private final ServiceFactory module;

  private final Provider<RetrofitProvider> configProvider;

  private final Provider<String> stringProvider;

  public LIServiceFactory(
      ServiceFactory module, Provider<RetrofitProvider> configProvider, Provider<String> stringProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.stringProvider = stringProvider;
  }

  public static LIServiceFactory create(
      ServiceFactory module, Provider<RetrofitProvider> configProvider, Provider<String> stringProvider) {
    return new LIServiceFactory(module, configProvider, stringProvider);
  }

  public static LIServiceInternal provideLIService(
      ServiceFactory module, RetrofitProvider retrofitProvider, String baseUrl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createLiService(retrofitProvider, baseUrl));
  }

  /**
   * Each call resolves both providers anew and calls createLiService again.
   * checkNotNullFromProvides in provideLIService rejects a null service with a
   * NullPointerException, so get() never returns null.
   */
  @Override
  public LIServiceInternal get() {
    return provideLIService(module, configProvider.get(), stringProvider.get());
  }
}
