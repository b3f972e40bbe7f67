/*
 * Supplies a DbServiceInternal to Dagger. get() reads a RetrofitProvider and a String from the two
 * injected providers and hands them, with the ServiceFactory module, to the static provide method,
 * which calls module.createDbService. The class keeps no built instance, so every get() call
 * reaches the module again.
 */
package com.selvelix.login.lib.api;

import com.selvelix.login.lib.api.dbs.DbServiceInternal;

import com.selvelix.login.lib.network.RetrofitProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DbServiceFactory implements Factory<DbServiceInternal> {
  private final ServiceFactory module;

  private final Provider<RetrofitProvider> configProvider;

  private final Provider<String> stringProvider;

  public DbServiceFactory(
      ServiceFactory module, Provider<RetrofitProvider> configProvider, Provider<String> stringProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.stringProvider = stringProvider;
  }

  public static DbServiceFactory create(
      ServiceFactory module, Provider<RetrofitProvider> configProvider, Provider<String> stringProvider) {
    return new DbServiceFactory(module, configProvider, stringProvider);
  }

  /**
   * Usable without providers. checkNotNullFromProvides throws a NullPointerException if
   * createDbService returns null, instead of passing null on.
   */
  public static DbServiceInternal provideDbService(
      ServiceFactory module, RetrofitProvider retrofitProvider, String baseUrl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createDbService(retrofitProvider, baseUrl));
  }

  @Override
  public DbServiceInternal get() {
    return provideDbService(module, configProvider.get(), stringProvider.get());
  }
}
