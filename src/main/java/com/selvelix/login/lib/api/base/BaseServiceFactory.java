/*
 * Builds a LoginRepository for Dagger from four providers: the base service, two preference stores
 * and the push service. get() resolves three of them immediately. It wraps the PushyService
 * provider in a new caching Lazy, so the push service is only fetched when the repository first
 * reads it, and then at most once for that repository. Each get() returns a new repository with
 * its own Lazy.
 */
package com.selvelix.login.lib.api.base;

import com.selvelix.login.lib.api.pushy.PushyService;
import com.selvelix.login.lib.pref.CompanyPreferences;
import com.selvelix.login.lib.pref.SdkPreferences;

import dagger.internal.Factory;

public final class BaseServiceFactory implements Factory<LoginRepository> {
  private final javax.inject.Provider<LIBaseServiceInternal> service;

  /**
   * Kept as a provider and never resolved here, so get() can defer it through DoubleCheck.lazy
   * instead of building the push service together with the repository.
   */
  private final javax.inject.Provider<PushyService> pushy;

  private final javax.inject.Provider<SdkPreferences> preferences;

  private final javax.inject.Provider<CompanyPreferences> prefs;

  public BaseServiceFactory(javax.inject.Provider<LIBaseServiceInternal> service,
      javax.inject.Provider<PushyService> pushy, javax.inject.Provider<SdkPreferences> preferences,
      javax.inject.Provider<CompanyPreferences> prefs) {
    this.service = service;
    this.pushy = pushy;
    this.preferences = preferences;
    this.prefs = prefs;
  }

  public static BaseServiceFactory create(javax.inject.Provider<LIBaseServiceInternal> service,
      javax.inject.Provider<PushyService> pushy, javax.inject.Provider<SdkPreferences> preferences,
      javax.inject.Provider<CompanyPreferences> prefs) {
    return new BaseServiceFactory(service, pushy, preferences, prefs);
  }

  /**
   * pushy arrives wrapped in dagger.Lazy rather than as a PushyService; callers must wrap it before
   * calling this directly.
   */
  public static LoginRepository provide(LIBaseServiceInternal service, dagger.Lazy<PushyService> pushy,
      SdkPreferences preferences, CompanyPreferences prefs) {
    return new LoginRepository(service, pushy, preferences, prefs);
  }

  @Override
  public LoginRepository get() {
    // The pushy service is handed over lazily.
    return provide(service.get(), dagger.internal.DoubleCheck.lazy(pushy), preferences.get(), prefs.get());
  }
}
