/*
 * Provides an ActivityNavigator for MWLoginActivity by handing the activity from its provider to
 * MWLoginModule.provideBaseActivity on each get(). create and the constructor only store their
 * arguments; no work happens until get().
 */
package com.selvelix.app.maxim.weight.login;

import com.belritec.support.activity.ActivityNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MWLoginNavigatorFactory implements Factory<ActivityNavigator> {
  private final MWLoginModule module;

  private final Provider<MWLoginActivity> activity;

  public MWLoginNavigatorFactory(MWLoginModule module, Provider<MWLoginActivity> activity) {
    this.module = module;
    this.activity = activity;
  }

  public static ActivityNavigator provideNavigator(MWLoginModule instance,
      MWLoginActivity activity) {
    // checkNotNullFromProvides turns a null navigator from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBaseActivity(activity));
  }

  public static MWLoginNavigatorFactory create(MWLoginModule module,
      Provider<MWLoginActivity> activity) {
    return new MWLoginNavigatorFactory(module, activity);
  }

  @Override
  public ActivityNavigator get() {
    return provideNavigator(module, activity.get());
  }
}
