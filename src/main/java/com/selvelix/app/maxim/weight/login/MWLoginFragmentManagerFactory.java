/*
 * Supplies an androidx LoaderManager to Dagger by passing the current MWLoginActivity to
 * MWLoginModule.provideLoaderManager. The activity provider is resolved on each get().
 */
package com.selvelix.app.maxim.weight.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MWLoginFragmentManagerFactory implements Factory<androidx.loader.app.LoaderManager> {
  private final MWLoginModule module;

  private final Provider<MWLoginActivity> activity;

  public MWLoginFragmentManagerFactory(MWLoginModule module,
      Provider<MWLoginActivity> activity) {
    this.module = module;
    this.activity = activity;
  }

  public static MWLoginFragmentManagerFactory create(MWLoginModule module,
      Provider<MWLoginActivity> activity) {
    return new MWLoginFragmentManagerFactory(module, activity);
  }

  public static androidx.loader.app.LoaderManager provideFragmentManager(MWLoginModule instance,
      MWLoginActivity activity) {
    // Rejects a null LoaderManager with a NullPointerException when it is provided, rather than
    // letting null be injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLoaderManager(activity));
  }

  @Override
  public androidx.loader.app.LoaderManager get() {
    return provideFragmentManager(module, activity.get());
  }
}
