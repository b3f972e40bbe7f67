/*
 * Produces a SharedPreferences.Editor by fetching SharedPreferences from its provider and passing
 * it to LocalePreferences.getEditor. SupportComponentImpl memoizes this factory, so one editor
 * serves every injection from a component.
 */
package com.belritec.support;

import android.content.SharedPreferences;

public final class EditorFactory implements dagger.internal.Factory<SharedPreferences.Editor> {
  private final LocalePreferences module;

  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  public EditorFactory(LocalePreferences module,
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SharedPreferences.Editor get() {
    // The preferences provider is read on each get, so a memoized upstream provider keeps the
    // editor tied to the same preferences object.
    return provideEditor(module, preferencesProvider.get());
  }

  public static EditorFactory create(LocalePreferences module,
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new EditorFactory(module, preferencesProvider);
  }

  public static SharedPreferences.Editor provideEditor(LocalePreferences instance,
      SharedPreferences preferences) {
    // Throws NullPointerException if getEditor returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getEditor(preferences));
  }
}
