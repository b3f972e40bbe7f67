/*
 * Provides an ActivityNavigator by handing the current SplashScreenActivity to
 * SplashModule.provideBaseActivity. get() resolves the activity provider on each call and
 * delegates to provideNavigator.
 */
package com.selvelix.app.login.splash;

import com.belritec.support.activity.ActivityNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashNavigatorFactory implements Factory<ActivityNavigator> {
  private final SplashModule module;

  private final Provider<SplashScreenActivity> activity;

  public SplashNavigatorFactory(SplashModule module, Provider<SplashScreenActivity> activity) {
    this.module = module;
    this.activity = activity;
  }

  public static ActivityNavigator provideNavigator(SplashModule instance,
      SplashScreenActivity activity) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null navigator never reaches the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideBaseActivity(activity));
  }

  public static SplashNavigatorFactory create(SplashModule module,
      Provider<SplashScreenActivity> activity) {
    return new SplashNavigatorFactory(module, activity);
  }

  @Override
  public ActivityNavigator get() {
    return provideNavigator(module, activity.get());
  }
}
