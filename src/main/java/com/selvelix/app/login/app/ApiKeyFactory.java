/*
 * Provides a String by calling LoginServiceProvider.getDbsEndpoint with an LIApiComponent that is
 * resolved afresh on each get().
 */
package com.selvelix.app.login.app;

import com.selvelix.login.lib.api.LIApiComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiKeyFactory implements Factory<String> {
  private final LoginServiceProvider module;

  private final Provider<LIApiComponent> componentProvider;

  public ApiKeyFactory(LoginServiceProvider module,
      Provider<LIApiComponent> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public String get() {
    // Nothing is cached, so the module is queried again on every call.
    return provideApiKey(module, componentProvider.get());
  }

  public static ApiKeyFactory create(LoginServiceProvider module,
      Provider<LIApiComponent> componentProvider) {
    return new ApiKeyFactory(module, componentProvider);
  }

  /**
   * The module's result is returned unchanged, null included, because no Preconditions check is
   * applied.
   */
  public static String provideApiKey(LoginServiceProvider module,
      LIApiComponent component) {
    return module.getDbsEndpoint(component);
  }
}
