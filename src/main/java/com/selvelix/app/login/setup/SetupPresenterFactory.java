/*
 * Creates a SetupFragmentDataBinder from the application, LoginSdk, AppNavigator,
 * FragmentCallbacks and AppPreferences. get() resolves all five providers and passes the values to
 * newInstance, which calls the constructor. create only stores the providers, so nothing is
 * resolved until get().
 */
package com.selvelix.app.login.setup;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.app.navigation.AppNavigator;
import com.selvelix.login.lib.LoginSdk;
import com.belritec.support.ui.FragmentCallbacks;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SetupPresenterFactory implements Factory<SetupFragmentDataBinder> {
  private final Provider<SelveLixApplication> application;

  private final Provider<LoginSdk> sdk;

  private final Provider<AppNavigator> navigator;

  private final Provider<FragmentCallbacks> fragmentCallbacks;

  private final Provider<AppPreferences> appPreferences;

  public SetupPresenterFactory(Provider<SelveLixApplication> application, Provider<LoginSdk> sdk,
      Provider<AppNavigator> navigator, Provider<FragmentCallbacks> fragmentCallbacks,
      Provider<AppPreferences> appPreferences) {
    this.application = application;
    this.sdk = sdk;
    this.navigator = navigator;
    this.fragmentCallbacks = fragmentCallbacks;
    this.appPreferences = appPreferences;
  }

  public static SetupPresenterFactory create(Provider<SelveLixApplication> application,
      Provider<LoginSdk> sdk, Provider<AppNavigator> navigator,
      Provider<FragmentCallbacks> fragmentCallbacks, Provider<AppPreferences> appPreferences) {
    return new SetupPresenterFactory(application, sdk, navigator, fragmentCallbacks, appPreferences);
  }

  /**
   * Can be used without Dagger when all five values are already at hand; no null checks are made
   * here.
   */
  public static SetupFragmentDataBinder newInstance(
      SelveLixApplication application, LoginSdk sdk, AppNavigator navigator,
      FragmentCallbacks fragmentCallbacks, AppPreferences appPreferences) {
    return new SetupFragmentDataBinder(application, sdk, navigator, fragmentCallbacks, appPreferences);
  }

  /**
   * Each call resolves every provider and builds a fresh binder. Nothing is cached here, so any
   * sharing depends on how the providers themselves are scoped.
   */
  @Override
  public SetupFragmentDataBinder get() {
    return newInstance(
        application.get(),
        sdk.get(),
        navigator.get(),
        fragmentCallbacks.get(),
        appPreferences.get());
  }
}
