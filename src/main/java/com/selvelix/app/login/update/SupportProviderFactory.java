/*
 * Supplies the library DialogHost for a VersionCheckDialog by resolving the dialog from its
 * provider on each get and passing it to the asMessenger method of the package's own DialogHost
 * module. Both DialogHost types share a simple name, so the module type is written with its full
 * package name to keep it apart from the imported one.
 */
package com.selvelix.app.login.update;

import com.belritec.support.ui.DialogHost;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SupportProviderFactory implements Factory<DialogHost> {
  private final com.selvelix.app.login.update.DialogHost module;

  private final Provider<VersionCheckDialog> sourceProvider;

  public SupportProviderFactory(com.selvelix.app.login.update.DialogHost module,
      Provider<VersionCheckDialog> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public DialogHost get() {
    return provideSupport(module, sourceProvider.get());
  }

  public static SupportProviderFactory create(com.selvelix.app.login.update.DialogHost module,
      Provider<VersionCheckDialog> sourceProvider) {
    return new SupportProviderFactory(module, sourceProvider);
  }

  public static DialogHost provideSupport(com.selvelix.app.login.update.DialogHost module,
      VersionCheckDialog source) {
    // A null from asMessenger throws NullPointerException here rather than later in the consumer.
    return Preconditions.checkNotNullFromProvides(module.asMessenger(source));
  }
}
