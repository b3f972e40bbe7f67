/*
 * Provides a SharedPreferences.Editor by passing SharedPreferences, resolved on each get(), to
 * LoginAppModule.provideEditor.
 */
package com.selvelix.app.login.app;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesEditorFactory implements Factory<SharedPreferences.Editor> {
  private final LoginAppModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferencesEditorFactory(LoginAppModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SharedPreferences.Editor get() {
    // The SharedPreferences is resolved on every call, so the editor is derived from whatever
    // instance that provider returns at that moment.
    return provideEditor(module, preferencesProvider.get());
  }

  public static PreferencesEditorFactory create(LoginAppModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesEditorFactory(module, preferencesProvider);
  }

  public static SharedPreferences.Editor provideEditor(LoginAppModule instance,
      SharedPreferences preferences) {
    // A null editor from the module throws a NullPointerException through
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideEditor(preferences));
  }
}
