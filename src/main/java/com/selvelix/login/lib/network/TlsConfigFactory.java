package com.selvelix.login.lib.network;

import androidx.databinding.ObservableBoolean;

import d.b.d_2;

import java.security.cert.X509Certificate;

/**
 * Builds a new PinnedTrustManager per get() from the certificate array and the SSL flag. The flag
 * is passed as the ObservableBoolean object, not its current boolean value.
 */
public final class TlsConfigFactory implements d_2<PinnedTrustManager> {
  private final g.a.a<X509Certificate[]> certificates;

  private final g.a.a<ObservableBoolean> sslEnabled;

  public TlsConfigFactory(g.a.a<X509Certificate[]> certificates,
      g.a.a<ObservableBoolean> sslEnabled) {
    this.certificates = certificates;
    this.sslEnabled = sslEnabled;
  }

  public static TlsConfigFactory create(g.a.a<X509Certificate[]> certificates,
      g.a.a<ObservableBoolean> sslEnabled) {
    return new TlsConfigFactory(certificates, sslEnabled);
  }

  public static PinnedTrustManager provide(X509Certificate[] certificates,
      ObservableBoolean sslEnabled) {
    return new PinnedTrustManager(certificates, sslEnabled);
  }

  @Override
  public PinnedTrustManager get() {
    return provide(certificates.get(), sslEnabled.get());
  }
}
