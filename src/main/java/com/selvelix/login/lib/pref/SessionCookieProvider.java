/*
 * Dagger factory for an HttpCookie read from CompanyPreferences through
 * CompanyConfig.sessionCookie, resolving the preferences on each get().
 */
package com.selvelix.login.lib.pref;

import dagger.internal.Factory;
import java.net.HttpCookie;
import javax.inject.Provider;

/**
 * The AcctID cookie of the selected database; may be null.
 */
public final class SessionCookieProvider implements Factory<HttpCookie> {
  private final CompanyConfig module;

  private final Provider<CompanyPreferences> companyPreferencesProvider;

  public SessionCookieProvider(CompanyConfig module, Provider<CompanyPreferences> companyPreferencesProvider) {
    this.module = module;
    this.companyPreferencesProvider = companyPreferencesProvider;
  }

  public static SessionCookieProvider create(CompanyConfig module, Provider<CompanyPreferences> companyPreferencesProvider) {
    return new SessionCookieProvider(module, companyPreferencesProvider);
  }

  /**
   * Unlike the String factories beside it, this skips checkNotNullFromProvides, so a null cookie
   * from sessionCookie is returned as is and consumers must handle it.
   */
  public static HttpCookie getSessionCookie(CompanyConfig module, CompanyPreferences companyPreferences) {
    return module.sessionCookie(companyPreferences);
  }

  @Override
  public HttpCookie get() {
    return getSessionCookie(module, companyPreferencesProvider.get());
  }
}
