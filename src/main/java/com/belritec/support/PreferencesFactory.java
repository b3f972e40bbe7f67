package com.belritec.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Supplies SharedPreferences from LocalePreferences, using the Context given by the provider.
 */
public final class PreferencesFactory implements d.b.d_2<SharedPreferences> {
  private final LocalePreferences module;

  private final g.a.a<Context> contextProvider;

  /**
   * The component passes an Application provider here through a raw cast, since Application is a
   * Context.
   */
  public PreferencesFactory(LocalePreferences module, g.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The context provider is read on every get() call.
    return providePreferences(module, contextProvider.get());
  }

  public static PreferencesFactory create(LocalePreferences module,
      g.a.a<Context> contextProvider) {
    return new PreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences providePreferences(LocalePreferences instance, Context context) {
    return d.b.i_2.f(instance.getPreferences(context));
  }
}
