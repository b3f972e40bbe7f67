/*
 * Builds an MWSplashController from five dependencies, each delivered differently. The
 * application, LoginSdk and QrScanNavigator are resolved in get(). The version-check Observable is
 * passed as a Provider, so the controller can obtain it when, and as often as, it chooses. The
 * default endpoint string arrives as a Lazy that resolves at most once. Each get() creates a new
 * controller.
 */
package com.selvelix.app.maxim.weight.splash;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.navigation.QrScanNavigator;
import com.selvelix.login.lib.LoginSdk;
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MWSplashPresenterFactory implements Factory<MWSplashController> {
  private final Provider<SelveLixApplication> applicationProvider;

  private final Provider<LoginSdk> loginSdkProvider;

  /**
   * Stays a Provider all the way into the controller, so this factory never creates an Observable
   * itself.
   */
  private final Provider<io.reactivex.Observable<LIVersionCheckResponse>> versionCheckObservableProvider;

  private final Provider<QrScanNavigator> navigatorProvider;

  /**
   * Wrapped in a Lazy in get(), so the endpoint string is looked up only when the controller first
   * reads it, and is then reused.
   */
  private final Provider<String> defaultEndpointProvider;

  public MWSplashPresenterFactory(
      Provider<SelveLixApplication> applicationProvider,
      Provider<LoginSdk> loginSdkProvider,
      Provider<io.reactivex.Observable<LIVersionCheckResponse>> versionCheckObservableProvider,
      Provider<QrScanNavigator> navigatorProvider,
      Provider<String> defaultEndpointProvider) {
    this.applicationProvider = applicationProvider;
    this.loginSdkProvider = loginSdkProvider;
    this.versionCheckObservableProvider = versionCheckObservableProvider;
    this.navigatorProvider = navigatorProvider;
    this.defaultEndpointProvider = defaultEndpointProvider;
  }

  public static MWSplashPresenterFactory create(
      Provider<SelveLixApplication> applicationProvider,
      Provider<LoginSdk> loginSdkProvider,
      Provider<io.reactivex.Observable<LIVersionCheckResponse>> versionCheckObservableProvider,
      Provider<QrScanNavigator> navigatorProvider,
      Provider<String> defaultEndpointProvider) {
    return new MWSplashPresenterFactory(
        applicationProvider,
        loginSdkProvider,
        versionCheckObservableProvider,
        navigatorProvider,
        defaultEndpointProvider);
  }

  /**
   * Any caller may use this directly with its own Provider and Lazy. It forwards them to the
   * constructor in the same order, without checks.
   */
  public static MWSplashController provideController(
      SelveLixApplication application,
      LoginSdk loginSdk,
      Provider<io.reactivex.Observable<LIVersionCheckResponse>> versionCheckObservable,
      QrScanNavigator navigator,
      Lazy<String> defaultEndpointLazy) {
    return new MWSplashController(
        application, loginSdk, versionCheckObservable, navigator, defaultEndpointLazy);
  }

  @Override
  public MWSplashController get() {
    return provideController(
        applicationProvider.get(),
        loginSdkProvider.get(),
        versionCheckObservableProvider,
        navigatorProvider.get(),
        DoubleCheck.lazy(defaultEndpointProvider));
  }
}
