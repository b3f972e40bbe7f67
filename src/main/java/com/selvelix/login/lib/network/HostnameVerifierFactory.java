package com.selvelix.login.lib.network;

import d.b.d_2;

import javax.net.ssl.HostnameVerifier;

/**
 * Calls module.hostnameVerifier() on every get(); SslConfigFactory takes this verifier type as
 * input.
 */
public final class HostnameVerifierFactory implements d_2<HostnameVerifier> {
  private final NetworkSecurityModule module;

  public HostnameVerifierFactory(NetworkSecurityModule module) {
    this.module = module;
  }

  public static HostnameVerifierFactory create(NetworkSecurityModule module) {
    return new HostnameVerifierFactory(module);
  }

  public static HostnameVerifier provide(NetworkSecurityModule module) {
    return d.b.i_2.f(module.hostnameVerifier());
  }

  @Override
  public HostnameVerifier get() {
    return provide(module);
  }
}
