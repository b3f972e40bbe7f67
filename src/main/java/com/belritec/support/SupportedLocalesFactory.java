package com.belritec.support;

import android.content.SharedPreferences;

import androidx.databinding.ObservableField;

import java.util.List;
import java.util.Locale;

/**
 * Supplies the observable list of supported locales from LocalePreferences, preferences and
 * editor.
 */
public final class SupportedLocalesFactory implements d.b.d_2<ObservableField<List<Locale>>> {
  private final LocalePreferences module;

  private final g.a.a<SharedPreferences> preferencesProvider;

  private final g.a.a<SharedPreferences.Editor> editorProvider;

  public SupportedLocalesFactory(LocalePreferences module,
      g.a.a<SharedPreferences> preferencesProvider, g.a.a<SharedPreferences.Editor> editorProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.editorProvider = editorProvider;
  }

  @Override
  public ObservableField<List<Locale>> get() {
    // Both providers are read on every get(), preferences first, then editor.
    return provideSupportedLocales(module, preferencesProvider.get(), editorProvider.get());
  }

  /**
   * Same as calling the constructor. The module and both providers are stored as given.
   */
  public static SupportedLocalesFactory create(LocalePreferences module,
      g.a.a<SharedPreferences> preferencesProvider, g.a.a<SharedPreferences.Editor> editorProvider) {
    return new SupportedLocalesFactory(module, preferencesProvider, editorProvider);
  }

  /**
   * Static, so it can be called without a factory. It delegates to createSupportedLocalesField on
   * the given instance.
   */
  public static ObservableField<List<Locale>> provideSupportedLocales(
      LocalePreferences instance, SharedPreferences preferences, SharedPreferences.Editor editor) {
    return d.b.i_2.f(instance.createSupportedLocalesField(preferences, editor));
  }
}
