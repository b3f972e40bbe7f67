/*
 * Supplies an ActivityNavigator by handing the activity to the module's provideMessenger method.
 * The activity is resolved from a Provider on each get call, while the module is held as a plain
 * instance for the factory's lifetime.
 */
package com.selvelix.app.login.main.mes.control;

import com.belritec.support.activity.ActivityNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MachineSupportFactory implements Factory<ActivityNavigator> {
  private final ControlMachineModule module;

  private final Provider<ControlMachineActivity> activityProvider;

  public MachineSupportFactory(
      ControlMachineModule module, Provider<ControlMachineActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ActivityNavigator provideMachineSupport(
      ControlMachineModule module, ControlMachineActivity activity) {
    // A null from provideMessenger becomes a NullPointerException here instead of being passed on
    // to the class being injected.
    return Preconditions.checkNotNullFromProvides(module.provideMessenger(activity));
  }

  public static MachineSupportFactory create(
      ControlMachineModule module, Provider<ControlMachineActivity> activityProvider) {
    return new MachineSupportFactory(module, activityProvider);
  }

  @Override
  public ActivityNavigator get() {
    return provideMachineSupport(module, activityProvider.get());
  }
}
