/*
 * Dagger factory that assembles a CompanyPreferences from the company id, the SharedPreferences,
 * its editor and a Gson instance. All four are resolved from their providers and passed to
 * CompanyConfig.createCompanyPreferences.
 */
package com.selvelix.login.lib.pref;

import android.content.SharedPreferences;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * One CompanyPreferences per company id.
 */
public final class CompanyPreferencesFactory implements Factory<CompanyPreferences> {
  private final CompanyConfig module;

  /**
   * Java evaluates get()'s arguments left to right, so the id is fetched first, then the
   * preferences, the editor and Gson.
   */
  private final Provider<String> companyIdProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<SharedPreferences.Editor> editorProvider;
  private final Provider<Gson> gsonProvider;

  public CompanyPreferencesFactory(CompanyConfig module, Provider<String> companyIdProvider, Provider<SharedPreferences> preferencesProvider, Provider<SharedPreferences.Editor> editorProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.companyIdProvider = companyIdProvider;
    this.preferencesProvider = preferencesProvider;
    this.editorProvider = editorProvider;
    this.gsonProvider = gsonProvider;
  }

  public static CompanyPreferencesFactory create(CompanyConfig module, Provider<String> companyIdProvider, Provider<SharedPreferences> preferencesProvider, Provider<SharedPreferences.Editor> editorProvider, Provider<Gson> gsonProvider) {
    return new CompanyPreferencesFactory(module, companyIdProvider, preferencesProvider, editorProvider, gsonProvider);
  }

  /**
   * Throws a NullPointerException if createCompanyPreferences returns null; whether a new object
   * is made per call depends on createCompanyPreferences and on how this factory is scoped.
   */
  public static CompanyPreferences provideCompanyPreferences(CompanyConfig module, String companyId, SharedPreferences preferences, SharedPreferences.Editor editor, Gson gson) {
    return Preconditions.checkNotNullFromProvides(module.createCompanyPreferences(companyId, preferences, editor, gson));
  }

  @Override
  public CompanyPreferences get() {
    return provideCompanyPreferences(module, companyIdProvider.get(), preferencesProvider.get(), editorProvider.get(), gsonProvider.get());
  }
}
