/*
 * Provides a String by calling LoginServiceProvider.getAuthToken. The LIApiComponent it needs is
 * resolved from its provider on every get().
 */
package com.selvelix.app.login.app;

import com.selvelix.login.lib.api.LIApiComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiBaseUrlFactory implements Factory<String> {
  private final LoginServiceProvider module;

  private final Provider<LIApiComponent> componentProvider;

  public ApiBaseUrlFactory(LoginServiceProvider module,
      Provider<LIApiComponent> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public String get() {
    // The component is fetched on every call, so each get() asks the module again instead of
    // reusing an earlier String.
    return provideBaseUrl(module, componentProvider.get());
  }

  public static ApiBaseUrlFactory create(LoginServiceProvider module,
      Provider<LIApiComponent> componentProvider) {
    return new ApiBaseUrlFactory(module, componentProvider);
  }

  /**
   * Whatever the module returns is passed straight back, with no null check.
   */
  public static String provideBaseUrl(LoginServiceProvider module,
      LIApiComponent component) {
    return module.getAuthToken(component);
  }
}
