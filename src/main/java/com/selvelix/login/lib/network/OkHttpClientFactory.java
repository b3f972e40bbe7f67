package com.selvelix.login.lib.network;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

/**
 * The module is a plain instance, fixed at construction, while config and sslOptions are read
 * again on each get().
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkSecurityModule module;

  private final javax.inject.Provider<PinnedTrustManager> config;

  private final javax.inject.Provider<NetworkSecurityModule.SslOptions> sslOptions;

  public OkHttpClientFactory(NetworkSecurityModule module,
      javax.inject.Provider<PinnedTrustManager> config,
      javax.inject.Provider<NetworkSecurityModule.SslOptions> sslOptions) {
    this.module = module;
    this.config = config;
    this.sslOptions = sslOptions;
  }

  public static OkHttpClientFactory create(NetworkSecurityModule module,
      javax.inject.Provider<PinnedTrustManager> config,
      javax.inject.Provider<NetworkSecurityModule.SslOptions> sslOptions) {
    return new OkHttpClientFactory(module, config, sslOptions);
  }

  /**
   * config is the PinnedTrustManager that TlsConfigFactory builds from the certificates and the
   * SSL flag.
   */
  public static OkHttpClient provide(NetworkSecurityModule module, PinnedTrustManager config,
      NetworkSecurityModule.SslOptions sslOptions) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.okHttpClient(config, sslOptions));
  }

  @Override
  public OkHttpClient get() {
    return provide(module, config.get(), sslOptions.get());
  }
}
