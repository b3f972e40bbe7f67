package com.selvelix.login.lib.api.dbs;

import com.selvelix.login.lib.pref.CompanyPreferences;

import d.b.d_2;

/**
 * Each get() reads both sources again and returns a new DbsRepository; nothing is cached here.
 */
public final class DbServiceFactory implements d_2<DbsRepository> {
  private final g.a.a<DbServiceInternal> service;

  private final g.a.a<CompanyPreferences> prefs;

  public DbServiceFactory(g.a.a<DbServiceInternal> service,
      g.a.a<CompanyPreferences> prefs) {
    this.service = service;
    this.prefs = prefs;
  }

  public static DbServiceFactory create(g.a.a<DbServiceInternal> service,
      g.a.a<CompanyPreferences> prefs) {
    return new DbServiceFactory(service, prefs);
  }

  /**
   * Builds from values that are already read, bypassing the stored sources.
   */
  public static DbsRepository provide(DbServiceInternal service, CompanyPreferences prefs) {
    return new DbsRepository(service, prefs);
  }

  @Override
  public DbsRepository get() {
    return provide(service.get(), prefs.get());
  }
}
