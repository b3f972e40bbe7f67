/*
 * Builds the WebViewModel from seven inputs: the application, the LoginSdk, an ActivityHelper,
 * AppPreferences, CompanyPreferences, a WebViewActivity and a QrScanNavigator. The constructor and
 * create only store the providers. Each get() resolves all seven and forwards them in a fixed
 * order to the static provideLoginPresenter, which calls the WebViewModel constructor. There is no
 * caching, so every get() yields a new model.
 */
package com.selvelix.app.login.activity;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.app.navigation.QrScanNavigator;
import com.selvelix.login.lib.LoginSdk;
import com.selvelix.login.lib.pref.CompanyPreferences;
import com.belritec.support.activity.ActivityHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<WebViewModel> {
  private final Provider<SelveLixApplication> applicationProvider;

  private final Provider<LoginSdk> apiProvider;

  private final Provider<ActivityHelper> basePresenterProvider;

  /**
   * Supplies the AppPreferences that WebViewModel receives as its fourth argument.
   */
  private final Provider<AppPreferences> userProvider;

  /**
   * Supplies the CompanyPreferences that WebViewModel receives as its fifth argument.
   */
  private final Provider<CompanyPreferences> prefsProvider;

  /**
   * Supplies the WebViewActivity instance itself, so the model is built with a reference to the
   * activity.
   */
  private final Provider<WebViewActivity> webViewProvider;

  /**
   * Supplies the QrScanNavigator that WebViewModel receives as its last argument.
   */
  private final Provider<QrScanNavigator> prefsStoreProvider;

  public LoginPresenterFactory(Provider<SelveLixApplication> applicationProvider,
      Provider<LoginSdk> apiProvider,
      Provider<ActivityHelper> basePresenterProvider,
      Provider<AppPreferences> userProvider,
      Provider<CompanyPreferences> prefsProvider,
      Provider<WebViewActivity> webViewProvider, Provider<QrScanNavigator> prefsStoreProvider) {
    this.applicationProvider = applicationProvider;
    this.apiProvider = apiProvider;
    this.basePresenterProvider = basePresenterProvider;
    this.userProvider = userProvider;
    this.prefsProvider = prefsProvider;
    this.webViewProvider = webViewProvider;
    this.prefsStoreProvider = prefsStoreProvider;
  }

  /**
   * The argument order must match provideLoginPresenter's parameters. Every parameter has a
   * distinct type, so swapping two providers here fails to compile rather than silently mixing up
   * the inputs.
   */
  @Override
  public WebViewModel get() {
    return provideLoginPresenter(applicationProvider.get(), apiProvider.get(), basePresenterProvider.get(), userProvider.get(), prefsProvider.get(), webViewProvider.get(), prefsStoreProvider.get());
  }

  public static LoginPresenterFactory create(Provider<SelveLixApplication> applicationProvider,
      Provider<LoginSdk> apiProvider,
      Provider<ActivityHelper> basePresenterProvider,
      Provider<AppPreferences> userProvider,
      Provider<CompanyPreferences> prefsProvider,
      Provider<WebViewActivity> webViewProvider,
      Provider<QrScanNavigator> prefsStoreProvider) {
    return new LoginPresenterFactory(applicationProvider, apiProvider, basePresenterProvider, userProvider, prefsProvider, webViewProvider, prefsStoreProvider);
  }

  /**
   * This is static so that callers holding ready instances can build the model without providers.
   * It passes every argument unchanged to the constructor.
   */
  public static WebViewModel provideLoginPresenter(
      SelveLixApplication application, LoginSdk api, ActivityHelper basePresenter,
      AppPreferences preferenceStore, CompanyPreferences preferences, WebViewActivity webView, QrScanNavigator prefsStore) {
    return new WebViewModel(application, api, basePresenter, preferenceStore, preferences, webView, prefsStore);
  }
}
