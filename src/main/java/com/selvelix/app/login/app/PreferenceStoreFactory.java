package com.selvelix.app.login.app;

import android.content.SharedPreferences;

import com.google.gson.e_2;

import d.b.d_2;

import g.a.a;

/**
 * Each get() builds a new AppPreferences around the current SharedPreferences, editor and e_2
 * value.
 */
public final class PreferenceStoreFactory implements d_2<AppPreferences> {
  private final a<SharedPreferences> preferencesProvider;

  private final a<SharedPreferences.Editor> editorProvider;

  private final a<e_2> gsonProvider;

  public PreferenceStoreFactory(a<SharedPreferences> preferencesProvider,
      a<SharedPreferences.Editor> editorProvider,
      a<e_2> gsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.editorProvider = editorProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AppPreferences get() {
    return providePreferenceStore(preferencesProvider.get(), editorProvider.get(), gsonProvider.get());
  }

  public static PreferenceStoreFactory create(a<SharedPreferences> preferencesProvider,
      a<SharedPreferences.Editor> editorProvider, a<e_2> gsonProvider) {
    return new PreferenceStoreFactory(preferencesProvider, editorProvider, gsonProvider);
  }

  /**
   * The argument order (prefs, editor, gson) must match the AppPreferences constructor.
   */
  public static AppPreferences providePreferenceStore(SharedPreferences prefs, SharedPreferences.Editor editor, e_2 gson) {
    return new AppPreferences(prefs, editor, gson);
  }
}
