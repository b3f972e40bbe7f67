package com.selvelix.login.lib.network;

import com.selvelix.login.lib.pref.SdkPreferences;

import d.b.d_2;

import javax.net.ssl.HostnameVerifier;

/**
 * verifier and preferences are read on every get() and a new SslOptions is built.
 * OkHttpClientFactory takes SslOptions together with PinnedTrustManager.
 */
public final class SslConfigFactory implements d_2<NetworkSecurityModule.SslOptions> {
  private final g.a.a<HostnameVerifier> verifier;

  private final g.a.a<SdkPreferences> preferences;

  public SslConfigFactory(g.a.a<HostnameVerifier> verifier,
      g.a.a<SdkPreferences> preferences) {
    this.verifier = verifier;
    this.preferences = preferences;
  }

  public static SslConfigFactory create(g.a.a<HostnameVerifier> verifier,
      g.a.a<SdkPreferences> preferences) {
    return new SslConfigFactory(verifier, preferences);
  }

  public static NetworkSecurityModule.SslOptions provide(HostnameVerifier verifier,
      SdkPreferences preferences) {
    return new NetworkSecurityModule.SslOptions(verifier, preferences);
  }

  @Override
  public NetworkSecurityModule.SslOptions get() {
    return provide(verifier.get(), preferences.get());
  }
}
