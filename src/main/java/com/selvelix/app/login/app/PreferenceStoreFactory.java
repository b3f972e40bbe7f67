/*
 * Builds AppPreferences from SharedPreferences, a SharedPreferences.Editor and a Gson instance.
 * get() resolves all three providers on every call and passes them to the AppPreferences
 * constructor.
 */
package com.selvelix.app.login.app;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceStoreFactory implements Factory<AppPreferences> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<SharedPreferences.Editor> editorProvider;

  private final Provider<Gson> gsonProvider;

  public PreferenceStoreFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<SharedPreferences.Editor> editorProvider,
      Provider<Gson> gsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.editorProvider = editorProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AppPreferences get() {
    // The providers are resolved in constructor order, once each per call.
    return providePreferenceStore(preferencesProvider.get(), editorProvider.get(), gsonProvider.get());
  }

  public static PreferenceStoreFactory create(Provider<SharedPreferences> preferencesProvider,
      Provider<SharedPreferences.Editor> editorProvider, Provider<Gson> gsonProvider) {
    return new PreferenceStoreFactory(preferencesProvider, editorProvider, gsonProvider);
  }

  /**
   * Each call constructs a new AppPreferences. The editor arrives as a separate argument instead
   * of being taken from prefs here, so which preferences it writes to depends on how its provider
   * was built.
   */
  public static AppPreferences providePreferenceStore(SharedPreferences prefs, SharedPreferences.Editor editor, Gson gson) {
    return new AppPreferences(prefs, editor, gson);
  }
}
