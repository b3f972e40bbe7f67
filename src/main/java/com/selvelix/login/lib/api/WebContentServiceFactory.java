package com.selvelix.login.lib.api;

import com.selvelix.login.lib.api.webcontent.WebContentServiceInternal;

import com.selvelix.login.lib.network.RetrofitProvider;

import d.b.d_2;

import g.a.a;

/**
 * configProvider yields the RetrofitProvider and stringProvider the base URL. Neither is read
 * before get().
 */
public final class WebContentServiceFactory implements d_2<WebContentServiceInternal> {
  private final ServiceFactory module;

  private final a<RetrofitProvider> configProvider;

  private final a<String> stringProvider;

  public WebContentServiceFactory(
      ServiceFactory module, a<RetrofitProvider> configProvider, a<String> stringProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.stringProvider = stringProvider;
  }

  public static WebContentServiceFactory create(
      ServiceFactory module, a<RetrofitProvider> configProvider, a<String> stringProvider) {
    return new WebContentServiceFactory(module, configProvider, stringProvider);
  }

  public static WebContentServiceInternal provideWebContentService(
      ServiceFactory module, RetrofitProvider retrofitProvider, String baseUrl) {
    return d.b.i_2.f(module.createWebContentService(retrofitProvider, baseUrl));
  }

  @Override
  public WebContentServiceInternal get() {
    // Each call resolves both providers again and calls createWebContentService once more. This
    // class keeps no result.
    return provideWebContentService(module, configProvider.get(), stringProvider.get());
  }
}
