/*
 * Provides a MesService by calling LoginServiceProvider.getMesService with an LIApiComponent that
 * is resolved on every get().
 */
package com.selvelix.app.login.app;

import com.selvelix.login.lib.api.LIApiComponent;
import com.selvelix.login.lib.api.mes.MesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MesApiFactory implements Factory<MesService> {
  private final LoginServiceProvider module;

  private final Provider<LIApiComponent> componentProvider;

  public MesApiFactory(LoginServiceProvider module, Provider<LIApiComponent> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public MesService get() {
    // Every call resolves the component and asks the module again; no instance is kept here.
    return provideMesApi(module, componentProvider.get());
  }

  public static MesApiFactory create(LoginServiceProvider module,
      Provider<LIApiComponent> componentProvider) {
    return new MesApiFactory(module, componentProvider);
  }

  public static MesService provideMesApi(LoginServiceProvider module,
      LIApiComponent component) {
    // The module's result is returned as is, with no null check.
    return module.getMesService(component);
  }
}
