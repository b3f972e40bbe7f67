/*
 * Builds MSSplashViewModel instances from providers of the application, LoginSdk, a version check
 * Observable, a QrScanNavigator and a String app version. The version check provider is handed to
 * the view model unresolved and the app version is wrapped in a dagger.Lazy. So building a view
 * model neither creates the Observable nor computes the String; that happens only when the view
 * model's holders ask for them.
 */
package com.selvelix.app.mediaserver.splash;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.navigation.QrScanNavigator;
import com.selvelix.login.lib.LoginSdk;
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse;

import dagger.internal.Factory;

public final class MSSplashPresenterFactory implements Factory<MSSplashViewModel> {
    private final javax.inject.Provider<SelveLixApplication> applicationProvider;

    private final javax.inject.Provider<LoginSdk> loginProvider;

    private final javax.inject.Provider<io.reactivex.Observable<LIVersionCheckResponse>> versionCheckProvider;

    private final javax.inject.Provider<QrScanNavigator> settingsProvider;

    private final javax.inject.Provider<String> appVersionProvider;

    public MSSplashPresenterFactory(
            javax.inject.Provider<SelveLixApplication> applicationProvider,
            javax.inject.Provider<LoginSdk> loginProvider,
            javax.inject.Provider<io.reactivex.Observable<LIVersionCheckResponse>> versionCheckProvider,
            javax.inject.Provider<QrScanNavigator> settingsProvider,
            javax.inject.Provider<String> appVersionProvider) {
        this.applicationProvider = applicationProvider;
        this.loginProvider = loginProvider;
        this.versionCheckProvider = versionCheckProvider;
        this.settingsProvider = settingsProvider;
        this.appVersionProvider = appVersionProvider;
    }

    public static MSSplashPresenterFactory create(
            javax.inject.Provider<SelveLixApplication> applicationProvider,
            javax.inject.Provider<LoginSdk> loginProvider,
            javax.inject.Provider<io.reactivex.Observable<LIVersionCheckResponse>> versionCheckProvider,
            javax.inject.Provider<QrScanNavigator> settingsProvider,
            javax.inject.Provider<String> appVersionProvider) {
        return new MSSplashPresenterFactory(
                applicationProvider,
                loginProvider,
                versionCheckProvider,
                settingsProvider,
                appVersionProvider);
    }

    /**
     * Takes the version check as a Provider and the app version as a dagger.Lazy, so a caller
     * building the view model directly must supply those wrappers, not plain values.
     */
    public static MSSplashViewModel provideInstance(
            SelveLixApplication application,
            LoginSdk login,
            javax.inject.Provider<io.reactivex.Observable<LIVersionCheckResponse>> versionCheckProvider,
            QrScanNavigator settings,
            dagger.Lazy<String> appVersion) {
        return new MSSplashViewModel(application, login, versionCheckProvider, settings, appVersion);
    }

    /**
     * DoubleCheck.lazy makes a new Lazy on each call, so every view model gets its own Lazy, which
     * computes the app version at most once, on its first get, and returns that same String
     * afterwards.
     */
    @Override
    public MSSplashViewModel get() {
        // Only the application, login and settings providers are called here. versionCheckProvider
        // is passed on as is, and appVersionProvider goes through DoubleCheck.lazy.
        return provideInstance(
                applicationProvider.get(),
                loginProvider.get(),
                versionCheckProvider,
                settingsProvider.get(),
                dagger.internal.DoubleCheck.lazy(appVersionProvider));
    }
}
