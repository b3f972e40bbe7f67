package com.selvelix.login.lib.network;

import d.b.d_2;

import java.security.cert.X509Certificate;

/**
 * Asks the module for the certificate array on every get(); TlsConfigFactory takes this array type
 * as input.
 */
public final class CertificatesFactory implements d_2<X509Certificate[]> {
  private final NetworkSecurityModule module;

  public CertificatesFactory(NetworkSecurityModule module) {
    this.module = module;
  }

  public static CertificatesFactory create(NetworkSecurityModule module) {
    return new CertificatesFactory(module);
  }

  public static X509Certificate[] provide(NetworkSecurityModule module) {
    return d.b.i_2.f(module.certificates());
  }

  @Override
  public X509Certificate[] get() {
    return provide(module);
  }
}
