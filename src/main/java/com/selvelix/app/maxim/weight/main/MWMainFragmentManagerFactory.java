/*
 * Supplies a FragmentManager by passing the MWMainActivity to
 * MainActivityModule.provideFragmentManager. The activity comes from a Provider at get() time. The
 * module instance is held directly and reused by every call, while the activity is looked up again
 * on each call.
 */
package com.selvelix.app.maxim.weight.main;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MWMainFragmentManagerFactory implements Factory<FragmentManager> {
  private final MainActivityModule module;

  private final Provider<MWMainActivity> activityProvider;

  public MWMainFragmentManagerFactory(
      MainActivityModule module, Provider<MWMainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static MWMainFragmentManagerFactory create(
      MainActivityModule module, Provider<MWMainActivity> activityProvider) {
    return new MWMainFragmentManagerFactory(module, activityProvider);
  }

  public static FragmentManager provideFragmentManager(
      MainActivityModule instance, MWMainActivity activity) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // consumers never receive a null FragmentManager.
    return Preconditions.checkNotNullFromProvides(instance.provideFragmentManager(activity));
  }

  @Override
  public FragmentManager get() {
    return provideFragmentManager(module, activityProvider.get());
  }
}
