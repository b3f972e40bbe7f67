package com.selvelix.app.login.main;

import androidx.fragment.app.FragmentManager;

import g.a.a;

/**
 * Supplies the androidx FragmentManager that MainManagerFactory feeds into MainPagerAdapter.
 */
public final class MainFragmentManagerFactory implements d.b.d_2<FragmentManager> {
  private final MainModule module;

  private final a<MainActivity> activityProvider;

  public MainFragmentManagerFactory(MainModule module, a<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FragmentManager get() {
    return provideFragmentManager(module, activityProvider.get());
  }

  public static MainFragmentManagerFactory create(MainModule module,
      a<MainActivity> activityProvider) {
    return new MainFragmentManagerFactory(module, activityProvider);
  }

  /**
   * Unlike the login flow's provideFragmentManager, this one passes the module's result through
   * d.b.i_2.f.
   */
  public static FragmentManager provideFragmentManager(MainModule instance, MainActivity activity) {
    return d.b.i_2.f(instance.provideFragmentManager(activity));
  }
}
