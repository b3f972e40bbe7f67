/*
 * Supplies an ActivityNavigator by passing the PLSplashScreenActivity from its provider to
 * PLSplashModule.asActivityHost. One module instance serves every get() call, and the activity is
 * looked up again on each call.
 */
package com.selvelix.app.login.paperless.splash;

import com.belritec.support.activity.ActivityNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PLSplashProgressFactory implements Factory<ActivityNavigator> {
  private final PLSplashModule module;

  private final Provider<PLSplashScreenActivity> activity;

  public PLSplashProgressFactory(
      PLSplashModule module,
      Provider<PLSplashScreenActivity> activity) {
    this.module = module;
    this.activity = activity;
  }

  public static ActivityNavigator provideProgress(PLSplashModule module,
      PLSplashScreenActivity activity) {
    // checkNotNullFromProvides turns a null from asActivityHost into a NullPointerException at
    // this point.
    return Preconditions.checkNotNullFromProvides(module.asActivityHost(activity));
  }

  public static PLSplashProgressFactory create(
      PLSplashModule module,
      Provider<PLSplashScreenActivity> activity) {
    return new PLSplashProgressFactory(module, activity);
  }

  @Override
  public ActivityNavigator get() {
    return provideProgress(module, activity.get());
  }
}
