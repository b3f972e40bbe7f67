/*
 * Dagger factory that obtains a SharedPreferences.Editor by resolving the SharedPreferences
 * provider and handing that instance to CompanyConfig.openEditor.
 */
package com.selvelix.login.lib.pref;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The editor of the company's preferences file.
 */
public final class EditorFactory implements Factory<SharedPreferences.Editor> {
  private final CompanyConfig module;

  private final Provider<SharedPreferences> preferencesProvider;

  public EditorFactory(CompanyConfig module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static EditorFactory create(CompanyConfig module, Provider<SharedPreferences> preferencesProvider) {
    return new EditorFactory(module, preferencesProvider);
  }

  /**
   * A null editor from openEditor throws a NullPointerException; each get() calls openEditor
   * again, so whether callers share one editor depends on openEditor and the scope of this
   * binding.
   */
  public static SharedPreferences.Editor provideEditor(CompanyConfig module, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(module.openEditor(preferences));
  }

  @Override
  public SharedPreferences.Editor get() {
    return provideEditor(module, preferencesProvider.get());
  }
}
