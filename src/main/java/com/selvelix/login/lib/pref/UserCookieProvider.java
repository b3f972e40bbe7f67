/*
 * Dagger factory that reads an HttpCookie from CompanyPreferences through
 * CompanyConfig.loginSessionCookie, asking the preferences provider anew on each get().
 */
package com.selvelix.login.lib.pref;

import dagger.internal.Factory;
import java.net.HttpCookie;
import javax.inject.Provider;

/**
 * The login session cookie (Set-Cookie of jwt/login); may be null.
 */
public final class UserCookieProvider implements Factory<HttpCookie> {
  private final CompanyConfig module;

  private final Provider<CompanyPreferences> companyPreferencesProvider;

  public UserCookieProvider(CompanyConfig module, Provider<CompanyPreferences> companyPreferencesProvider) {
    this.module = module;
    this.companyPreferencesProvider = companyPreferencesProvider;
  }

  public static UserCookieProvider create(CompanyConfig module, Provider<CompanyPreferences> companyPreferencesProvider) {
    return new UserCookieProvider(module, companyPreferencesProvider);
  }

  /**
   * No null check is applied, so when loginSessionCookie returns null, that null is what gets
   * injected.
   */
  public static HttpCookie getUserCookie(CompanyConfig module, CompanyPreferences companyPreferences) {
    return module.loginSessionCookie(companyPreferences);
  }

  @Override
  public HttpCookie get() {
    return getUserCookie(module, companyPreferencesProvider.get());
  }
}
