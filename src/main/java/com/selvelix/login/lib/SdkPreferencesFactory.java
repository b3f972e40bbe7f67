/*
 * Builds SdkPreferences by handing the module five inputs: SharedPreferences, its Editor, the
 * component map, the component itself and Gson. Each input is pulled from its provider when get()
 * runs, and a null result throws. The constructor only stores the providers, so creating the
 * factory triggers none of them. SdkComponent wraps this factory in DoubleCheck, so its get() is
 * reached once per component.
 */
package com.selvelix.login.lib;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selvelix.login.lib.api.LIApiComponent;
import com.selvelix.login.lib.pref.SdkPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class SdkPreferencesFactory implements Factory<SdkPreferences> {
  private final SdkComponentFactory module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<SharedPreferences.Editor> editorProvider;
  private final Provider<Map<String, LIApiComponent>> componentMapProvider;
  /**
   * Yields the component that owns this factory. It is resolved in get() rather than at
   * construction because the component registers itself while it is still initializing.
   */
  private final Provider<SdkComponent2> sdkApiProvider;
  private final Provider<Gson> gsonProvider;

  public SdkPreferencesFactory(SdkComponentFactory module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences.Editor> editorProvider,
      Provider<Map<String, LIApiComponent>> componentMapProvider,
      Provider<SdkComponent2> sdkApiProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.editorProvider = editorProvider;
    this.componentMapProvider = componentMapProvider;
    this.sdkApiProvider = sdkApiProvider;
    this.gsonProvider = gsonProvider;
  }

  public static SdkPreferencesFactory create(SdkComponentFactory module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences.Editor> editorProvider,
      Provider<Map<String, LIApiComponent>> componentMapProvider,
      Provider<SdkComponent2> sdkApiProvider, Provider<Gson> gsonProvider) {
    return new SdkPreferencesFactory(module, sharedPreferencesProvider, editorProvider,
        componentMapProvider, sdkApiProvider, gsonProvider);
  }

  public static SdkPreferences provideSdkPreferences(SdkComponentFactory module,
      SharedPreferences preferences, SharedPreferences.Editor editor,
      Map<String, LIApiComponent> componentMap, SdkComponent2 sdkApi, Gson gson) {
    return Preconditions.checkNotNullFromProvides(
        module.provideSdkPreferences(preferences, editor, componentMap, sdkApi, gson));
  }

  @Override
  public SdkPreferences get() {
    // Java evaluates arguments left to right, so sharedPreferencesProvider.get() runs first. When
    // editorProvider.get() then reaches EditorFactory, its own preferences lookup returns the
    // instance DoubleCheck has already cached, and both objects refer to the same preferences.
    return provideSdkPreferences(module, sharedPreferencesProvider.get(), editorProvider.get(),
        componentMapProvider.get(), sdkApiProvider.get(), gsonProvider.get());
  }
}
