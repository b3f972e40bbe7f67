package com.selvelix.app.login.app;

import android.content.SharedPreferences;

import com.selvelix.app.SelveLixApplication;

import d.b.d_2;
import d.b.i_2;

import g.a.a;

/**
 * SharedPreferences come from the module and the application; this factory adds no settings of its
 * own.
 */
public final class PreferencesFactory implements d_2<SharedPreferences> {
  private final LoginAppModule module;

  private final a<SelveLixApplication> applicationProvider;

  public PreferencesFactory(LoginAppModule module,
      a<SelveLixApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return providePreferences(module, applicationProvider.get());
  }

  public static PreferencesFactory create(LoginAppModule module,
      a<SelveLixApplication> applicationProvider) {
    return new PreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences providePreferences(LoginAppModule instance,
      SelveLixApplication application) {
    // The module is called on every get(). This class keeps no instance between calls.
    return i_2.f(instance.providePreferences(application));
  }
}
