/*
 * Supplies an ActivityNavigator by passing the MSLoginActivity from its Provider to
 * MSLoginModule.provideView. The module is kept from construction and reused, while the activity
 * is looked up on each get().
 */
package com.selvelix.app.mediaserver.login;

import com.belritec.support.activity.ActivityNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MSLoginNavigatorFactory implements Factory<ActivityNavigator> {
  private final MSLoginModule module;

  private final Provider<MSLoginActivity> activityProvider;

  public MSLoginNavigatorFactory(MSLoginModule module, Provider<MSLoginActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ActivityNavigator provideNavigator(MSLoginModule instance, MSLoginActivity activity) {
    // Fails with a NullPointerException if provideView returns null, rather than passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideView(activity));
  }

  public static MSLoginNavigatorFactory create(
      MSLoginModule module, Provider<MSLoginActivity> activityProvider) {
    return new MSLoginNavigatorFactory(module, activityProvider);
  }

  @Override
  public ActivityNavigator get() {
    return provideNavigator(module, activityProvider.get());
  }
}
