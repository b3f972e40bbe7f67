package com.selvelix.app.pdf;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.navigation.QrScanNavigator;
import com.selvelix.login.lib.api.webcontent.WebContentService;

import d.b.d_2;

/**
 * Builds a new PdfViewModel on every get(). Unlike the media list binder, it also receives the
 * activity itself.
 */
public final class PdfPresenterFactory implements d_2<PdfViewModel> {
  private final g.a.a<SelveLixApplication> applicationProvider;

  private final g.a.a<PdfActivity> activityProvider;

  private final g.a.a<QrScanNavigator> settingsProvider;

  private final g.a.a<com.belritec.support.activity.ActivityHelper> loggerProvider;

  private final g.a.a<WebContentService> webContentApiProvider;

  /**
   * Only stores the providers; the activity is not requested until get().
   */
  public PdfPresenterFactory(
      g.a.a<SelveLixApplication> applicationProvider,
      g.a.a<PdfActivity> activityProvider,
      g.a.a<QrScanNavigator> settingsProvider,
      g.a.a<com.belritec.support.activity.ActivityHelper> loggerProvider,
      g.a.a<WebContentService> webContentApiProvider) {
    this.applicationProvider = applicationProvider;
    this.activityProvider = activityProvider;
    this.settingsProvider = settingsProvider;
    this.loggerProvider = loggerProvider;
    this.webContentApiProvider = webContentApiProvider;
  }

  public static PdfPresenterFactory create(
      g.a.a<SelveLixApplication> applicationProvider,
      g.a.a<PdfActivity> activityProvider,
      g.a.a<QrScanNavigator> settingsProvider,
      g.a.a<com.belritec.support.activity.ActivityHelper> loggerProvider,
      g.a.a<WebContentService> webContentApiProvider) {
    return new PdfPresenterFactory(
        applicationProvider,
        activityProvider,
        settingsProvider,
        loggerProvider,
        webContentApiProvider);
  }

  public static PdfViewModel provideInstance(
      SelveLixApplication application,
      PdfActivity activity,
      QrScanNavigator settings,
      com.belritec.support.activity.ActivityHelper logger,
      WebContentService webContentApi) {
    return new PdfViewModel(application, activity, settings, logger, webContentApi);
  }

  @Override
  public PdfViewModel get() {
    // The activity is fetched per call, so each view model gets the activity the provider returns
    // at that moment.
    return provideInstance(applicationProvider.get(), activityProvider.get(), settingsProvider.get(), loggerProvider.get(), webContentApiProvider.get());
  }
}
