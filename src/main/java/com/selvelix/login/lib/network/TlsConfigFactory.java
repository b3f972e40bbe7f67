/*
 * Builds a PinnedTrustManager from the certificate array and the SSL-enabled flag. It resolves
 * both providers on each get() and returns a new trust manager every time.
 */
package com.selvelix.login.lib.network;

import androidx.databinding.ObservableBoolean;

import dagger.internal.Factory;

import java.security.cert.X509Certificate;

public final class TlsConfigFactory implements Factory<PinnedTrustManager> {
  /**
   * Both providers are resolved only inside get(), so obtaining the certificates is deferred until
   * a trust manager is requested.
   */
  private final javax.inject.Provider<X509Certificate[]> certificates;

  private final javax.inject.Provider<ObservableBoolean> sslEnabled;

  public TlsConfigFactory(javax.inject.Provider<X509Certificate[]> certificates,
      javax.inject.Provider<ObservableBoolean> sslEnabled) {
    this.certificates = certificates;
    this.sslEnabled = sslEnabled;
  }

  public static TlsConfigFactory create(javax.inject.Provider<X509Certificate[]> certificates,
      javax.inject.Provider<ObservableBoolean> sslEnabled) {
    return new TlsConfigFactory(certificates, sslEnabled);
  }

  public static PinnedTrustManager provide(X509Certificate[] certificates,
      ObservableBoolean sslEnabled) {
    // The flag is passed as the ObservableBoolean object and not as a boolean taken from its
    // get(), so no flag value is read at this point.
    return new PinnedTrustManager(certificates, sslEnabled);
  }

  @Override
  public PinnedTrustManager get() {
    return provide(certificates.get(), sslEnabled.get());
  }
}
