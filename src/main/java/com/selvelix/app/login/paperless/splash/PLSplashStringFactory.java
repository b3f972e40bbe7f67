/*
 * Supplies the default endpoint string by asking PLSplashModule.getDefaultEndpoint for the current
 * PLSplashScreenActivity. The value is recomputed on every get(), since this factory keeps no
 * cache.
 */
package com.selvelix.app.login.paperless.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PLSplashStringFactory implements Factory<String> {
  private final PLSplashModule module;

  private final Provider<PLSplashScreenActivity> activity;

  public PLSplashStringFactory(PLSplashModule module, Provider<PLSplashScreenActivity> activity) {
    this.module = module;
    this.activity = activity;
  }

  public static PLSplashStringFactory create(PLSplashModule module,
      Provider<PLSplashScreenActivity> activity) {
    return new PLSplashStringFactory(module, activity);
  }

  /**
   * Proxy method to supply string.
   */
  public static String provideDefaultEndpoint(PLSplashModule module,
      PLSplashScreenActivity activity) {
    // A null endpoint fails here with NullPointerException, so consumers can rely on receiving a
    // non-null string.
    return Preconditions.checkNotNullFromProvides(module.getDefaultEndpoint(activity));
  }

  @Override
  public String get() {
    return provideDefaultEndpoint(module, activity.get());
  }
}
