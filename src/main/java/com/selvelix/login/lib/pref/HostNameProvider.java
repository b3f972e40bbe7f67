/*
 * Dagger factory that reads the host string from CompanyPreferences through
 * CompanyConfig.hostEndpoint, resolving the preferences anew on each get().
 */
package com.selvelix.login.lib.pref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The host of the company endpoint.
 */
public final class HostNameProvider implements Factory<String> {
  private final CompanyConfig module;

  private final Provider<CompanyPreferences> companyPreferencesProvider;

  public HostNameProvider(CompanyConfig module, Provider<CompanyPreferences> companyPreferencesProvider) {
    this.module = module;
    this.companyPreferencesProvider = companyPreferencesProvider;
  }

  public static HostNameProvider create(CompanyConfig module, Provider<CompanyPreferences> companyPreferencesProvider) {
    return new HostNameProvider(module, companyPreferencesProvider);
  }

  /**
   * Throws a NullPointerException when hostEndpoint yields null, so injected host names are never
   * null.
   */
  public static String getHostName(CompanyConfig module, CompanyPreferences companyPreferences) {
    return Preconditions.checkNotNullFromProvides(module.hostEndpoint(companyPreferences));
  }

  /**
   * Nothing is cached here; a different CompanyPreferences instance from the provider is used on
   * the next call.
   */
  @Override
  public String get() {
    return getHostName(module, companyPreferencesProvider.get());
  }
}
