/*
 * Builds BleSetupDataBinder instances for Dagger: the four providers are kept from construction,
 * and each get() call resolves all four and passes them to the BleSetupDataBinder constructor
 * through newInstance. The static newInstance lets a caller that already holds the four values
 * build the binder without providers.
 */
package com.selvelix.app.login.setup.ble;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.app.navigation.AppNavigator;
import com.belritec.support.ui.FragmentCallbacks;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetupPresenterFactory implements Factory<BleSetupDataBinder> {
  private final Provider<SelveLixApplication> application;

  private final Provider<AppPreferences> loginApp;

  private final Provider<AppNavigator> dependencies;

  private final Provider<FragmentCallbacks> navigator;

  public SetupPresenterFactory(Provider<SelveLixApplication> application,
      Provider<AppPreferences> loginApp, Provider<AppNavigator> dependencies,
      Provider<FragmentCallbacks> navigator) {
    this.application = application;
    this.loginApp = loginApp;
    this.dependencies = dependencies;
    this.navigator = navigator;
  }

  public static SetupPresenterFactory create(Provider<SelveLixApplication> application,
      Provider<AppPreferences> loginApp, Provider<AppNavigator> dependencies,
      Provider<FragmentCallbacks> navigator) {
    return new SetupPresenterFactory(application, loginApp, dependencies, navigator);
  }

  public static BleSetupDataBinder newInstance(SelveLixApplication application,
      AppPreferences loginApp, AppNavigator dependencies, FragmentCallbacks navigator) {
    return new BleSetupDataBinder(application, loginApp, dependencies, navigator);
  }

  @Override
  public BleSetupDataBinder get() {
    // Providers are resolved left to right on every call, so each binder gets whatever the
    // providers return at that moment, and an exception thrown by any provider propagates out of
    // get() before the binder is built.
    return newInstance(application.get(), loginApp.get(), dependencies.get(), navigator.get());
  }
}
