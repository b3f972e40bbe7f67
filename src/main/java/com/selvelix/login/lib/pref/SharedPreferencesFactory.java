/*
 * Dagger factory that opens a SharedPreferences for a company by passing the Context and the
 * company id to CompanyConfig.openPreferences.
 */
package com.selvelix.login.lib.pref;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The company's own preferences file.
 */
public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final CompanyConfig module;

  private final Provider<Context> contextProvider;
  /**
   * Resolved on every get(), so the preferences opened follow whatever company id the provider
   * returns at that moment.
   */
  private final Provider<String> companyIdProvider;

  public SharedPreferencesFactory(CompanyConfig module, Provider<Context> contextProvider, Provider<String> companyIdProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.companyIdProvider = companyIdProvider;
  }

  public static SharedPreferencesFactory create(CompanyConfig module, Provider<Context> contextProvider, Provider<String> companyIdProvider) {
    return new SharedPreferencesFactory(module, contextProvider, companyIdProvider);
  }

  /**
   * A null from openPreferences throws a NullPointerException instead of being injected.
   */
  public static SharedPreferences provideSharedPreferences(CompanyConfig module, Context context, String companyId) {
    return Preconditions.checkNotNullFromProvides(module.openPreferences(context, companyId));
  }

  /**
   * Calls the context provider before the company id provider, following argument order.
   */
  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, contextProvider.get(), companyIdProvider.get());
  }
}
