package com.selvelix.app.login.update;

import com.belritec.support.s.b_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Resolves the dialog fragment on each get() and passes it to NotificationFactory.asMessenger.
 */
public final class SupportCacheFactory implements Factory<b_2> {
  private final NotificationFactory module;

  private final Provider<NewVersionDialogFragment> hostProvider;

  public SupportCacheFactory(NotificationFactory module,
      Provider<NewVersionDialogFragment> hostProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
  }

  @Override
  public b_2 get() {
    return provideSupportCache(module, hostProvider.get());
  }

  public static SupportCacheFactory create(NotificationFactory module,
      Provider<NewVersionDialogFragment> hostProvider) {
    return new SupportCacheFactory(module, hostProvider);
  }

  public static b_2 provideSupportCache(NotificationFactory module,
      NewVersionDialogFragment host) {
    // Throws a NullPointerException if asMessenger returns null, so a null is never injected.
    return Preconditions.checkNotNullFromProvides(module.asMessenger(host));
  }
}
