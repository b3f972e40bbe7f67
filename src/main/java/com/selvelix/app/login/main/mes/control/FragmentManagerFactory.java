/*
 * Supplies a FragmentManager by passing the activity, taken from a Provider, to
 * ControlMachineModule.provideFragmentManager. The module instance is fixed at construction, while
 * the activity is resolved again on each get call.
 */
package com.selvelix.app.login.main.mes.control;

import androidx.fragment.app.FragmentManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FragmentManagerFactory implements Factory<FragmentManager> {
  private final ControlMachineModule module;

  private final Provider<ControlMachineActivity> activityProvider;

  public FragmentManagerFactory(
      ControlMachineModule module, Provider<ControlMachineActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static FragmentManagerFactory create(ControlMachineModule module, Provider<ControlMachineActivity> activityProvider) {
    return new FragmentManagerFactory(module, activityProvider);
  }

  public static FragmentManager provideFragmentManager(ControlMachineModule machineModule, ControlMachineActivity activity) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null. Callers
    // therefore always receive a non-null FragmentManager.
    return Preconditions.checkNotNullFromProvides(machineModule.provideFragmentManager(activity));
  }

  @Override
  public FragmentManager get() {
    return provideFragmentManager(module,activityProvider.get());
  }
}
