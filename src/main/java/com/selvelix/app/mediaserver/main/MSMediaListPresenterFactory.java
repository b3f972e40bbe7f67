package com.selvelix.app.mediaserver.main;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.navigation.QrScanNavigator;
import com.selvelix.login.lib.api.mediaserver.MediaService;
import com.selvelix.login.lib.api.webcontent.WebContentService;
import com.squareup.picasso.t;

import d.b.d_2;

import java.io.File;

/**
 * Builds a new MediaListDataBinder on every get(); nothing is cached, so each caller receives its
 * own binder.
 */
public final class MSMediaListPresenterFactory implements d_2<MediaListDataBinder> {
  private final g.a.a<SelveLixApplication> applicationProvider;

  private final g.a.a<QrScanNavigator> settingsProvider;

  private final g.a.a<com.belritec.support.activity.ActivityHelper> loggerProvider;

  private final g.a.a<MediaService> mediaServerApiProvider;

  private final g.a.a<WebContentService> webContentApiProvider;

  private final g.a.a<File> cacheDirProvider;

  private final g.a.a<t> picassoProvider;

  /**
   * Only stores the seven providers. None is called here, so building the factory never touches
   * the application, the services or the cache directory.
   */
  public MSMediaListPresenterFactory(
      g.a.a<SelveLixApplication> applicationProvider,
      g.a.a<QrScanNavigator> settingsProvider,
      g.a.a<com.belritec.support.activity.ActivityHelper> loggerProvider,
      g.a.a<MediaService> mediaServerApiProvider,
      g.a.a<WebContentService> webContentApiProvider,
      g.a.a<File> cacheDirProvider,
      g.a.a<t> picassoProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
    this.loggerProvider = loggerProvider;
    this.mediaServerApiProvider = mediaServerApiProvider;
    this.webContentApiProvider = webContentApiProvider;
    this.cacheDirProvider = cacheDirProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MSMediaListPresenterFactory create(
      g.a.a<SelveLixApplication> applicationProvider,
      g.a.a<QrScanNavigator> settingsProvider,
      g.a.a<com.belritec.support.activity.ActivityHelper> loggerProvider,
      g.a.a<MediaService> mediaServerApiProvider,
      g.a.a<WebContentService> webContentApiProvider,
      g.a.a<File> cacheDirProvider,
      g.a.a<t> picassoProvider) {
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
   * Builds the binder from ready instances without going through providers. The argument order
   * must follow the MediaListDataBinder constructor.
   */
  public static MediaListDataBinder provideInstance(
      SelveLixApplication application,
      QrScanNavigator settings,
      com.belritec.support.activity.ActivityHelper logger,
      MediaService mediaServerApi,
      WebContentService webContentApi,
      File cacheDir,
      t picasso) {
    return new MediaListDataBinder(application, settings, logger, mediaServerApi, webContentApi, cacheDir, picasso);
  }

  @Override
  public MediaListDataBinder get() {
    // Each provider is called once per get(), in parameter order.
    return provideInstance(applicationProvider.get(), settingsProvider.get(), loggerProvider.get(), mediaServerApiProvider.get(), webContentApiProvider.get(), cacheDirProvider.get(), picassoProvider.get());
  }
}
