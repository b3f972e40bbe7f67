/*
 * Provides a WebContentService by calling LoginServiceProvider.getWebContentService with an
 * LIApiComponent that is resolved on every get().
 */
package com.selvelix.app.login.app;

import com.selvelix.login.lib.api.LIApiComponent;
import com.selvelix.login.lib.api.webcontent.WebContentService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebContentApiFactory implements Factory<WebContentService> {
  private final LoginServiceProvider module;

  private final Provider<LIApiComponent> componentProvider;

  public WebContentApiFactory(LoginServiceProvider module,
      Provider<LIApiComponent> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public WebContentService get() {
    // Each call resolves the component and queries the module again; this factory keeps no
    // instance.
    return provideWebContentApi(module, componentProvider.get());
  }

  public static WebContentApiFactory create(LoginServiceProvider module,
      Provider<LIApiComponent> componentProvider) {
    return new WebContentApiFactory(module, componentProvider);
  }

  public static WebContentService provideWebContentApi(LoginServiceProvider module,
      LIApiComponent component) {
    // The module's result is returned unchanged, with no null check, so a null from the module
    // reaches the caller.
    return module.getWebContentService(component);
  }
}
