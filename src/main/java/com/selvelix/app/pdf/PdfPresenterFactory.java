/*
 * Builds PdfViewModel instances from providers of the application, the PdfActivity, a
 * QrScanNavigator, an ActivityHelper and a WebContentService. The constructor and create only keep
 * the providers. get resolves all five and passes them to the static provideInstance, which calls
 * the PdfViewModel constructor. The view model therefore holds a PdfActivity reference taken from
 * the activity provider.
 */
package com.selvelix.app.pdf;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.navigation.QrScanNavigator;
import com.selvelix.login.lib.api.webcontent.WebContentService;

import dagger.internal.Factory;

public final class PdfPresenterFactory implements Factory<PdfViewModel> {
  private final javax.inject.Provider<SelveLixApplication> applicationProvider;

  /**
   * Resolved on each get like the others, so every view model receives whatever PdfActivity the
   * provider yields at that moment.
   */
  private final javax.inject.Provider<PdfActivity> activityProvider;

  private final javax.inject.Provider<QrScanNavigator> settingsProvider;

  private final javax.inject.Provider<com.belritec.support.activity.ActivityHelper> loggerProvider;

  private final javax.inject.Provider<WebContentService> webContentApiProvider;

  public PdfPresenterFactory(
      javax.inject.Provider<SelveLixApplication> applicationProvider,
      javax.inject.Provider<PdfActivity> activityProvider,
      javax.inject.Provider<QrScanNavigator> settingsProvider,
      javax.inject.Provider<com.belritec.support.activity.ActivityHelper> loggerProvider,
      javax.inject.Provider<WebContentService> webContentApiProvider) {
    this.applicationProvider = applicationProvider;
    this.activityProvider = activityProvider;
    this.settingsProvider = settingsProvider;
    this.loggerProvider = loggerProvider;
    this.webContentApiProvider = webContentApiProvider;
  }

  public static PdfPresenterFactory create(
      javax.inject.Provider<SelveLixApplication> applicationProvider,
      javax.inject.Provider<PdfActivity> activityProvider,
      javax.inject.Provider<QrScanNavigator> settingsProvider,
      javax.inject.Provider<com.belritec.support.activity.ActivityHelper> loggerProvider,
      javax.inject.Provider<WebContentService> webContentApiProvider) {
    return new PdfPresenterFactory(
        applicationProvider,
        activityProvider,
        settingsProvider,
        loggerProvider,
        webContentApiProvider);
  }

  /**
   * Static, so a PdfViewModel can be built from ready values without providers; the argument order
   * follows the PdfViewModel constructor.
   */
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
    // Calls each of the five providers once and builds a new view model every time; nothing is
    // cached here.
    return provideInstance(applicationProvider.get(), activityProvider.get(), settingsProvider.get(), loggerProvider.get(), webContentApiProvider.get());
  }
}
