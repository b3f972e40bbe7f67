/*
 * Exposes the X509Certificate array from NetworkSecurityModule.certificates(), calling the stored
 * module again on each get().
 */
package com.selvelix.login.lib.network;

import dagger.internal.Factory;

import java.security.cert.X509Certificate;

public final class CertificatesFactory implements Factory<X509Certificate[]> {
  private final NetworkSecurityModule module;

  public CertificatesFactory(NetworkSecurityModule module) {
    this.module = module;
  }

  public static CertificatesFactory create(NetworkSecurityModule module) {
    return new CertificatesFactory(module);
  }

  public static X509Certificate[] provide(NetworkSecurityModule module) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null. An empty
    // array passes through unchanged.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.certificates());
  }

  @Override
  public X509Certificate[] get() {
    return provide(module);
  }
}
