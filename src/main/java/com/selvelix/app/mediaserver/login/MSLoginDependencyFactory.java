/*
 * Builds a new MSLoginNavigator around the MSLoginActivity from its Provider on every get().
 * Unlike the module-based factories, it calls the constructor directly and needs no null check,
 * since a constructor cannot return null.
 */
package com.selvelix.app.mediaserver.login;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MSLoginDependencyFactory implements Factory<MSLoginNavigator> {
  private final Provider<MSLoginActivity> activityProvider;

  public MSLoginDependencyFactory(Provider<MSLoginActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static MSLoginDependencyFactory create(Provider<MSLoginActivity> activityProvider) {
    return new MSLoginDependencyFactory(activityProvider);
  }

  public static MSLoginNavigator provideNavigator(MSLoginActivity activity) {
    return new MSLoginNavigator(activity);
  }

  @Override
  public MSLoginNavigator get() {
    return provideNavigator(activityProvider.get());
  }
}
