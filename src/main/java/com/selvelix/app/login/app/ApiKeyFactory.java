package com.selvelix.app.login.app;

import com.selvelix.login.lib.api.LIApiComponent;

import d.b.d_2;

import g.a.a;

/**
 * The String handed out is whatever getDbsEndpoint returns for the resolved LIApiComponent.
 */
public final class ApiKeyFactory implements d_2<String> {
  private final LoginServiceProvider module;

  private final a<LIApiComponent> componentProvider;

  public ApiKeyFactory(LoginServiceProvider module,
      a<LIApiComponent> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public String get() {
    return provideApiKey(module, componentProvider.get());
  }

  public static ApiKeyFactory create(LoginServiceProvider module,
      a<LIApiComponent> componentProvider) {
    return new ApiKeyFactory(module, componentProvider);
  }

  public static String provideApiKey(LoginServiceProvider module,
      LIApiComponent component) {
    // Resolves the component on every get(); nothing is kept here.
    return module.getDbsEndpoint(component);
  }
}
