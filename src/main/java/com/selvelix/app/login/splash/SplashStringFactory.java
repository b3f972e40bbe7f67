/*
 * Supplies a String to Dagger by asking SplashModule.getDefaultEndpoint for it with the current
 * SplashScreenActivity, resolving the activity provider on every get().
 */
package com.selvelix.app.login.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashStringFactory implements Factory<String> {
  private final SplashModule module;

  private final Provider<SplashScreenActivity> activity;

  public SplashStringFactory(SplashModule module, Provider<SplashScreenActivity> activity) {
    this.module = module;
    this.activity = activity;
  }

  public static SplashStringFactory create(SplashModule module,
      Provider<SplashScreenActivity> activity) {
    return new SplashStringFactory(module, activity);
  }

  public static String provideString(SplashModule instance, SplashScreenActivity activity) {
    // A null result from getDefaultEndpoint fails here with a NullPointerException instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.getDefaultEndpoint(activity));
  }

  @Override
  public String get() {
    return provideString(module, activity.get());
  }
}
