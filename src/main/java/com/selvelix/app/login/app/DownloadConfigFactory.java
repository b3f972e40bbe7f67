/*
 * Builds a VersionCheckSource from the application, the LoginSdk, a DownloadRepository and a
 * String provider. Three of these inputs are resolved on every get(). The String provider is
 * passed on unresolved, so its value is produced only when VersionCheckSource calls get() on it,
 * and again each time it does.
 */
package com.selvelix.app.login.app;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.login.lib.LoginSdk;
import com.selvelix.login.lib.api.download.DownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadConfigFactory implements Factory<VersionCheckSource> {
  private final Provider<SelveLixApplication> applicationProvider;

  private final Provider<LoginSdk> libProvider;

  /**
   * This provider is kept as a provider even after construction; it is never resolved inside this
   * class.
   */
  private final Provider<String> tokenProvider;

  private final Provider<DownloadRepository> downloadApiProvider;

  public DownloadConfigFactory(Provider<SelveLixApplication> applicationProvider,
      Provider<LoginSdk> libProvider,
      Provider<String> tokenProvider,
      Provider<DownloadRepository> downloadApiProvider) {
    this.applicationProvider = applicationProvider;
    this.libProvider = libProvider;
    this.tokenProvider = tokenProvider;
    this.downloadApiProvider = downloadApiProvider;
  }

  @Override
  public VersionCheckSource get() {
    // Only the application, SDK and repository providers are read here, once each per call.
    return provideDownloadConfig(applicationProvider.get(), libProvider.get(), tokenProvider, downloadApiProvider.get());
  }

  public static DownloadConfigFactory create(Provider<SelveLixApplication> applicationProvider,
      Provider<LoginSdk> libProvider,
      Provider<String> tokenProvider,
      Provider<DownloadRepository> downloadApiProvider) {
    return new DownloadConfigFactory(applicationProvider, libProvider, tokenProvider, downloadApiProvider);
  }

  /**
   * The third parameter has type Provider<String> rather than String, so the receiver decides when
   * to read the value.
   */
  public static VersionCheckSource provideDownloadConfig(
      SelveLixApplication application, LoginSdk lib, Provider<String> tokenFlowable,
      DownloadRepository downloadApi) {
    return new VersionCheckSource(application, lib, tokenFlowable, downloadApi);
  }
}
