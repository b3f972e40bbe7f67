/*
 * Supplies a DbsRepository built from a DbServiceInternal and the company preferences. get()
 * resolves both providers on every call and passes them to the static provide(), which constructs
 * a new repository each time.
 */
package com.selvelix.login.lib.api.dbs;

import com.selvelix.login.lib.pref.CompanyPreferences;

import dagger.internal.Factory;

public final class DbServiceFactory implements Factory<DbsRepository> {
  private final javax.inject.Provider<DbServiceInternal> service;

  private final javax.inject.Provider<CompanyPreferences> prefs;

  public DbServiceFactory(javax.inject.Provider<DbServiceInternal> service,
      javax.inject.Provider<CompanyPreferences> prefs) {
    this.service = service;
    this.prefs = prefs;
  }

  public static DbServiceFactory create(javax.inject.Provider<DbServiceInternal> service,
      javax.inject.Provider<CompanyPreferences> prefs) {
    return new DbServiceFactory(service, prefs);
  }

  /**
   * Static entry point that builds the repository from already resolved values, usable without a
   * factory instance.
   */
  public static DbsRepository provide(DbServiceInternal service, CompanyPreferences prefs) {
    return new DbsRepository(service, prefs);
  }

  @Override
  public DbsRepository get() {
    return provide(service.get(), prefs.get());
  }
}
