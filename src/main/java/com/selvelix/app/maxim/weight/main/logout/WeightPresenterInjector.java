/*
 * Writes injected values into five fields of LogoutDialogFragment: appPreferences, application,
 * messenger, navigator and sdk. Each method sets one field and overwrites what was there. None
 * depends on another, so they may run in any order, and the field set is the one in the
 * assignment.
 */
package com.selvelix.app.maxim.weight.main.logout;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.app.navigation.FragmentNavigator;
import com.selvelix.login.lib.LoginSdk;
import com.belritec.support.ui.Messenger;

public final class WeightPresenterInjector {
  public static void injectLoginSession(LogoutDialogFragment instance, AppPreferences loginSession) {
    instance.appPreferences = loginSession;
  }

  public static void injectApplication(
      LogoutDialogFragment instance, SelveLixApplication application) {
    instance.application = application;
  }

  public static void injectViewHelper(LogoutDialogFragment instance, Messenger viewHelper) {
    instance.messenger = viewHelper;
  }

  public static void injectSessionStore(LogoutDialogFragment instance, FragmentNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectLoginClient(LogoutDialogFragment instance, LoginSdk sdk) {
    instance.sdk = sdk;
  }
}
