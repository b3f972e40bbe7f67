/*
 * Supplies the app locale as an ObservableField<Locale> by handing a SharedPreferences and a
 * SharedPreferences.Editor, each taken from its own provider, to
 * LocalePreferences.createAppLocaleField. The static create and provideAppLocale let a caller
 * build the factory or call the module step directly.
 */
package com.belritec.support;

import android.content.SharedPreferences;

import androidx.databinding.ObservableField;

import java.util.Locale;

public final class AppLocaleFactory implements dagger.internal.Factory<ObservableField<Locale>> {
  private final LocalePreferences module;

  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  private final javax.inject.Provider<SharedPreferences.Editor> editorProvider;

  public AppLocaleFactory(LocalePreferences module,
      javax.inject.Provider<SharedPreferences> preferencesProvider, javax.inject.Provider<SharedPreferences.Editor> editorProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.editorProvider = editorProvider;
  }

  @Override
  public ObservableField<Locale> get() {
    // Both providers are asked on each get; SupportComponentImpl memoizes them and this factory,
    // so in practice one preferences and one editor instance are used.
    return provideAppLocale(module, preferencesProvider.get(), editorProvider.get());
  }

  public static AppLocaleFactory create(LocalePreferences module,
      javax.inject.Provider<SharedPreferences> preferencesProvider, javax.inject.Provider<SharedPreferences.Editor> editorProvider) {
    return new AppLocaleFactory(module, preferencesProvider, editorProvider);
  }

  public static ObservableField<Locale> provideAppLocale(LocalePreferences instance,
      SharedPreferences preferences, SharedPreferences.Editor editor) {
    // Throws NullPointerException when createAppLocaleField returns null, so an injected locale
    // field is never null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createAppLocaleField(preferences, editor));
  }
}
