package com.selvelix.app.login.main.mes;

import g.a.a;

/**
 * Despite the name, this builds a MesDataBinder from the application alone, and a new one per
 * get().
 */
public final class MesNavigatorFactory implements d.b.d_2<MesDataBinder> {
  private final a<com.selvelix.app.SelveLixApplication> application;

  public MesNavigatorFactory(a<com.selvelix.app.SelveLixApplication> application) {
    this.application = application;
  }

  @Override
  public MesDataBinder get() {
    return newInstance(application.get());
  }

  public static MesNavigatorFactory create(a<com.selvelix.app.SelveLixApplication> application) {
    return new MesNavigatorFactory(application);
  }

  public static MesDataBinder newInstance(com.selvelix.app.SelveLixApplication application) {
    return new MesDataBinder(application);
  }
}
