/*
 * Dagger factory for the main screen's ActivityNavigator, obtained by passing the current
 * MainActivity to MainModule.provideBaseActivity. get resolves the activity per call and delegates
 * to the static provideSupport.
 */
package com.selvelix.app.login.main;

import javax.inject.Provider;

public final class MainSupportFactory implements dagger.internal.Factory<com.belritec.support.activity.ActivityNavigator> {
  private final MainModule module;

  private final Provider<MainActivity> activityProvider;

  public MainSupportFactory(MainModule module, Provider<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public com.belritec.support.activity.ActivityNavigator get() {
    return provideSupport(module, activityProvider.get());
  }

  public static MainSupportFactory create(MainModule module,
      Provider<MainActivity> activityProvider) {
    return new MainSupportFactory(module, activityProvider);
  }

  public static com.belritec.support.activity.ActivityNavigator provideSupport(MainModule instance, MainActivity activity) {
    // A null from provideBaseActivity makes checkNotNullFromProvides throw a NullPointerException;
    // otherwise the value is returned unchanged.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBaseActivity(activity));
  }
}
