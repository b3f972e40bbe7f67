package com.selvelix.app.login.app;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.login.lib.LoginSdk;
import com.selvelix.login.lib.api.LIApiComponent;

import d.b.d_2;

import g.a.a;

/**
 * The component is built by the module from the application, AppPreferences and LoginSdk; every
 * get() resolves all three again.
 */
public final class LIApiComponentFactory implements d_2<LIApiComponent> {
  private final LoginServiceProvider module;

  private final a<SelveLixApplication> applicationProvider;

  private final a<AppPreferences> preferenceStoreProvider;

  private final a<LoginSdk> libProvider;

  public LIApiComponentFactory(LoginServiceProvider module,
      a<SelveLixApplication> applicationProvider,
      a<AppPreferences> preferenceStoreProvider,
      a<LoginSdk> libProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.libProvider = libProvider;
  }

  @Override
  public LIApiComponent get() {
    return provideComponent(module, applicationProvider.get(), preferenceStoreProvider.get(), libProvider.get());
  }

  public static LIApiComponent provideComponent(
      LoginServiceProvider module, SelveLixApplication application,
      AppPreferences preferences, LoginSdk lib) {
    // Pure delegation: the module alone decides whether a new component is made.
    return module.provideComponent(application, preferences, lib);
  }

  public static LIApiComponentFactory create(LoginServiceProvider module,
      a<SelveLixApplication> applicationProvider,
      a<AppPreferences> preferenceStoreProvider,
      a<LoginSdk> libProvider) {
    return new LIApiComponentFactory(module, applicationProvider, preferenceStoreProvider, libProvider);
  }
}
