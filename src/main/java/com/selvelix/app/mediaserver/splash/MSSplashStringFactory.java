package com.selvelix.app.mediaserver.splash;

import d.b.d_2;
import d.b.i_2;

/**
 * Supplies a String taken from MSSplashModule.provideDefaultEndpoint for the splash activity.
 */
public final class MSSplashStringFactory implements d_2<String> {
  private final MSSplashModule module;

  private final g.a.a<MSSplashScreenActivity> activityProvider;

  public MSSplashStringFactory(
      MSSplashModule module,
      g.a.a<MSSplashScreenActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public String get() {
    // Recomputed on each get() from the current activity.
    return provideString(module, activityProvider.get());
  }

  public static MSSplashStringFactory create(
      MSSplashModule module,
      g.a.a<MSSplashScreenActivity> activityProvider) {
    return new MSSplashStringFactory(module, activityProvider);
  }

  public static String provideString(MSSplashModule module, MSSplashScreenActivity activity) {
    return i_2.f(module.provideDefaultEndpoint(activity));
  }
}
