/*
 * Builds SplashViewModel objects for Dagger from six providers and resolves each dependency in a
 * different way. The application, LoginSdk, QrScanNavigator and AppPreferences are resolved on
 * each get(). The Observable<LIVersionCheckResponse> provider is forwarded as is, and the
 * version-name provider is wrapped in a Lazy, so get() itself computes neither the observable nor
 * the version string.
 */
package com.selvelix.app.login.splash;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.app.navigation.QrScanNavigator;
import com.selvelix.login.lib.LoginSdk;
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class SplashPresenterFactory implements Factory<SplashViewModel> {
  private final Provider<SelveLixApplication> application;

  private final Provider<LoginSdk> api;

  private final Provider<Observable<LIVersionCheckResponse>> versionCheckProvider;

  private final Provider<QrScanNavigator> prefs;

  private final Provider<String> versionName;

  private final Provider<AppPreferences> loginApp;

  public SplashPresenterFactory(Provider<SelveLixApplication> application,
      Provider<LoginSdk> api, Provider<Observable<LIVersionCheckResponse>> versionCheckProvider,
      Provider<QrScanNavigator> prefs, Provider<String> versionName,
      Provider<AppPreferences> loginApp) {
    this.application = application;
    this.api = api;
    this.versionCheckProvider = versionCheckProvider;
    this.prefs = prefs;
    this.versionName = versionName;
    this.loginApp = loginApp;
  }

  public static SplashPresenterFactory create(Provider<SelveLixApplication> application,
      Provider<LoginSdk> api, Provider<Observable<LIVersionCheckResponse>> versionCheckProvider,
      Provider<QrScanNavigator> prefs, Provider<String> versionName,
      Provider<AppPreferences> loginApp) {
    return new SplashPresenterFactory(application, api, versionCheckProvider, prefs, versionName, loginApp);
  }

  /**
   * Takes a Lazy rather than a Provider for the version name: a DoubleCheck-backed Lazy calls its
   * source once and returns the cached String on later get() calls.
   */
  public static SplashViewModel newInstance(SelveLixApplication application, LoginSdk api,
      Provider<Observable<LIVersionCheckResponse>> versionCheckProvider, QrScanNavigator prefs,
      Lazy<String> versionName, AppPreferences loginApp) {
    return new SplashViewModel(application, api, versionCheckProvider, prefs, versionName, loginApp);
  }
  @Override
  public SplashViewModel get() {
    // DoubleCheck.lazy creates a new Lazy on every call, so the caching applies to one
    // SplashViewModel instance, not across instances.
    return newInstance(application.get(), api.get(), versionCheckProvider
        , prefs.get(), DoubleCheck.lazy(versionName), loginApp.get());
  }
}
