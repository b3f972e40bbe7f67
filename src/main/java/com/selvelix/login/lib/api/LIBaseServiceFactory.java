package com.selvelix.login.lib.api;

import com.selvelix.login.lib.api.base.LIBaseServiceInternal;

import com.selvelix.login.lib.network.RetrofitProvider;

import d.b.d_2;

import g.a.a;

/**
 * The String dependency is passed on as the base URL. Despite its name, configProvider supplies
 * the RetrofitProvider.
 */
public final class LIBaseServiceFactory implements d_2<LIBaseServiceInternal> {
  private final ServiceFactory module;

  private final a<RetrofitProvider> configProvider;

  private final a<String> stringProvider;

  public LIBaseServiceFactory(
      ServiceFactory module, a<RetrofitProvider> configProvider, a<String> stringProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.stringProvider = stringProvider;
  }

  public static LIBaseServiceFactory create(
      ServiceFactory module, a<RetrofitProvider> configProvider, a<String> stringProvider) {
    return new LIBaseServiceFactory(module, configProvider, stringProvider);
  }

  public static LIBaseServiceInternal provideLIBaseService(
      ServiceFactory module, RetrofitProvider retrofitProvider, String baseUrl) {
    return d.b.i_2.f(module.createBaseService(retrofitProvider, baseUrl));
  }

  @Override
  public LIBaseServiceInternal get() {
    // On each call the providers are read left to right, RetrofitProvider before base URL, and no
    // result is kept.
    return provideLIBaseService(module, configProvider.get(), stringProvider.get());
  }
}
