package com.selvelix.app.login.app;

import android.content.SharedPreferences;

import d.b.d_2;
import d.b.i_2;

import g.a.a;

/**
 * The editor is derived from the SharedPreferences resolved on each get(), so it follows whatever
 * that value is.
 */
public final class PreferencesEditorFactory implements d_2<SharedPreferences.Editor> {
  private final LoginAppModule module;

  private final a<SharedPreferences> preferencesProvider;

  public PreferencesEditorFactory(LoginAppModule module,
      a<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SharedPreferences.Editor get() {
    return provideEditor(module, preferencesProvider.get());
  }

  public static PreferencesEditorFactory create(LoginAppModule module,
      a<SharedPreferences> preferencesProvider) {
    return new PreferencesEditorFactory(module, preferencesProvider);
  }

  public static SharedPreferences.Editor provideEditor(LoginAppModule instance,
      SharedPreferences preferences) {
    // The module turns the given SharedPreferences into an editor; each call asks the module
    // again.
    return i_2.f(instance.provideEditor(preferences));
  }
}
