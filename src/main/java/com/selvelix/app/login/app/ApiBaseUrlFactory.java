package com.selvelix.app.login.app;

import com.selvelix.login.lib.api.LIApiComponent;

import d.b.d_2;

import g.a.a;

/**
 * The String handed out is whatever getAuthToken returns for the resolved LIApiComponent.
 */
public final class ApiBaseUrlFactory implements d_2<String> {
  private final LoginServiceProvider module;

  private final a<LIApiComponent> componentProvider;

  public ApiBaseUrlFactory(LoginServiceProvider module,
      a<LIApiComponent> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public String get() {
    return provideBaseUrl(module, componentProvider.get());
  }

  public static ApiBaseUrlFactory create(LoginServiceProvider module,
      a<LIApiComponent> componentProvider) {
    return new ApiBaseUrlFactory(module, componentProvider);
  }

  public static String provideBaseUrl(LoginServiceProvider module,
      LIApiComponent component) {
    // Resolves the component on every get(), so the returned String can change between calls.
    return module.getAuthToken(component);
  }
}
