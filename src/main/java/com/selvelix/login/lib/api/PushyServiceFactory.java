/*
 * Feeds ServiceFactory.createPushyService into Dagger as the Factory for PushyServiceInternal. The
 * static create method and the constructor store the module and providers. get() resolves the
 * providers on each call and delegates to providePushyService.
 */
package com.selvelix.login.lib.api;

import com.selvelix.login.lib.api.pushy.PushyServiceInternal;

import com.selvelix.login.lib.network.RetrofitProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushyServiceFactory implements Factory<PushyServiceInternal> {
  private final ServiceFactory module;

  private final Provider<RetrofitProvider> configProvider;

  private final Provider<String> stringProvider;

  public PushyServiceFactory(
      ServiceFactory module, Provider<RetrofitProvider> configProvider, Provider<String> stringProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.stringProvider = stringProvider;
  }

  public static PushyServiceFactory create(
      ServiceFactory module, Provider<RetrofitProvider> configProvider, Provider<String> stringProvider) {
    return new PushyServiceFactory(module, configProvider, stringProvider);
  }

  public static PushyServiceInternal providePushyService(
      ServiceFactory module, RetrofitProvider retrofitProvider, String baseUrl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createPushyService(retrofitProvider, baseUrl));
  }

  /**
   * The String provider's value is passed as baseUrl. If createPushyService returns null, the
   * not-null check throws a NullPointerException here rather than later, where the service is
   * used.
   */
  @Override
  public PushyServiceInternal get() {
    return providePushyService(module, configProvider.get(), stringProvider.get());
  }
}
