/*
 * Provides CompanyPreferences by calling LoginServiceProvider.getCompanyPreferences with an
 * LIApiComponent that is resolved on every get(). CompanyPreferences is the same type
 * LoginPresenterFactory takes as one of its inputs.
 */
package com.selvelix.app.login.app;

import com.selvelix.login.lib.api.LIApiComponent;
import com.selvelix.login.lib.pref.CompanyPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefStoreFactory implements Factory<CompanyPreferences> {
  private final LoginServiceProvider module;

  private final Provider<LIApiComponent> componentProvider;

  public PrefStoreFactory(LoginServiceProvider module,
      Provider<LIApiComponent> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public CompanyPreferences get() {
    // The component is resolved on each call, and the module is asked again every time.
    return providePrefStore(module, componentProvider.get());
  }

  public static PrefStoreFactory create(LoginServiceProvider module,
      Provider<LIApiComponent> componentProvider) {
    return new PrefStoreFactory(module, componentProvider);
  }

  public static CompanyPreferences providePrefStore(LoginServiceProvider module,
      LIApiComponent component) {
    // The module's value, including null, is returned unchanged.
    return module.getCompanyPreferences(component);
  }
}
