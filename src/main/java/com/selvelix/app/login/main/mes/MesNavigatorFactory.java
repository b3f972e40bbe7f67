/*
 * Dagger factory that builds a MesDataBinder from the application alone; get resolves the
 * application provider and delegates to newInstance.
 */
package com.selvelix.app.login.main.mes;

import javax.inject.Provider;

public final class MesNavigatorFactory implements dagger.internal.Factory<MesDataBinder> {
  private final Provider<com.selvelix.app.SelveLixApplication> application;

  public MesNavigatorFactory(Provider<com.selvelix.app.SelveLixApplication> application) {
    this.application = application;
  }

  @Override
  public MesDataBinder get() {
    return newInstance(application.get());
  }

  public static MesNavigatorFactory create(Provider<com.selvelix.app.SelveLixApplication> application) {
    return new MesNavigatorFactory(application);
  }

  /**
   * A new MesDataBinder is created on every call; no instance is kept here.
   */
  public static MesDataBinder newInstance(com.selvelix.app.SelveLixApplication application) {
    return new MesDataBinder(application);
  }
}
