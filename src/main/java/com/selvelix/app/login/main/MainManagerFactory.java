/*
 * Dagger factory that builds a MainPagerAdapter from a FragmentManager and the current
 * MainActivity, both taken from providers when get runs.
 */
package com.selvelix.app.login.main;

import androidx.fragment.app.FragmentManager;

import javax.inject.Provider;

public final class MainManagerFactory implements dagger.internal.Factory<MainPagerAdapter> {
  private final Provider<FragmentManager> fragmentManager;

  private final Provider<MainActivity> activityProvider;

  public MainManagerFactory(Provider<FragmentManager> fragmentManager,
      Provider<MainActivity> activityProvider) {
    this.fragmentManager = fragmentManager;
    this.activityProvider = activityProvider;
  }

  @Override
  public MainPagerAdapter get() {
    // Each call resolves the FragmentManager first, then the activity, and creates a new adapter;
    // nothing is cached here.
    return newInstance(fragmentManager.get(), activityProvider.get());
  }

  public static MainManagerFactory create(Provider<FragmentManager> fragmentManager,
      Provider<MainActivity> activityProvider) {
    return new MainManagerFactory(fragmentManager, activityProvider);
  }

  public static MainPagerAdapter newInstance(FragmentManager fragmentManager,
      MainActivity activity) {
    return new MainPagerAdapter(fragmentManager, activity);
  }
}
