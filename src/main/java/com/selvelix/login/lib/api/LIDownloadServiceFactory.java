/*
 * Adapts ServiceFactory.createDownloadService into a Dagger Factory for LIDownloadServiceInternal.
 * The constructor and the static create method only store the module and the two providers. The
 * work happens in get(), which resolves both providers and routes through the static provide
 * method.
 */
package com.selvelix.login.lib.api;

import com.selvelix.login.lib.api.download.LIDownloadServiceInternal;

import com.selvelix.login.lib.network.RetrofitProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LIDownloadServiceFactory implements Factory<LIDownloadServiceInternal> {
  private final ServiceFactory module;

  private final Provider<RetrofitProvider> configProvider;

  private final Provider<String> stringProvider;

  public LIDownloadServiceFactory(
      ServiceFactory module, Provider<RetrofitProvider> configProvider, Provider<String> stringProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.stringProvider = stringProvider;
  }

  public static LIDownloadServiceFactory create(
      ServiceFactory module, Provider<RetrofitProvider> configProvider, Provider<String> stringProvider) {
    return new LIDownloadServiceFactory(module, configProvider, stringProvider);
  }

  /**
   * Static so that callers can pass already resolved values. A null from createDownloadService
   * becomes a NullPointerException rather than a null binding.
   */
  public static LIDownloadServiceInternal provideLIDownloadService(
      ServiceFactory module, RetrofitProvider retrofitProvider, String baseUrl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createDownloadService(retrofitProvider, baseUrl));
  }

  @Override
  public LIDownloadServiceInternal get() {
    return provideLIDownloadService(module, configProvider.get(), stringProvider.get());
  }
}
