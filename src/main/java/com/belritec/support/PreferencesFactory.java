/*
 * Produces SharedPreferences by passing the Context from its provider to
 * LocalePreferences.getPreferences. SupportComponentImpl supplies the Application as that Context
 * and memoizes the result, so all other factories share one preferences object.
 */
package com.belritec.support;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesFactory implements dagger.internal.Factory<SharedPreferences> {
  private final LocalePreferences module;

  private final javax.inject.Provider<Context> contextProvider;

  public PreferencesFactory(LocalePreferences module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched on each get rather than stored, so the provider decides which
    // instance is used.
    return providePreferences(module, contextProvider.get());
  }

  public static PreferencesFactory create(LocalePreferences module,
      javax.inject.Provider<Context> contextProvider) {
    return new PreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences providePreferences(LocalePreferences instance, Context context) {
    // Throws NullPointerException if getPreferences returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getPreferences(context));
  }
}
