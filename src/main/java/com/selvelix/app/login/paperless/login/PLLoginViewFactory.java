/*
 * Builds a PLLoginViewModel from the application and an AppNavigator. Both are stored as
 * providers. get() resolves them on each call and passes them to the static provide, which
 * constructs a new view model every time.
 */
package com.selvelix.app.login.paperless.login;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.navigation.AppNavigator;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PLLoginViewFactory implements Factory<PLLoginViewModel> {

    /**
     * Despite the names, these fields hold Provider objects, not the instances themselves.
     */
    private final Provider<SelveLixApplication> application;
    private final Provider<AppNavigator> appNavigator;

    public PLLoginViewFactory(Provider<SelveLixApplication> application, Provider<AppNavigator> appNavigator) {
        this.application = application;
        this.appNavigator = appNavigator;
    }

    public static PLLoginViewFactory create(Provider<SelveLixApplication> application, Provider<AppNavigator> appNavigator) {
        return new PLLoginViewFactory(application, appNavigator);
    }

    public static PLLoginViewModel provide(SelveLixApplication application, AppNavigator appNavigator) {
        return new PLLoginViewModel(application, appNavigator);
    }

    @Override
    public PLLoginViewModel get() {
        // Argument order matches the PLLoginViewModel constructor: application first, then
        // appNavigator.
        return provide(application.get(), appNavigator.get());
    }
}
