/*
 * Builds NetworkSecurityModule.SslOptions from a HostnameVerifier and the SDK preferences. get()
 * resolves the verifier first and then the preferences, and constructs a new options object each
 * time. No null check is applied, because the value comes from a constructor.
 */
package com.selvelix.login.lib.network;

import com.selvelix.login.lib.pref.SdkPreferences;

import dagger.internal.Factory;

import javax.net.ssl.HostnameVerifier;

public final class SslConfigFactory implements Factory<NetworkSecurityModule.SslOptions> {
  private final javax.inject.Provider<HostnameVerifier> verifier;

  private final javax.inject.Provider<SdkPreferences> preferences;

  public SslConfigFactory(javax.inject.Provider<HostnameVerifier> verifier,
      javax.inject.Provider<SdkPreferences> preferences) {
    this.verifier = verifier;
    this.preferences = preferences;
  }

  public static SslConfigFactory create(javax.inject.Provider<HostnameVerifier> verifier,
      javax.inject.Provider<SdkPreferences> preferences) {
    return new SslConfigFactory(verifier, preferences);
  }

  /**
   * Direct callers pass resolved values. The options object receives the preferences object
   * itself, not a setting already read from it.
   */
  public static NetworkSecurityModule.SslOptions provide(HostnameVerifier verifier,
      SdkPreferences preferences) {
    return new NetworkSecurityModule.SslOptions(verifier, preferences);
  }

  @Override
  public NetworkSecurityModule.SslOptions get() {
    return provide(verifier.get(), preferences.get());
  }
}
