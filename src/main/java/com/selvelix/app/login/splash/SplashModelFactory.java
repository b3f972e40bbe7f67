/*
 * Supplies SplashInitWork objects to Dagger from six stored providers. On each get(), five of them
 * are resolved to concrete values, while the appVersion provider itself is handed on, so get()
 * never produces the version String. newInstance mirrors that split by taking five values plus a
 * Provider<String>, and create is the static entry point that wraps the providers into a factory.
 */
package com.selvelix.app.login.splash;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.login.lib.LoginSdk;
import com.selvelix.login.lib.api.download.DownloadRepository;
import com.selvelix.login.lib.api.mes.MesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashModelFactory implements Factory<SplashInitWork> {
  private final Provider<SelveLixApplication> application;

  private final Provider<LoginSdk> api;

  /**
   * Kept as a provider all the way into SplashInitWork, so this factory never calls get() on it.
   */
  private final Provider<String> appVersion;

  private final Provider<MesService> mesApi;

  private final Provider<AppPreferences> loginApp;

  private final Provider<DownloadRepository> downloadApi;

  public SplashModelFactory(Provider<SelveLixApplication> application,
      Provider<LoginSdk> api, Provider<String> appVersion,
      Provider<MesService> mesApi, Provider<AppPreferences> loginApp,
      Provider<DownloadRepository> downloadApi) {
    this.application = application;
    this.api = api;
    this.appVersion = appVersion;
    this.mesApi = mesApi;
    this.loginApp = loginApp;
    this.downloadApi = downloadApi;
  }

  public static SplashModelFactory create(Provider<SelveLixApplication> application,
      Provider<LoginSdk> api, Provider<String> appVersion,
      Provider<MesService> mesApi, Provider<AppPreferences> loginApp, Provider<DownloadRepository> downloadApi) {
    return new SplashModelFactory(application, api, appVersion, mesApi, loginApp, downloadApi);
  }

  public static SplashInitWork newInstance(SelveLixApplication application, LoginSdk api,
      Provider<String> appVersion, MesService mesApi, AppPreferences loginApp, DownloadRepository downloadApi) {
    return new SplashInitWork(application, api, appVersion, mesApi, loginApp, downloadApi);

  }

  @Override
  public SplashInitWork get() {
    return newInstance(application.get(), api.get(), appVersion, mesApi
        .get(), loginApp.get(), downloadApi.get());
  }
}
