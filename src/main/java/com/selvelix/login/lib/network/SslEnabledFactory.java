package com.selvelix.login.lib.network;

import androidx.databinding.ObservableBoolean;

import com.selvelix.login.lib.pref.SdkPreferences;

import d.b.d_2;

/**
 * The flag comes from module.sslEnabled(preferences), so preferences must be readable first.
 * TlsConfigFactory takes this flag alongside the certificates.
 */
public final class SslEnabledFactory implements d_2<ObservableBoolean> {
  private final NetworkSecurityModule module;

  private final g.a.a<SdkPreferences> preferences;

  public SslEnabledFactory(NetworkSecurityModule module,
      g.a.a<SdkPreferences> preferences) {
    this.module = module;
    this.preferences = preferences;
  }

  public static SslEnabledFactory create(NetworkSecurityModule module,
      g.a.a<SdkPreferences> preferences) {
    return new SslEnabledFactory(module, preferences);
  }

  public static ObservableBoolean provide(NetworkSecurityModule module,
      SdkPreferences preferences) {
    return d.b.i_2.f(module.sslEnabled(preferences));
  }

  @Override
  public ObservableBoolean get() {
    return provide(module, preferences.get());
  }
}
