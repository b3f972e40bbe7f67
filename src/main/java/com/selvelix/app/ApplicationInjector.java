package com.selvelix.app;

import android.content.SharedPreferences;

import com.evernote.android.job.JobManager;
import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.login.lib.LoginSdk;

import dagger.Lazy;

/**
 * Field injectors for SelveLixApplication. Each method only assigns one field, so this class must
 * stay in the same package as the fields it writes. Nothing is checked: a null argument is stored
 * as is, a null application throws NullPointerException, and a second call overwrites the first
 * value.
 */
public final class ApplicationInjector {
    public static void injectLoginComponent(SelveLixApplication application, AppPreferences appPreferences) {
        application.appPreferences = appPreferences;
    }
    public static void injectPreferencesEditor(SelveLixApplication application, SharedPreferences.Editor prefsEditor) {
        application.prefsEditor = prefsEditor;
    }
    public static void injectJobManager(SelveLixApplication application, JobManager jobManager) {
        application.jobManager = jobManager;
    }
    /**
     * The LoginSdk is not built here. Lazy creates it on the first get() and hands back that same
     * instance afterwards.
     */
    public static void injectLoginProvider(SelveLixApplication application, Lazy<LoginSdk> sdkProvider) {
        application.sdk = sdkProvider;
    }
    public static void injectPreferences(SelveLixApplication application, SharedPreferences sharedPreferences) {
        application.sharedPreferences = sharedPreferences;
    }

}
