/*
 * Supplies a DialogHost by resolving the NewVersionDialogFragment from its provider on each get
 * and handing it to NotificationFactory.asMessenger. A null result throws NullPointerException
 * instead of reaching the consumer. Nothing is cached, so each get repeats both steps.
 */
package com.selvelix.app.login.update;

import com.belritec.support.ui.DialogHost;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SupportCacheFactory implements Factory<DialogHost> {
  private final NotificationFactory module;

  private final Provider<NewVersionDialogFragment> hostProvider;

  public SupportCacheFactory(NotificationFactory module,
      Provider<NewVersionDialogFragment> hostProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
  }

  @Override
  public DialogHost get() {
    return provideSupportCache(module, hostProvider.get());
  }

  public static SupportCacheFactory create(NotificationFactory module,
      Provider<NewVersionDialogFragment> hostProvider) {
    return new SupportCacheFactory(module, hostProvider);
  }

  public static DialogHost provideSupportCache(NotificationFactory module,
      NewVersionDialogFragment host) {
    return Preconditions.checkNotNullFromProvides(module.asMessenger(host));
  }
}
