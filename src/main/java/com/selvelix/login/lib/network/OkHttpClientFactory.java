package com.selvelix.login.lib.network;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

/**
 * The module is a plain instance, fixed at construction, while trustManager and sslOptions are
 * read again on each get().
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkSecurityModule module;

  private final javax.inject.Provider<PinnedTrustManager> trustManager;

  private final javax.inject.Provider<NetworkSecurityModule.SslOptions> sslOptions;

  public OkHttpClientFactory(NetworkSecurityModule module,
      javax.inject.Provider<PinnedTrustManager> trustManager,
      javax.inject.Provider<NetworkSecurityModule.SslOptions> sslOptions) {
    this.module = module;
    this.trustManager = trustManager;
    this.sslOptions = sslOptions;
  }

  public static OkHttpClientFactory create(NetworkSecurityModule module,
      javax.inject.Provider<PinnedTrustManager> trustManager,
      javax.inject.Provider<NetworkSecurityModule.SslOptions> sslOptions) {
    return new OkHttpClientFactory(module, trustManager, sslOptions);
  }

  /**
   * trustManager is the PinnedTrustManager that TlsConfigFactory builds from the certificates and
   * the SSL flag.
   */
  public static OkHttpClient provide(NetworkSecurityModule module, PinnedTrustManager trustManager,
      NetworkSecurityModule.SslOptions sslOptions) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.okHttpClient(trustManager, sslOptions));
  }

  @Override
  public OkHttpClient get() {
    return provide(module, trustManager.get(), sslOptions.get());
  }
}
