package com.selvelix.login.lib.network;

import d.b.d_2;

import h.a0;

/**
 * The module is a plain instance, fixed at construction, while config and sslOptions are read
 * again on each get().
 */
public final class OkHttpClientFactory implements d_2<a0> {
  private final NetworkSecurityModule module;

  private final g.a.a<PinnedTrustManager> config;

  private final g.a.a<NetworkSecurityModule.SslOptions> sslOptions;

  public OkHttpClientFactory(NetworkSecurityModule module,
      g.a.a<PinnedTrustManager> config,
      g.a.a<NetworkSecurityModule.SslOptions> sslOptions) {
    this.module = module;
    this.config = config;
    this.sslOptions = sslOptions;
  }

  public static OkHttpClientFactory create(NetworkSecurityModule module,
      g.a.a<PinnedTrustManager> config,
      g.a.a<NetworkSecurityModule.SslOptions> sslOptions) {
    return new OkHttpClientFactory(module, config, sslOptions);
  }

  /**
   * config is the PinnedTrustManager that TlsConfigFactory builds from the certificates and the
   * SSL flag.
   */
  public static a0 provide(NetworkSecurityModule module, PinnedTrustManager config,
      NetworkSecurityModule.SslOptions sslOptions) {
    return d.b.i_2.f(module.okHttpClient(config, sslOptions));
  }

  @Override
  public a0 get() {
    return provide(module, config.get(), sslOptions.get());
  }
}
