/*
 * Static setters that write an application, a preferences store, a login SDK and a messenger
 * straight into the fields of a SessionOverLogoutDialogFragment. Each call replaces exactly one
 * field and nothing checks for null. A field keeps whatever it held until its own setter runs.
 */
package com.selvelix.app.login.main.injection;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.login.lib.LoginSdk;
import com.belritec.support.ui.Messenger;

public final class LoginMainInjector {

    /**
     * The fragment's fields are assigned directly, so they must be non-private and visible from
     * this package.
     */
    public static void setApplication(SessionOverLogoutDialogFragment fragment, SelveLixApplication application) {
        fragment.application = application;
    }

    public static void setLoginApp(SessionOverLogoutDialogFragment fragment, AppPreferences appPreferences) {
        fragment.appPreferences = appPreferences;
    }

    public static void setLoginLib(SessionOverLogoutDialogFragment fragment, LoginSdk loginSdk) {
        fragment.sdk= loginSdk;
    }

    public static void setSupportService(SessionOverLogoutDialogFragment fragment, Messenger messenger) {
        fragment.messenger = messenger;
    }
}
