package com.selvelix.app.login.app;

import com.selvelix.login.lib.api.LIApiComponent;
import com.selvelix.login.lib.api.base.LoginRepository;

import d.b.d_2;

import g.a.a;

/**
 * The LoginRepository comes from getLiBaseService on the module.
 */
public final class BaseApiFactory implements d_2<LoginRepository> {
  private final LoginServiceProvider module;

  private final a<LIApiComponent> componentProvider;

  public BaseApiFactory(LoginServiceProvider module,
      a<LIApiComponent> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public LoginRepository get() {
    return provideBaseApi(module, componentProvider.get());
  }

  public static BaseApiFactory create(LoginServiceProvider module,
      a<LIApiComponent> componentProvider) {
    return new BaseApiFactory(module, componentProvider);
  }

  public static LoginRepository provideBaseApi(LoginServiceProvider module,
      LIApiComponent component) {
    // Each get() resolves the LIApiComponent again; this class stores no repository.
    return module.getLiBaseService(component);
  }
}
