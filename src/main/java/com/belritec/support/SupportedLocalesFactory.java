/*
 * Supplies the supported-locales list as an ObservableField<List<Locale>> by handing a
 * SharedPreferences and a SharedPreferences.Editor, each taken from its own provider, to
 * LocalePreferences.createSupportedLocalesField. The static create and provideSupportedLocales let
 * a caller build the factory or call the module step directly; SupportComponentImpl memoizes the
 * factory, so one field serves each component.
 */
package com.belritec.support;

import android.content.SharedPreferences;

import androidx.databinding.ObservableField;

import java.util.List;
import java.util.Locale;

public final class SupportedLocalesFactory implements dagger.internal.Factory<ObservableField<List<Locale>>> {
  private final LocalePreferences module;

  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  private final javax.inject.Provider<SharedPreferences.Editor> editorProvider;

  public SupportedLocalesFactory(LocalePreferences module,
      javax.inject.Provider<SharedPreferences> preferencesProvider, javax.inject.Provider<SharedPreferences.Editor> editorProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.editorProvider = editorProvider;
  }

  @Override
  public ObservableField<List<Locale>> get() {
    // Uses the same preferences and editor providers as AppLocaleFactory, so both locale fields
    // are built over one SharedPreferences instance within a component.
    return provideSupportedLocales(module, preferencesProvider.get(), editorProvider.get());
  }

  public static SupportedLocalesFactory create(LocalePreferences module,
      javax.inject.Provider<SharedPreferences> preferencesProvider, javax.inject.Provider<SharedPreferences.Editor> editorProvider) {
    return new SupportedLocalesFactory(module, preferencesProvider, editorProvider);
  }

  public static ObservableField<List<Locale>> provideSupportedLocales(
      LocalePreferences instance, SharedPreferences preferences, SharedPreferences.Editor editor) {
    // Throws NullPointerException when createSupportedLocalesField returns null, so the injected
    // field is never null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createSupportedLocalesField(preferences, editor));
  }
}
