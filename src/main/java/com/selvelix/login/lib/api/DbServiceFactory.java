package com.selvelix.login.lib.api;

import com.selvelix.login.lib.api.dbs.DbServiceInternal;

import com.selvelix.login.lib.network.RetrofitProvider;

import d.b.d_2;

import g.a.a;

public final class DbServiceFactory implements d_2<DbServiceInternal> {
  private final ServiceFactory module;

  private final a<RetrofitProvider> configProvider;

  private final a<String> stringProvider;

  /**
   * Providers are stored unread. The RetrofitProvider and base URL are resolved only when get()
   * runs.
   */
  public DbServiceFactory(
      ServiceFactory module, a<RetrofitProvider> configProvider, a<String> stringProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.stringProvider = stringProvider;
  }

  public static DbServiceFactory create(
      ServiceFactory module, a<RetrofitProvider> configProvider, a<String> stringProvider) {
    return new DbServiceFactory(module, configProvider, stringProvider);
  }

  public static DbServiceInternal provideDbService(
      ServiceFactory module, RetrofitProvider retrofitProvider, String baseUrl) {
    return d.b.i_2.f(module.createDbService(retrofitProvider, baseUrl));
  }

  @Override
  public DbServiceInternal get() {
    // No caching here: each call reads both providers again, RetrofitProvider first, then the URL
    // string.
    return provideDbService(module, configProvider.get(), stringProvider.get());
  }
}
