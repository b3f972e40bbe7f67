package com.selvelix.login.lib.api;

import com.selvelix.login.lib.api.mediaserver.MediaServiceInternal;

import com.selvelix.login.lib.network.RetrofitProvider;

import d.b.d_2;

import g.a.a;

public final class MediaServiceFactory implements d_2<MediaServiceInternal> {
  private final ServiceFactory module;

  private final a<RetrofitProvider> configProvider;

  private final a<String> stringProvider;

  public MediaServiceFactory(
      ServiceFactory module, a<RetrofitProvider> configProvider, a<String> stringProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Same as the constructor. Nothing is read from the providers until get().
   */
  public static MediaServiceFactory create(
      ServiceFactory module, a<RetrofitProvider> configProvider, a<String> stringProvider) {
    return new MediaServiceFactory(module, configProvider, stringProvider);
  }

  public static MediaServiceInternal provideMediaService(
      ServiceFactory module, RetrofitProvider retrofitProvider, String baseUrl) {
    return d.b.i_2.f(module.createMediaService(retrofitProvider, baseUrl));
  }

  @Override
  public MediaServiceInternal get() {
    // Every get() makes a fresh module call, with both providers resolved again at that point.
    return provideMediaService(module, configProvider.get(), stringProvider.get());
  }
}
