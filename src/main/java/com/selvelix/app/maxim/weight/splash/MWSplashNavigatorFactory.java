/*
 * Supplies an ActivityNavigator for the splash screen by passing the MWSplashScreenActivity from
 * its Provider to SplashProviders.asSupportHost. The SplashProviders instance is fixed at
 * construction and shared by every get(), while the activity is looked up again on each call.
 */
package com.selvelix.app.maxim.weight.splash;

import com.belritec.support.activity.ActivityNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MWSplashNavigatorFactory implements Factory<ActivityNavigator> {
  private final SplashProviders providers;

  private final Provider<MWSplashScreenActivity> activityProvider;

  public MWSplashNavigatorFactory(
      SplashProviders providers, Provider<MWSplashScreenActivity> activityProvider) {
    this.providers = providers;
    this.activityProvider = activityProvider;
  }

  public static ActivityNavigator provideNavigator(
      SplashProviders instance, MWSplashScreenActivity activity) {
    // checkNotNullFromProvides throws a NullPointerException when asSupportHost returns null, so
    // callers get a navigator or an exception, never null.
    return Preconditions.checkNotNullFromProvides(instance.asSupportHost(activity));
  }

  public static MWSplashNavigatorFactory create(
      SplashProviders providers, Provider<MWSplashScreenActivity> activityProvider) {
    return new MWSplashNavigatorFactory(providers, activityProvider);
  }

  @Override
  public ActivityNavigator get() {
    return provideNavigator(providers, activityProvider.get());
  }
}
