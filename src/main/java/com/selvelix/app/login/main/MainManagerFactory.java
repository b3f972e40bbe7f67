package com.selvelix.app.login.main;

import androidx.fragment.app.FragmentManager;

import g.a.a;

/**
 * Each get() resolves both the fragment manager and the activity, then builds a new
 * MainPagerAdapter from them.
 */
public final class MainManagerFactory implements d.b.d_2<MainPagerAdapter> {
  private final a<FragmentManager> fragmentManager;

  private final a<MainActivity> activityProvider;

  public MainManagerFactory(a<FragmentManager> fragmentManager,
      a<MainActivity> activityProvider) {
    this.fragmentManager = fragmentManager;
    this.activityProvider = activityProvider;
  }

  @Override
  public MainPagerAdapter get() {
    return newInstance(fragmentManager.get(), activityProvider.get());
  }

  public static MainManagerFactory create(a<FragmentManager> fragmentManager,
      a<MainActivity> activityProvider) {
    return new MainManagerFactory(fragmentManager, activityProvider);
  }

  /**
   * Arguments follow the MainPagerAdapter constructor order: fragment manager first, activity
   * second.
   */
  public static MainPagerAdapter newInstance(FragmentManager fragmentManager,
      MainActivity activity) {
    return new MainPagerAdapter(fragmentManager, activity);
  }
}
