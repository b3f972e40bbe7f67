/*
 * Builds a new PLSplashViewModel on each get() call from the application, the LoginSdk, a
 * version-check source, the QR scan navigator and a default endpoint string. The application, SDK
 * and navigator are resolved immediately. The version-check Observable stays behind its Provider
 * so the view model fetches it on demand, and the endpoint string is wrapped so that it is
 * computed lazily.
 */
package com.selvelix.app.login.paperless.splash;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.navigation.QrScanNavigator;
import com.selvelix.login.lib.LoginSdk;
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PLSplashPresenterFactory implements Factory<PLSplashViewModel> {
  private final Provider<SelveLixApplication> application;

  private final Provider<LoginSdk> sdk;

  private final Provider<io.reactivex.Observable<LIVersionCheckResponse>> versionCheck;

  private final Provider<QrScanNavigator> qrScanNavigator;

  private final Provider<String> defaultEndpoint;

  public PLSplashPresenterFactory(
      Provider<SelveLixApplication> application,
      Provider<LoginSdk> sdk,
      Provider<io.reactivex.Observable<LIVersionCheckResponse>> versionCheck,
      Provider<QrScanNavigator> qrScanNavigator,
      Provider<String> defaultEndpoint) {
    this.application = application;
    this.sdk = sdk;
    this.versionCheck = versionCheck;
    this.qrScanNavigator = qrScanNavigator;
    this.defaultEndpoint = defaultEndpoint;
  }

  public static PLSplashPresenterFactory create(
      Provider<SelveLixApplication> application,
      Provider<LoginSdk> sdk,
      Provider<io.reactivex.Observable<LIVersionCheckResponse>> versionCheck,
      Provider<QrScanNavigator> qrScanNavigator,
      Provider<String> defaultEndpoint) {
    return new PLSplashPresenterFactory(application, sdk, versionCheck, qrScanNavigator, defaultEndpoint);
  }

  /**
   * Takes a Lazy endpoint rather than a Provider, so repeated reads inside the view model all see
   * one value.
   */
  public static PLSplashViewModel newInstance(
      SelveLixApplication application,
      LoginSdk sdk,
      Provider<io.reactivex.Observable<LIVersionCheckResponse>> versionCheck,
      QrScanNavigator qrScanNavigator,
      Lazy<String> defaultEndpoint) {
    return new PLSplashViewModel(application, sdk, versionCheck, qrScanNavigator, defaultEndpoint);
  }

  @Override
  public PLSplashViewModel get() {
    // DoubleCheck.lazy makes a new Lazy for each view model. That Lazy calls the endpoint provider
    // at most once, on its first get(), and then returns the cached string.
    return newInstance(
        application.get(),
        sdk.get(),
        versionCheck,
        qrScanNavigator.get(),
        DoubleCheck.lazy(defaultEndpoint));
  }
}
