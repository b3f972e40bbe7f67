/*
 * Injects a PLLoginActivity with its data binder directly and its navigator lazily.
 */
package com.selvelix.app.login.paperless.login;

import dagger.Lazy;

public final class PLLoginInjector {

    public static void setLoginManager(PLLoginActivity activity, PLLoginDataBinder dataBinder) {
        activity.dataBinder = dataBinder;
    }

    /**
     * With dagger.Lazy the navigator is created on first get() and cached.
     */
    public static void setLoginProvider(PLLoginActivity activity, Lazy<PLLoginNavigator> provider) {
        activity.lazyNavigator = provider;
    }

}
