/*
 * Five setters that fill a PLLoginActivity2's fields: its PaperlessLoginViewModel, AppPreferences,
 * LoginSdk, a lazily built navigator, and a RocketJSInteraction. Each setter assigns one field
 * directly and performs no null check.
 */
package com.selvelix.app.login.paperless.login2;

import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.app.login.paperless.main.RocketJSInteraction;
import com.selvelix.login.lib.LoginSdk;

import dagger.Lazy;

public final class PLLogin2Injector {

    public static void setViewModel(PLLoginActivity2 activity, PaperlessLoginViewModel viewModel) {
        // The view model is stored in a field named dataBinder.
        activity.dataBinder = viewModel;
    }

    public static void setLoginApp(PLLoginActivity2 activity, AppPreferences appPreferences) {
        activity.appPreferences = appPreferences;
    }

    public static void setLoginLib(PLLoginActivity2 activity, LoginSdk loginSdk) {
        activity.sdk = loginSdk;
    }

    public static void setStateProvider(PLLoginActivity2 activity, Lazy<PLLoginActivity2Navigator> provider) {
        // Storing the dagger Lazy delays creating the PLLoginActivity2Navigator until its first
        // get(), and later calls reuse that instance.
        activity.lazyNavigator = provider;
    }

    public static void setMainHelper(PLLoginActivity2 activity, RocketJSInteraction jsInteraction) {
        activity.jsInteraction = jsInteraction;
    }

}
