/*
 * Builds MediaListDataBinder instances from seven providers: the application, a QrScanNavigator,
 * an ActivityHelper, the media and web content services, a File and a Picasso instance. The
 * constructor and create only store the providers. get resolves each one and hands the values to
 * the static provideInstance, which calls the MediaListDataBinder constructor. Because
 * provideInstance takes plain values, a binder can also be built without any providers.
 */
package com.selvelix.app.mediaserver.main;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.navigation.QrScanNavigator;
import com.selvelix.login.lib.api.mediaserver.MediaService;
import com.selvelix.login.lib.api.webcontent.WebContentService;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import java.io.File;

public final class MSMediaListPresenterFactory implements Factory<MediaListDataBinder> {
  private final javax.inject.Provider<SelveLixApplication> applicationProvider;

  private final javax.inject.Provider<QrScanNavigator> settingsProvider;

  private final javax.inject.Provider<com.belritec.support.activity.ActivityHelper> loggerProvider;

  private final javax.inject.Provider<MediaService> mediaServerApiProvider;

  private final javax.inject.Provider<WebContentService> webContentApiProvider;

  /**
   * The File from this provider is passed to the binder in its cacheDir argument position.
   */
  private final javax.inject.Provider<File> cacheDirProvider;

  private final javax.inject.Provider<Picasso> picassoProvider;

  public MSMediaListPresenterFactory(
      javax.inject.Provider<SelveLixApplication> applicationProvider,
      javax.inject.Provider<QrScanNavigator> settingsProvider,
      javax.inject.Provider<com.belritec.support.activity.ActivityHelper> loggerProvider,
      javax.inject.Provider<MediaService> mediaServerApiProvider,
      javax.inject.Provider<WebContentService> webContentApiProvider,
      javax.inject.Provider<File> cacheDirProvider,
      javax.inject.Provider<Picasso> picassoProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
    this.loggerProvider = loggerProvider;
    this.mediaServerApiProvider = mediaServerApiProvider;
    this.webContentApiProvider = webContentApiProvider;
    this.cacheDirProvider = cacheDirProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MSMediaListPresenterFactory create(
      javax.inject.Provider<SelveLixApplication> applicationProvider,
      javax.inject.Provider<QrScanNavigator> settingsProvider,
      javax.inject.Provider<com.belritec.support.activity.ActivityHelper> loggerProvider,
      javax.inject.Provider<MediaService> mediaServerApiProvider,
      javax.inject.Provider<WebContentService> webContentApiProvider,
      javax.inject.Provider<File> cacheDirProvider,
      javax.inject.Provider<Picasso> picassoProvider) {
    return new MSMediaListPresenterFactory(
        applicationProvider,
        settingsProvider,
        loggerProvider,
        mediaServerApiProvider,
        webContentApiProvider,
        cacheDirProvider,
        picassoProvider);
  }

  /**
   * Builds a new binder on each call and keeps no reference to it; the argument order follows the
   * MediaListDataBinder constructor.
   */
  public static MediaListDataBinder provideInstance(
      SelveLixApplication application,
      QrScanNavigator settings,
      com.belritec.support.activity.ActivityHelper logger,
      MediaService mediaServerApi,
      WebContentService webContentApi,
      File cacheDir,
      Picasso picasso) {
    return new MediaListDataBinder(application, settings, logger, mediaServerApi, webContentApi, cacheDir, picasso);
  }

  @Override
  public MediaListDataBinder get() {
    // Every provider is called once per get, in constructor order, so two binders share a
    // dependency only if that provider itself returns the same object.
    return provideInstance(applicationProvider.get(), settingsProvider.get(), loggerProvider.get(), mediaServerApiProvider.get(), webContentApiProvider.get(), cacheDirProvider.get(), picassoProvider.get());
  }
}
