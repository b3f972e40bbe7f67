/*
 * Creates a new SetupViewModel from the application each time get() is called. create only stores
 * the application provider, and newInstance builds the view model directly from a resolved
 * SelveLixApplication, so it can be used outside Dagger.
 */
package com.selvelix.app.login.setup;

import com.selvelix.app.SelveLixApplication;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SetupViewModelFactory implements Factory<SetupViewModel> {
  private final Provider<SelveLixApplication> application;

  public SetupViewModelFactory(Provider<SelveLixApplication> application) {
    this.application = application;
  }

  public static SetupViewModelFactory create(Provider<SelveLixApplication> application) {
    return new SetupViewModelFactory(application);
  }

  public static SetupViewModel newInstance(SelveLixApplication application) {
    return new SetupViewModel(application);
  }

  @Override
  public SetupViewModel get() {
    return newInstance(application.get());
  }
}
