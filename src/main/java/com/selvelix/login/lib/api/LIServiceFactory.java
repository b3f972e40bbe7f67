package com.selvelix.login.lib.api;

import com.selvelix.login.lib.api.main.LIServiceInternal;

import com.selvelix.login.lib.network.RetrofitProvider;

import d.b.d_2;

import g.a.a;

public final class LIServiceFactory implements d_2<LIServiceInternal> {
  private final ServiceFactory module;

  private final a<RetrofitProvider> configProvider;

  private final a<String> stringProvider;

  public LIServiceFactory(
      ServiceFactory module, a<RetrofitProvider> configProvider, a<String> stringProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Equivalent to the constructor. The providers stay unread until get().
   */
  public static LIServiceFactory create(
      ServiceFactory module, a<RetrofitProvider> configProvider, a<String> stringProvider) {
    return new LIServiceFactory(module, configProvider, stringProvider);
  }

  public static LIServiceInternal provideLIService(
      ServiceFactory module, RetrofitProvider retrofitProvider, String baseUrl) {
    return d.b.i_2.f(module.createLiService(retrofitProvider, baseUrl));
  }

  @Override
  public LIServiceInternal get() {
    // On each call this reads configProvider, then stringProvider, and hands the results to
    // createLiService. No instance is held here.
    return provideLIService(module, configProvider.get(), stringProvider.get());
  }
}
