/*
 * Builds a NotificationCompat.Builder by resolving the application and the
 * NewVersionDialogFragment host from their providers and passing both to
 * NotificationFactory.createProgressNotification. Both providers are consulted on every get, and
 * nothing is cached here. Whether callers share one builder therefore depends on how those
 * providers and the module behave.
 */
package com.selvelix.app.login.update;

import androidx.core.app.NotificationCompat;

import com.selvelix.app.SelveLixApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationBuilderFactory implements Factory<NotificationCompat.Builder> {
  private final NotificationFactory module;

  private final Provider<SelveLixApplication> applicationProvider;

  private final Provider<NewVersionDialogFragment> hostProvider;

  public NotificationBuilderFactory(NotificationFactory module,
      Provider<SelveLixApplication> applicationProvider,
      Provider<NewVersionDialogFragment> hostProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.hostProvider = hostProvider;
  }

  @Override
  public NotificationCompat.Builder get() {
    // The application is resolved before the host, following argument order, and an exception from
    // either provider propagates out of this call.
    return provideNotificationBuilder(module, applicationProvider.get(), hostProvider.get());
  }

  public static NotificationBuilderFactory create(NotificationFactory module,
      Provider<SelveLixApplication> applicationProvider,
      Provider<NewVersionDialogFragment> hostProvider) {
    return new NotificationBuilderFactory(module, applicationProvider, hostProvider);
  }

  public static NotificationCompat.Builder provideNotificationBuilder(NotificationFactory module,
      SelveLixApplication application, NewVersionDialogFragment host) {
    return module.createProgressNotification(application, host);
  }
}
