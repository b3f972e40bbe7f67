/*
 * Gets SharedPreferences from the module for a Context that the injected provider supplies when
 * get() runs, and throws if the module returns null. In SdkComponent this factory is
 * DoubleCheck-wrapped, so even though contextProvider is unscoped, the Context is fetched here
 * only on first use.
 */
package com.selvelix.login.lib;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SdkComponentFactory module;
  private final Provider<Context> contextProvider;

  public SharedPreferencesFactory(SdkComponentFactory module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SharedPreferencesFactory create(SdkComponentFactory module,
      Provider<Context> contextProvider) {
    return new SharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(SdkComponentFactory module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideSharedPreferences(context));
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, contextProvider.get());
  }
}
