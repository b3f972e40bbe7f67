/*
 * Dagger factory that turns a base endpoint and a port into the media endpoint string through
 * CompanyConfig.buildPortUrl, resolving both inputs again on every get().
 */
package com.selvelix.login.lib.pref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The login endpoint with the media service port.
 */
public final class MediaEndpointProvider implements Factory<String> {
  private final CompanyConfig module;

  private final Provider<String> endpointProvider;
  /**
   * The port is a boxed Integer, passed to buildPortUrl without any check in this class.
   */
  private final Provider<Integer> portProvider;

  public MediaEndpointProvider(CompanyConfig module, Provider<String> endpointProvider, Provider<Integer> portProvider) {
    this.module = module;
    this.endpointProvider = endpointProvider;
    this.portProvider = portProvider;
  }

  public static MediaEndpointProvider create(CompanyConfig module, Provider<String> endpointProvider, Provider<Integer> portProvider) {
    return new MediaEndpointProvider(module, endpointProvider, portProvider);
  }

  /**
   * Throws a NullPointerException when buildPortUrl returns null.
   */
  public static String buildEndpoint(CompanyConfig module, String endpoint, Integer port) {
    return Preconditions.checkNotNullFromProvides(module.buildPortUrl(endpoint, port));
  }

  /**
   * Fetches the endpoint, then the port, in argument order, before calling buildPortUrl.
   */
  @Override
  public String get() {
    return buildEndpoint(module, endpointProvider.get(), portProvider.get());
  }
}
