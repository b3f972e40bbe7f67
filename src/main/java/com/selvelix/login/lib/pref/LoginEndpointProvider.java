/*
 * Dagger factory that produces an endpoint string by passing CompanyPreferences and a port, both
 * resolved on each get(), to CompanyConfig.endpointWithPort.
 */
package com.selvelix.login.lib.pref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The company endpoint with the login service port; the other endpoints are built on it.
 */
public final class LoginEndpointProvider implements Factory<String> {
  private final CompanyConfig module;

  private final Provider<CompanyPreferences> companyPreferencesProvider;
  /**
   * Boxed, so a null port is passed through to endpointWithPort as is.
   */
  private final Provider<Integer> portProvider;

  public LoginEndpointProvider(CompanyConfig module, Provider<CompanyPreferences> companyPreferencesProvider, Provider<Integer> portProvider) {
    this.module = module;
    this.companyPreferencesProvider = companyPreferencesProvider;
    this.portProvider = portProvider;
  }

  public static LoginEndpointProvider create(CompanyConfig module, Provider<CompanyPreferences> companyPreferencesProvider, Provider<Integer> portProvider) {
    return new LoginEndpointProvider(module, companyPreferencesProvider, portProvider);
  }

  /**
   * Unlike the endpoint factories that take an endpoint string, this one starts from
   * CompanyPreferences; a null from endpointWithPort throws a NullPointerException.
   */
  public static String getEndpoint(CompanyConfig module, CompanyPreferences companyPreferences, Integer port) {
    return Preconditions.checkNotNullFromProvides(module.endpointWithPort(companyPreferences, port));
  }

  @Override
  public String get() {
    return getEndpoint(module, companyPreferencesProvider.get(), portProvider.get());
  }
}
