package com.selvelix.login.lib.api;

import com.selvelix.login.lib.api.pushy.PushyServiceInternal;

import com.selvelix.login.lib.network.RetrofitProvider;

import d.b.d_2;

import g.a.a;

public final class PushyServiceFactory implements d_2<PushyServiceInternal> {
  private final ServiceFactory module;

  private final a<RetrofitProvider> configProvider;

  private final a<String> stringProvider;

  public PushyServiceFactory(
      ServiceFactory module, a<RetrofitProvider> configProvider, a<String> stringProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.stringProvider = stringProvider;
  }

  public static PushyServiceFactory create(
      ServiceFactory module, a<RetrofitProvider> configProvider, a<String> stringProvider) {
    return new PushyServiceFactory(module, configProvider, stringProvider);
  }

  /**
   * Static path for callers that already hold resolved values. When reached through get(), baseUrl
   * comes from stringProvider.
   */
  public static PushyServiceInternal providePushyService(
      ServiceFactory module, RetrofitProvider retrofitProvider, String baseUrl) {
    return d.b.i_2.f(module.createPushyService(retrofitProvider, baseUrl));
  }

  @Override
  public PushyServiceInternal get() {
    // Both providers are queried anew on every call, so each get() makes its own
    // createPushyService call.
    return providePushyService(module, configProvider.get(), stringProvider.get());
  }
}
