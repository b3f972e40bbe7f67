/*
 * Provides a DownloadRepository by calling LoginServiceProvider.getDownloadService with an
 * LIApiComponent that is resolved on each get().
 */
package com.selvelix.app.login.app;

import com.selvelix.login.lib.api.LIApiComponent;
import com.selvelix.login.lib.api.download.DownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadApiFactory implements Factory<DownloadRepository> {
  private final LoginServiceProvider module;

  private final Provider<LIApiComponent> componentProvider;

  public DownloadApiFactory(LoginServiceProvider module,
      Provider<LIApiComponent> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public DownloadRepository get() {
    // There is no caching, so the module is asked again on every call.
    return provideDownloadApi(module, componentProvider.get());
  }

  public static DownloadApiFactory create(LoginServiceProvider module,
      Provider<LIApiComponent> componentProvider) {
    return new DownloadApiFactory(module, componentProvider);
  }

  public static DownloadRepository provideDownloadApi(LoginServiceProvider module,
      LIApiComponent component) {
    // The module's result is returned unchanged, with no null check.
    return module.getDownloadService(component);
  }
}
