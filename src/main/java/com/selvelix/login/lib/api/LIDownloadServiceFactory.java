package com.selvelix.login.lib.api;

import com.selvelix.login.lib.api.download.LIDownloadServiceInternal;

import com.selvelix.login.lib.network.RetrofitProvider;

import d.b.d_2;

import g.a.a;

public final class LIDownloadServiceFactory implements d_2<LIDownloadServiceInternal> {
  private final ServiceFactory module;

  private final a<RetrofitProvider> configProvider;

  private final a<String> stringProvider;

  public LIDownloadServiceFactory(
      ServiceFactory module, a<RetrofitProvider> configProvider, a<String> stringProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.stringProvider = stringProvider;
  }

  public static LIDownloadServiceFactory create(
      ServiceFactory module, a<RetrofitProvider> configProvider, a<String> stringProvider) {
    return new LIDownloadServiceFactory(module, configProvider, stringProvider);
  }

  /**
   * This can be called without providers when the RetrofitProvider and base URL are already at
   * hand. get() also goes through here.
   */
  public static LIDownloadServiceInternal provideLIDownloadService(
      ServiceFactory module, RetrofitProvider retrofitProvider, String baseUrl) {
    return d.b.i_2.f(module.createDownloadService(retrofitProvider, baseUrl));
  }

  @Override
  public LIDownloadServiceInternal get() {
    // Every call re-reads both providers and calls createDownloadService again, using whatever
    // stringProvider returns at that moment as the base URL.
    return provideLIDownloadService(module, configProvider.get(), stringProvider.get());
  }
}
