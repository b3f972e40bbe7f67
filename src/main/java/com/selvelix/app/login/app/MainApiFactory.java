/*
 * Provides an LiService by calling LoginServiceProvider.getLiService with an LIApiComponent that
 * is resolved on every get().
 */
package com.selvelix.app.login.app;

import com.selvelix.login.lib.api.LIApiComponent;
import com.selvelix.login.lib.api.main.LiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainApiFactory implements Factory<LiService> {
  private final LoginServiceProvider module;

  private final Provider<LIApiComponent> componentProvider;

  public MainApiFactory(LoginServiceProvider module,
      Provider<LIApiComponent> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public LiService get() {
    // Each call resolves the component and queries the module again; nothing is cached.
    return provideMainApi(module, componentProvider.get());
  }

  public static MainApiFactory create(LoginServiceProvider module,
      Provider<LIApiComponent> componentProvider) {
    return new MainApiFactory(module, componentProvider);
  }

  public static LiService provideMainApi(LoginServiceProvider module,
      LIApiComponent component) {
    // The module's result is returned unchanged, with no null check.
    return module.getLiService(component);
  }
}
