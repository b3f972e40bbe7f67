/*
 * Field setters for MWLoginActivity: each static method writes one injected dependency straight
 * into a matching activity field, and the methods are independent of one another, so the order of
 * the calls does not matter.
 */
package com.selvelix.app.maxim.weight.login;

import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.login.lib.LoginSdk;

import dagger.Lazy;

public final class MWLoginActivityInjector {
  public static void injectPresenter(MWLoginActivity instance,
      MWLoginActivityDataBinder dataBinder) {
    instance.dataBinder = dataBinder;
  }

  public static void injectSplashProvider(MWLoginActivity instance,Lazy<MWLoginNavigator> splashProvider) {
    instance.lazyNavigator = splashProvider;
  }

  public static void injectLoginApp(MWLoginActivity instance,AppPreferences loginApp) {
    instance.appPreferences = loginApp;
  }

  public static void injectLoginLib(MWLoginActivity activity, LoginSdk loginLib) {
    activity.loginSdk = loginLib;
  }
}
