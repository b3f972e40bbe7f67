package com.selvelix.app.mediaserver.splash;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.navigation.QrScanNavigator;
import com.selvelix.login.lib.LoginSdk;
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse;

import d.b.d_2;

/**
 * Builds a new MSSplashViewModel on every get(); no instance is reused.
 */
public final class MSSplashPresenterFactory implements d_2<MSSplashViewModel> {
    private final g.a.a<SelveLixApplication> applicationProvider;

    private final g.a.a<LoginSdk> loginProvider;

    private final g.a.a<f.a.c_2<LIVersionCheckResponse>> versionCheckProvider;

    private final g.a.a<QrScanNavigator> settingsProvider;

    private final g.a.a<String> appVersionProvider;

    public MSSplashPresenterFactory(
            g.a.a<SelveLixApplication> applicationProvider,
            g.a.a<LoginSdk> loginProvider,
            g.a.a<f.a.c_2<LIVersionCheckResponse>> versionCheckProvider,
            g.a.a<QrScanNavigator> settingsProvider,
            g.a.a<String> appVersionProvider) {
        this.applicationProvider = applicationProvider;
        this.loginProvider = loginProvider;
        this.versionCheckProvider = versionCheckProvider;
        this.settingsProvider = settingsProvider;
        this.appVersionProvider = appVersionProvider;
    }

    public static MSSplashPresenterFactory create(
            g.a.a<SelveLixApplication> applicationProvider,
            g.a.a<LoginSdk> loginProvider,
            g.a.a<f.a.c_2<LIVersionCheckResponse>> versionCheckProvider,
            g.a.a<QrScanNavigator> settingsProvider,
            g.a.a<String> appVersionProvider) {
        return new MSSplashPresenterFactory(
                applicationProvider,
                loginProvider,
                versionCheckProvider,
                settingsProvider,
                appVersionProvider);
    }

    /**
     * Takes the version check as a provider rather than a value, so the view model decides when to
     * obtain it.
     */
    public static MSSplashViewModel provideInstance(
            SelveLixApplication application,
            LoginSdk login,
            g.a.a<f.a.c_2<LIVersionCheckResponse>> versionCheckProvider,
            QrScanNavigator settings,
            d.a<String> appVersion) {
        return new MSSplashViewModel(application, login, versionCheckProvider, settings, appVersion);
    }

    @Override
    public MSSplashViewModel get() {
        // Only the application, login and settings providers are called here. versionCheckProvider
        // is passed on as is, and appVersionProvider goes through d.b.c_2.a.
        return provideInstance(
                applicationProvider.get(),
                loginProvider.get(),
                versionCheckProvider,
                settingsProvider.get(),
                d.b.c_2.a(appVersionProvider));
    }
}
