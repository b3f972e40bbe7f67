/*
 * Provides SharedPreferences by passing the application to LoginAppModule.providePreferences. The
 * application is resolved from its provider on every get().
 */
package com.selvelix.app.login.app;

import android.content.SharedPreferences;

import com.selvelix.app.SelveLixApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesFactory implements Factory<SharedPreferences> {
  private final LoginAppModule module;

  private final Provider<SelveLixApplication> applicationProvider;

  public PreferencesFactory(LoginAppModule module,
      Provider<SelveLixApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // There is no caching, so each call asks the module for the preferences again.
    return providePreferences(module, applicationProvider.get());
  }

  public static PreferencesFactory create(LoginAppModule module,
      Provider<SelveLixApplication> applicationProvider) {
    return new PreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences providePreferences(LoginAppModule instance,
      SelveLixApplication application) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null. This
    // matters because the editor and AppPreferences factories are built on SharedPreferences.
    return Preconditions.checkNotNullFromProvides(instance.providePreferences(application));
  }
}
