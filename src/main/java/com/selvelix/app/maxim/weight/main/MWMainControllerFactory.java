/*
 * Builds a MainPagerAdapter from a FragmentManager and the MWMainActivity, each pulled from its
 * own Provider when get() runs. The static create and provideMainPagerAdapter let callers build
 * the factory, or the adapter itself, without going through get().
 */
package com.selvelix.app.maxim.weight.main;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MWMainControllerFactory implements Factory<MainPagerAdapter> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<MWMainActivity> activityProvider;

  public MWMainControllerFactory(
      Provider<FragmentManager> fragmentManagerProvider, Provider<MWMainActivity> activityProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.activityProvider = activityProvider;
  }

  public static MWMainControllerFactory create(
      Provider<FragmentManager> fragmentManagerProvider, Provider<MWMainActivity> activityProvider) {
    return new MWMainControllerFactory(fragmentManagerProvider, activityProvider);
  }

  public static MainPagerAdapter provideMainPagerAdapter(
      FragmentManager fragmentManager, MWMainActivity activity) {
    return new MainPagerAdapter(fragmentManager, activity);
  }

  @Override
  public MainPagerAdapter get() {
    return provideMainPagerAdapter(fragmentManagerProvider.get(), activityProvider.get());
  }
}
