/*
 * Provides a LoginRepository by calling LoginServiceProvider.getLiBaseService with an
 * LIApiComponent resolved on every get().
 */
package com.selvelix.app.login.app;

import com.selvelix.login.lib.api.LIApiComponent;
import com.selvelix.login.lib.api.base.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseApiFactory implements Factory<LoginRepository> {
  private final LoginServiceProvider module;

  private final Provider<LIApiComponent> componentProvider;

  public BaseApiFactory(LoginServiceProvider module,
      Provider<LIApiComponent> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public LoginRepository get() {
    // Every call resolves the component and asks the module again; any reuse of a repository is
    // decided by the module.
    return provideBaseApi(module, componentProvider.get());
  }

  public static BaseApiFactory create(LoginServiceProvider module,
      Provider<LIApiComponent> componentProvider) {
    return new BaseApiFactory(module, componentProvider);
  }

  /**
   * The module's return value is handed back without a null check.
   */
  public static LoginRepository provideBaseApi(LoginServiceProvider module,
      LIApiComponent component) {
    return module.getLiBaseService(component);
  }
}
