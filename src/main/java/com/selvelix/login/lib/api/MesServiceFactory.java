package com.selvelix.login.lib.api;

import com.selvelix.login.lib.api.mes.MesServiceInternal;

import com.selvelix.login.lib.network.RetrofitProvider;

import d.b.d_2;

import g.a.a;

/**
 * Nothing is read at construction. The module, RetrofitProvider and base URL are combined only
 * inside get().
 */
public final class MesServiceFactory implements d_2<MesServiceInternal> {
  private final ServiceFactory module;

  private final a<RetrofitProvider> configProvider;

  private final a<String> stringProvider;

  public MesServiceFactory(
      ServiceFactory module, a<RetrofitProvider> configProvider, a<String> stringProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.stringProvider = stringProvider;
  }

  public static MesServiceFactory create(
      ServiceFactory module, a<RetrofitProvider> configProvider, a<String> stringProvider) {
    return new MesServiceFactory(module, configProvider, stringProvider);
  }

  public static MesServiceInternal provideMesService(
      ServiceFactory module, RetrofitProvider retrofitProvider, String baseUrl) {
    return d.b.i_2.f(module.createMesService(retrofitProvider, baseUrl));
  }

  @Override
  public MesServiceInternal get() {
    // Each call resolves configProvider, then stringProvider, and passes the results to
    // createMesService. Nothing is cached.
    return provideMesService(module, configProvider.get(), stringProvider.get());
  }
}
