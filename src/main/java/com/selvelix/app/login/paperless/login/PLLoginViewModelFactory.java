/*
 * Builds a PLLoginDataBinder from four dependencies, each held as a Provider: the application, a
 * QrScanNavigator, a PLLoginNavigator and AppPreferences. get() resolves all four and hands them
 * to the static provide, which calls the binder's constructor. As a result, every get() produces a
 * new binder built from freshly resolved values.
 */
package com.selvelix.app.login.paperless.login;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.app.navigation.QrScanNavigator;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PLLoginViewModelFactory implements Factory<PLLoginDataBinder> {

    private final Provider<SelveLixApplication> application;
    private final Provider<QrScanNavigator> qrScanNavigator;
    /**
     * Supplies the login-screen navigator; the binder receives the resolved PLLoginNavigator, not
     * this provider.
     */
    private final Provider<PLLoginNavigator> navigator;
    private final Provider<AppPreferences> appPreferences;

    public PLLoginViewModelFactory(Provider<SelveLixApplication> application, Provider<QrScanNavigator> qrScanNavigator, Provider<PLLoginNavigator> navigator, Provider<AppPreferences> appPreferences) {
        this.application = application;
        this.qrScanNavigator = qrScanNavigator;
        this.navigator = navigator;
        this.appPreferences = appPreferences;
    }

    public static PLLoginViewModelFactory create(Provider<SelveLixApplication> application, Provider<QrScanNavigator> qrScanNavigator, Provider<PLLoginNavigator> navigator, Provider<AppPreferences> appPreferences) {
        return new PLLoginViewModelFactory(application, qrScanNavigator, navigator, appPreferences);
    }

    public static PLLoginDataBinder provide(SelveLixApplication application, QrScanNavigator qrScanNavigator, PLLoginNavigator navigator, AppPreferences appPreferences) {
        // The order here must stay application, qrScanNavigator, navigator, appPreferences to
        // match the constructor.
        return new PLLoginDataBinder(application, qrScanNavigator, navigator, appPreferences);
    }

    @Override
    public PLLoginDataBinder get() {
        // Java evaluates these calls left to right, so if one provider throws, the ones after it
        // are never called and no binder is built.
        return provide(application.get(), qrScanNavigator.get(), navigator.get(), appPreferences.get());
    }
}
