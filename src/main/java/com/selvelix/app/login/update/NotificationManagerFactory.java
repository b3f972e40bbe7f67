/*
 * Supplies a NotificationManagerCompat by resolving the application on each get and asking
 * NotificationFactory.createNotificationManager for a manager built from it. create and the
 * constructor only keep references, and all work happens in get.
 */
package com.selvelix.app.login.update;

import androidx.core.app.NotificationManagerCompat;

import com.selvelix.app.SelveLixApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationManagerFactory implements Factory<NotificationManagerCompat> {
  private final NotificationFactory module;

  private final Provider<SelveLixApplication> applicationProvider;

  public NotificationManagerFactory(NotificationFactory module,
      Provider<SelveLixApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    return provideNotificationManager(module, applicationProvider.get());
  }

  public static NotificationManagerFactory create(NotificationFactory module,
      Provider<SelveLixApplication> applicationProvider) {
    return new NotificationManagerFactory(module, applicationProvider);
  }

  public static NotificationManagerCompat provideNotificationManager(NotificationFactory module,
      SelveLixApplication application) {
    // A null from the module throws NullPointerException here, so consumers always receive a
    // non-null manager.
    return Preconditions.checkNotNullFromProvides(module.createNotificationManager(application));
  }
}
