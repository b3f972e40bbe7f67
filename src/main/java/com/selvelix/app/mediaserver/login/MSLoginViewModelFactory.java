/*
 * Supplies a LoaderManager by calling MSLoginModule.provideLoaderManager with the MSLoginActivity
 * from its Provider on each get(). The module instance is shared by every call.
 */
package com.selvelix.app.mediaserver.login;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MSLoginViewModelFactory implements Factory<androidx.loader.app.LoaderManager> {
  private final MSLoginModule module;

  private final Provider<MSLoginActivity> activityProvider;

  public MSLoginViewModelFactory(MSLoginModule module, Provider<MSLoginActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static MSLoginViewModelFactory create(
      MSLoginModule module, Provider<MSLoginActivity> activityProvider) {
    return new MSLoginViewModelFactory(module, activityProvider);
  }

  public static androidx.loader.app.LoaderManager provideLoaderManager(MSLoginModule instance, MSLoginActivity activity) {
    // Unlike the other module-backed methods, this one returns the module's result without
    // checkNotNullFromProvides, so a null LoaderManager is passed through to the caller.
    return instance.provideLoaderManager(activity);
  }

  @Override
  public androidx.loader.app.LoaderManager get() {
    return provideLoaderManager(module, activityProvider.get());
  }
}
