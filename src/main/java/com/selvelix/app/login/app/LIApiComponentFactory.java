/*
 * Builds the LIApiComponent that several factories in this package take as input. It does so by
 * passing the application, AppPreferences and the LoginSdk to
 * LoginServiceProvider.provideComponent. get() resolves all three providers every time, so each
 * call asks the module for a component again. The result is not null-checked.
 */
package com.selvelix.app.login.app;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.login.lib.LoginSdk;
import com.selvelix.login.lib.api.LIApiComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LIApiComponentFactory implements Factory<LIApiComponent> {
  private final LoginServiceProvider module;

  private final Provider<SelveLixApplication> applicationProvider;

  private final Provider<AppPreferences> preferenceStoreProvider;

  private final Provider<LoginSdk> libProvider;

  public LIApiComponentFactory(LoginServiceProvider module,
      Provider<SelveLixApplication> applicationProvider,
      Provider<AppPreferences> preferenceStoreProvider,
      Provider<LoginSdk> libProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.libProvider = libProvider;
  }

  @Override
  public LIApiComponent get() {
    // All three providers are resolved on each call, and their order matches provideComponent's
    // parameters.
    return provideComponent(module, applicationProvider.get(), preferenceStoreProvider.get(), libProvider.get());
  }

  public static LIApiComponent provideComponent(
      LoginServiceProvider module, SelveLixApplication application,
      AppPreferences preferences, LoginSdk lib) {
    // The parameter order (application, preferences, lib) is passed through unchanged to the
    // module method.
    return module.provideComponent(application, preferences, lib);
  }

  public static LIApiComponentFactory create(LoginServiceProvider module,
      Provider<SelveLixApplication> applicationProvider,
      Provider<AppPreferences> preferenceStoreProvider,
      Provider<LoginSdk> libProvider) {
    return new LIApiComponentFactory(module, applicationProvider, preferenceStoreProvider, libProvider);
  }
}
