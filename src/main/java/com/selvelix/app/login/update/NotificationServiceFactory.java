/*
 * Assembles an UpdateDataBinder from seven dependencies. The application, the
 * NewVersionDialogFragment host, the navigator, the messenger, and the notification manager and
 * builder are resolved on each get. The download repository is passed on as its Provider instead.
 * Each get therefore builds a new binder from freshly resolved values. The static
 * provideNotificationService accepts already-resolved values directly, and no null checks are made
 * on any input.
 */
package com.selvelix.app.login.update;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.navigation.FragmentNavigator;
import com.selvelix.login.lib.api.download.DownloadRepository;
import com.belritec.support.ui.Messenger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationServiceFactory implements Factory<UpdateDataBinder> {
  private final Provider<SelveLixApplication> applicationProvider;

  private final Provider<NewVersionDialogFragment> loginHostProvider;

  /**
   * Kept and forwarded as a Provider rather than a value, so when, and how often, the repository
   * is fetched is left to UpdateDataBinder.
   */
  private final Provider<DownloadRepository> downloadServiceProvider;

  private final Provider<FragmentNavigator> settingsProvider;

  private final Provider<Messenger> supportProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<NotificationCompat.Builder> notificationBuilderProvider;

  public NotificationServiceFactory(Provider<SelveLixApplication> applicationProvider,
      Provider<NewVersionDialogFragment> loginHostProvider,
      Provider<DownloadRepository> downloadServiceProvider,
      Provider<FragmentNavigator> settingsProvider, Provider<Messenger> supportProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<NotificationCompat.Builder> notificationBuilderProvider) {
    this.applicationProvider = applicationProvider;
    this.loginHostProvider = loginHostProvider;
    this.downloadServiceProvider = downloadServiceProvider;
    this.settingsProvider = settingsProvider;
    this.supportProvider = supportProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationBuilderProvider = notificationBuilderProvider;
  }

  @Override
  public UpdateDataBinder get() {
    // Arguments are evaluated left to right, so the providers are called in declaration order.
    // downloadServiceProvider is the exception and is not called here at all.
    return provideNotificationService(applicationProvider.get(), loginHostProvider.get(), downloadServiceProvider, settingsProvider.get(), supportProvider.get(), notificationManagerProvider.get(), notificationBuilderProvider.get());
  }

  public static NotificationServiceFactory create(
      Provider<SelveLixApplication> applicationProvider,
      Provider<NewVersionDialogFragment> loginHostProvider,
      Provider<DownloadRepository> downloadServiceProvider,
      Provider<FragmentNavigator> settingsProvider, Provider<Messenger> supportProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<NotificationCompat.Builder> notificationBuilderProvider) {
    return new NotificationServiceFactory(applicationProvider, loginHostProvider, downloadServiceProvider, settingsProvider, supportProvider, notificationManagerProvider, notificationBuilderProvider);
  }

  public static UpdateDataBinder provideNotificationService(SelveLixApplication application,
      NewVersionDialogFragment loginHost,
      Provider<DownloadRepository> downloadServiceProvider, FragmentNavigator settings,
      Messenger support, NotificationManagerCompat notificationManager,
      NotificationCompat.Builder notificationBuilder) {
    return new UpdateDataBinder(application, loginHost, downloadServiceProvider, settings, support, notificationManager, notificationBuilder);
  }
}
