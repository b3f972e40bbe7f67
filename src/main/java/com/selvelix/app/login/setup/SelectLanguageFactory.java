/*
 * Creates a new SelectLanguageViewModel on each get() from the application, AppPreferences and
 * QrScanNavigator providers, resolving all three before construction. The static create only wraps
 * the providers. newInstance builds the view model from values that are already resolved, so it
 * can be called without Dagger.
 */
package com.selvelix.app.login.setup;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.app.navigation.QrScanNavigator;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SelectLanguageFactory implements Factory<SelectLanguageViewModel> {
  private final Provider<SelveLixApplication> application;

  private final Provider<AppPreferences> appPreferences;

  private final Provider<QrScanNavigator> qrScanNavigator;

  public SelectLanguageFactory(Provider<SelveLixApplication> application,
      Provider<AppPreferences> appPreferences, Provider<QrScanNavigator> qrScanNavigator) {
    this.application = application;
    this.appPreferences = appPreferences;
    this.qrScanNavigator = qrScanNavigator;
  }

  public static SelectLanguageFactory create(Provider<SelveLixApplication> application,
      Provider<AppPreferences> appPreferences, Provider<QrScanNavigator> qrScanNavigator) {
    return new SelectLanguageFactory(application, appPreferences, qrScanNavigator);
  }

  public static SelectLanguageViewModel newInstance(
      SelveLixApplication application, AppPreferences appPreferences,
      QrScanNavigator qrScanNavigator) {
    return new SelectLanguageViewModel(application, appPreferences, qrScanNavigator);
  }

  @Override
  public SelectLanguageViewModel get() {
    // Providers are resolved in constructor order. No instance is cached, so two calls give two
    // distinct view models.
    return newInstance(application.get(), appPreferences.get(),
        qrScanNavigator.get());
  }
}
