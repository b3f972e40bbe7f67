package com.selvelix.app.login.app;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.login.lib.LoginSdk;
import com.selvelix.login.lib.api.download.DownloadRepository;

import d.b.d_2;

import g.a.a;

/**
 * Builds a new VersionCheckSource on every get().
 */
public final class DownloadConfigFactory implements d_2<VersionCheckSource> {
  private final a<SelveLixApplication> applicationProvider;

  private final a<LoginSdk> libProvider;

  private final a<String> tokenProvider;

  private final a<DownloadRepository> downloadApiProvider;

  public DownloadConfigFactory(a<SelveLixApplication> applicationProvider,
      a<LoginSdk> libProvider,
      a<String> tokenProvider,
      a<DownloadRepository> downloadApiProvider) {
    this.applicationProvider = applicationProvider;
    this.libProvider = libProvider;
    this.tokenProvider = tokenProvider;
    this.downloadApiProvider = downloadApiProvider;
  }

  @Override
  public VersionCheckSource get() {
    // The token holder is passed through unread, unlike the other three, which are resolved here.
    // VersionCheckSource can therefore read the String later rather than at construction.
    return provideDownloadConfig(applicationProvider.get(), libProvider.get(), tokenProvider, downloadApiProvider.get());
  }

  public static DownloadConfigFactory create(a<SelveLixApplication> applicationProvider,
      a<LoginSdk> libProvider,
      a<String> tokenProvider,
      a<DownloadRepository> downloadApiProvider) {
    return new DownloadConfigFactory(applicationProvider, libProvider, tokenProvider, downloadApiProvider);
  }

  /**
   * Takes the holder itself for the token, so changing this to a plain String would fix the value
   * at construction time.
   */
  public static VersionCheckSource provideDownloadConfig(
      SelveLixApplication application, LoginSdk lib, a<String> tokenFlowable,
      DownloadRepository downloadApi) {
    return new VersionCheckSource(application, lib, tokenFlowable, downloadApi);
  }
}
