/*
 * Dagger factory producing the androidx FragmentManager for the main screen by passing the current
 * MainActivity to MainModule.provideFragmentManager. get resolves the activity from its provider
 * each time and delegates to the static method of the same name.
 */
package com.selvelix.app.login.main;

import androidx.fragment.app.FragmentManager;

import javax.inject.Provider;

public final class MainFragmentManagerFactory implements dagger.internal.Factory<FragmentManager> {
  private final MainModule module;

  private final Provider<MainActivity> activityProvider;

  public MainFragmentManagerFactory(MainModule module, Provider<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public FragmentManager get() {
    return provideFragmentManager(module, activityProvider.get());
  }

  public static MainFragmentManagerFactory create(MainModule module,
      Provider<MainActivity> activityProvider) {
    return new MainFragmentManagerFactory(module, activityProvider);
  }

  public static FragmentManager provideFragmentManager(MainModule instance, MainActivity activity) {
    // A null result from the module triggers a NullPointerException from checkNotNullFromProvides
    // instead of being returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFragmentManager(activity));
  }
}
