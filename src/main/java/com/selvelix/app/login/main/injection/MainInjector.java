package com.selvelix.app.login.main.injection;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.login.lib.LoginSdk;
import com.belritec.support.ui.Messenger;

public final class MainInjector {

    /**
     * Same four-field wiring as the session-over variant, but aimed at LogoutDialogFragment. Each
     * setter overwrites one field with no null check. Since assignment is direct, those fields
     * must be reachable from this package.
     */
    public static void setApplication(LogoutDialogFragment fragment, SelveLixApplication application) {
        fragment.application = application;
    }

    public static void setLoginApp(LogoutDialogFragment fragment, AppPreferences appPreferences) {
        fragment.appPreferences = appPreferences;
    }

    public static void setLoginLib(LogoutDialogFragment fragment, LoginSdk loginSdk) {
        fragment.sdk= loginSdk;
    }

    public static void setSupportService(LogoutDialogFragment fragment, Messenger messenger) {
        fragment.messenger = messenger;
    }
}
