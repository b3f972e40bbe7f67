package com.selvelix.app.login.app;

import com.selvelix.login.lib.api.LIApiComponent;
import com.selvelix.login.lib.api.download.DownloadRepository;

import d.b.d_2;

import g.a.a;

/**
 * The DownloadRepository is obtained from the LIApiComponent via the module, on every get().
 */
public final class DownloadApiFactory implements d_2<DownloadRepository> {
  private final LoginServiceProvider module;

  private final a<LIApiComponent> componentProvider;

  public DownloadApiFactory(LoginServiceProvider module,
      a<LIApiComponent> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public DownloadRepository get() {
    return provideDownloadApi(module, componentProvider.get());
  }

  public static DownloadApiFactory create(LoginServiceProvider module,
      a<LIApiComponent> componentProvider) {
    return new DownloadApiFactory(module, componentProvider);
  }

  public static DownloadRepository provideDownloadApi(LoginServiceProvider module,
      LIApiComponent component) {
    // No result is kept, so repeated get() calls ask the module each time.
    return module.getDownloadService(component);
  }
}
