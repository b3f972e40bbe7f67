/*
 * Supplies a String by passing the MSSplashScreenActivity from the activity provider to
 * MSSplashModule.provideDefaultEndpoint on each get. The static provideString makes the module
 * call and throws through Preconditions.checkNotNullFromProvides when the module returns null, so
 * a null endpoint never reaches consumers.
 */
package com.selvelix.app.mediaserver.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MSSplashStringFactory implements Factory<String> {
  private final MSSplashModule module;

  private final javax.inject.Provider<MSSplashScreenActivity> activityProvider;

  public MSSplashStringFactory(
      MSSplashModule module,
      javax.inject.Provider<MSSplashScreenActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public String get() {
    // Recomputed on every call, with no caching.
    return provideString(module, activityProvider.get());
  }

  public static MSSplashStringFactory create(
      MSSplashModule module,
      javax.inject.Provider<MSSplashScreenActivity> activityProvider) {
    return new MSSplashStringFactory(module, activityProvider);
  }

  public static String provideString(MSSplashModule module, MSSplashScreenActivity activity) {
    return Preconditions.checkNotNullFromProvides(module.provideDefaultEndpoint(activity));
  }
}
