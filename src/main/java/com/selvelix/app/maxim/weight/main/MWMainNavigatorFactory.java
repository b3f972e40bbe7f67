/*
 * Supplies an ActivityNavigator by passing the MWMainActivity from its Provider to
 * MainActivityModule.provideActivity on each get(). The module is fixed at construction, and only
 * the activity lookup repeats per call.
 */
package com.selvelix.app.maxim.weight.main;

import com.belritec.support.activity.ActivityNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MWMainNavigatorFactory implements Factory<ActivityNavigator> {
  private final MainActivityModule module;

  private final Provider<MWMainActivity> activityProvider;

  public MWMainNavigatorFactory(MainActivityModule module, Provider<MWMainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ActivityNavigator provideNavigator(
      MainActivityModule instance, MWMainActivity activity) {
    // A null from the module stops here with a NullPointerException instead of reaching the object
    // that asked for the navigator.
    return Preconditions.checkNotNullFromProvides(instance.provideActivity(activity));
  }

  public static MWMainNavigatorFactory create(
      MainActivityModule module, Provider<MWMainActivity> activityProvider) {
    return new MWMainNavigatorFactory(module, activityProvider);
  }

  @Override
  public ActivityNavigator get() {
    return provideNavigator(module, activityProvider.get());
  }
}
