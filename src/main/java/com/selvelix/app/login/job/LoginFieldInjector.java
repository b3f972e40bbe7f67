/*
 * Static setters that write dependencies directly into AutoLogoutJob's fields;
 * DaggerLoginComponent calls each of them during injection. None checks its argument, and calling
 * one again overwrites the field. The sdk and messenger fields receive Lazy values, so the job
 * resolves them only when it calls get.
 */
package com.selvelix.app.login.job;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.app.navigation.AppContextNavigator;
import com.selvelix.login.lib.LoginSdk;
import com.belritec.support.activity.ActivityHelper;

import dagger.Lazy;

/**
 * Field injector for AutoLogoutJob
 */
public final class LoginFieldInjector  {

    public static void injectNavigator(final AutoLogoutJob target, AppPreferences navigator) {
        target.appPreferences = navigator;
    }

    public static void injectApplication(final AutoLogoutJob target, SelveLixApplication application) {
        target.application = application;
    }

    public static void injectSupportProvider(final AutoLogoutJob target, Lazy<ActivityHelper> provider) {
        target.messenger = provider;
    }

    public static void injectSettings(final AutoLogoutJob target, AppContextNavigator provider) {
        target.navigator = provider;
    }

    public static void injectLoginLib(final AutoLogoutJob target, Lazy<LoginSdk> provider) {
        target.sdk = provider;
    }


}
