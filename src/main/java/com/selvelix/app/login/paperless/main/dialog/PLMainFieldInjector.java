/*
 * Assigns dependencies directly to PLLogoutDialogFragment's fields, one static setter per field.
 * Each setter writes the field that matches its parameter type: setLoginConfig fills
 * appPreferences, setDialogHelper fills messenger, setPrefHelper fills navigator and
 * setLoginManager fills sdk.
 */
package com.selvelix.app.login.paperless.main.dialog;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.app.navigation.FragmentNavigator;
import com.selvelix.login.lib.LoginSdk;
import com.belritec.support.ui.Messenger;

/**
 * Member injector for {@link PLLogoutDialogFragment}
 */
public final class PLMainFieldInjector {

  public static void setLoginConfig(PLLogoutDialogFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void setApplication(PLLogoutDialogFragment instance,
      SelveLixApplication application) {
    instance.application = application;
  }

  public static void setDialogHelper(PLLogoutDialogFragment instance, Messenger messenger) {
    instance.messenger = messenger;
  }

  public static void setPrefHelper(PLLogoutDialogFragment instance, FragmentNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void setLoginManager(PLLogoutDialogFragment instance, LoginSdk sdk) {
    instance.sdk = sdk;
  }
}
