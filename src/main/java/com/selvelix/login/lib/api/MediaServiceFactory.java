/*
 * Provides MediaServiceInternal through Dagger by calling ServiceFactory.createMediaService with a
 * RetrofitProvider and a String. The three dependencies are fixed at construction. get() resolves
 * the two providers at call time and goes through provideMediaService.
 */
package com.selvelix.login.lib.api;

import com.selvelix.login.lib.api.mediaserver.MediaServiceInternal;

import com.selvelix.login.lib.network.RetrofitProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaServiceFactory implements Factory<MediaServiceInternal> {
  private final ServiceFactory module;

  private final Provider<RetrofitProvider> configProvider;

  private final Provider<String> stringProvider;

  public MediaServiceFactory(
      ServiceFactory module, Provider<RetrofitProvider> configProvider, Provider<String> stringProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.stringProvider = stringProvider;
  }

  public static MediaServiceFactory create(
      ServiceFactory module, Provider<RetrofitProvider> configProvider, Provider<String> stringProvider) {
    return new MediaServiceFactory(module, configProvider, stringProvider);
  }

  /**
   * Resolved values can be passed straight in here. The result is checked, so a null from
   * createMediaService throws a NullPointerException instead of reaching the injection site.
   */
  public static MediaServiceInternal provideMediaService(
      ServiceFactory module, RetrofitProvider retrofitProvider, String baseUrl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createMediaService(retrofitProvider, baseUrl));
  }

  @Override
  public MediaServiceInternal get() {
    return provideMediaService(module, configProvider.get(), stringProvider.get());
  }
}
