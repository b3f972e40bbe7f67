/*
 * Supplies the ObservableBoolean that NetworkSecurityModule.sslEnabled() derives from the SDK
 * preferences. The module is a plain instance fixed at construction, while the preferences are
 * resolved again on each get().
 */
package com.selvelix.login.lib.network;

import androidx.databinding.ObservableBoolean;

import com.selvelix.login.lib.pref.SdkPreferences;

import dagger.internal.Factory;

public final class SslEnabledFactory implements Factory<ObservableBoolean> {
  private final NetworkSecurityModule module;

  private final javax.inject.Provider<SdkPreferences> preferences;

  public SslEnabledFactory(NetworkSecurityModule module,
      javax.inject.Provider<SdkPreferences> preferences) {
    this.module = module;
    this.preferences = preferences;
  }

  public static SslEnabledFactory create(NetworkSecurityModule module,
      javax.inject.Provider<SdkPreferences> preferences) {
    return new SslEnabledFactory(module, preferences);
  }

  public static ObservableBoolean provide(NetworkSecurityModule module,
      SdkPreferences preferences) {
    // A null flag from the module raises NullPointerException here. ObservableBoolean is mutable,
    // so whoever holds the returned object sees later set() calls made on it.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.sslEnabled(preferences));
  }

  @Override
  public ObservableBoolean get() {
    return provide(module, preferences.get());
  }
}
