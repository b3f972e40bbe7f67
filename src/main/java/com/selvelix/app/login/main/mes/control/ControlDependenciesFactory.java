/*
 * Builds a ControlMachinePagerAdapter from a FragmentManager and a ControlMachineActivity, each
 * taken from its own Provider. The static create method stores the two providers once. Every later
 * get call asks both providers again and hands the results to provide, so each call yields a new
 * adapter.
 */
package com.selvelix.app.login.main.mes.control;

import androidx.fragment.app.FragmentManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControlDependenciesFactory implements Factory<ControlMachinePagerAdapter> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<ControlMachineActivity> activityProvider;

  public ControlDependenciesFactory(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<ControlMachineActivity> activityProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.activityProvider = activityProvider;
  }

  public static ControlDependenciesFactory create(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<ControlMachineActivity> activityProvider) {
    return new ControlDependenciesFactory(fragmentManagerProvider, activityProvider);
  }

  public static ControlMachinePagerAdapter provide(
      FragmentManager fragmentManager, ControlMachineActivity activity) {
    return new ControlMachinePagerAdapter(fragmentManager, activity);
  }

  @Override
  public ControlMachinePagerAdapter get() {
    // The fragment manager is fetched before the activity. Both are resolved again on every call
    // and nothing is cached here, so two calls give two distinct adapters.
    return provide(fragmentManagerProvider.get(), activityProvider.get());
  }
}
