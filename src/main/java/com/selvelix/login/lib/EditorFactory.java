/*
 * Produces a SharedPreferences.Editor from the module for the SharedPreferences that the injected
 * provider yields, and throws if the module returns null. In SdkComponent both this factory and
 * the preferences provider are DoubleCheck-wrapped, so one editor is made, over the same
 * preferences instance that other consumers receive.
 */
package com.selvelix.login.lib;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorFactory implements Factory<SharedPreferences.Editor> {
  private final SdkComponentFactory module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public EditorFactory(SdkComponentFactory module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static EditorFactory create(SdkComponentFactory module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new EditorFactory(module, sharedPreferencesProvider);
  }

  public static SharedPreferences.Editor provideEditor(SdkComponentFactory module,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(module.provideEditor(preferences));
  }

  @Override
  public SharedPreferences.Editor get() {
    // The preferences provider is resolved here, not in the constructor, so creating the factory
    // does not create SharedPreferences.
    return provideEditor(module, sharedPreferencesProvider.get());
  }
}
