/*
 * Supplies the HostnameVerifier returned by NetworkSecurityModule.hostnameVerifier(), asking the
 * stored module on every get() call.
 */
package com.selvelix.login.lib.network;

import dagger.internal.Factory;

import javax.net.ssl.HostnameVerifier;

public final class HostnameVerifierFactory implements Factory<HostnameVerifier> {
  private final NetworkSecurityModule module;

  public HostnameVerifierFactory(NetworkSecurityModule module) {
    this.module = module;
  }

  public static HostnameVerifierFactory create(NetworkSecurityModule module) {
    return new HostnameVerifierFactory(module);
  }

  public static HostnameVerifier provide(NetworkSecurityModule module) {
    // Rejects a null verifier with NullPointerException, so a consumer never receives null through
    // this factory.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.hostnameVerifier());
  }

  @Override
  public HostnameVerifier get() {
    return provide(module);
  }
}
