/*
 * Dagger factory for the JWT string: each get() asks the CompanyPreferences provider and passes
 * the result to CompanyConfig.jwtOf.
 */
package com.selvelix.login.lib.pref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The JWT of the stored login, or "".
 */
public final class AuthTokenProvider implements Factory<String> {
  private final CompanyConfig module;

  private final Provider<CompanyPreferences> companyPreferencesProvider;

  public AuthTokenProvider(CompanyConfig module, Provider<CompanyPreferences> companyPreferencesProvider) {
    this.module = module;
    this.companyPreferencesProvider = companyPreferencesProvider;
  }

  public static AuthTokenProvider create(CompanyConfig module, Provider<CompanyPreferences> companyPreferencesProvider) {
    return new AuthTokenProvider(module, companyPreferencesProvider);
  }

  /**
   * A null from jwtOf fails here with a NullPointerException rather than reaching the injected
   * String.
   */
  public static String getAuthToken(CompanyConfig module, CompanyPreferences companyPreferences) {
    return Preconditions.checkNotNullFromProvides(module.jwtOf(companyPreferences));
  }

  /**
   * Resolves CompanyPreferences on every call, so the token follows whatever instance that
   * provider returns.
   */
  @Override
  public String get() {
    return getAuthToken(module, companyPreferencesProvider.get());
  }
}
