/*
 * Dagger factory producing the download endpoint string from a base endpoint and a port, combined
 * by CompanyConfig.changePort each time get() runs.
 */
package com.selvelix.login.lib.pref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The login endpoint with the download service port.
 */
public final class DownloadEndpointProvider implements Factory<String> {
  private final CompanyConfig module;

  private final Provider<String> endpointProvider;
  /**
   * Kept as a Provider<Integer>, so the port is read at get() time and may be null when handed to
   * changePort.
   */
  private final Provider<Integer> portProvider;

  public DownloadEndpointProvider(CompanyConfig module, Provider<String> endpointProvider, Provider<Integer> portProvider) {
    this.module = module;
    this.endpointProvider = endpointProvider;
    this.portProvider = portProvider;
  }

  public static DownloadEndpointProvider create(CompanyConfig module, Provider<String> endpointProvider, Provider<Integer> portProvider) {
    return new DownloadEndpointProvider(module, endpointProvider, portProvider);
  }

  /**
   * Fails with a NullPointerException when changePort returns null.
   */
  public static String buildEndpoint(CompanyConfig module, String endpoint, Integer port) {
    return Preconditions.checkNotNullFromProvides(module.changePort(endpoint, port));
  }

  @Override
  public String get() {
    return buildEndpoint(module, endpointProvider.get(), portProvider.get());
  }
}
