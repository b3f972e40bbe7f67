/*
 * Factory that wraps a PLLoginActivity in a PLLoginNavigator. Callers can build the factory
 * through create, or skip it and call provide when they already hold the activity.
 */
package com.selvelix.app.login.paperless.login;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PLLoginHelperFactory implements Factory<PLLoginNavigator> {
    private final Provider<PLLoginActivity> activityProvider;

    public PLLoginHelperFactory(Provider<PLLoginActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static PLLoginHelperFactory create(Provider<PLLoginActivity> activityProvider) {
        return new PLLoginHelperFactory(activityProvider);
    }

    public static PLLoginNavigator provide(PLLoginActivity activity) {
        return new PLLoginNavigator(activity);
    }

    @Override
    public PLLoginNavigator get() {
        // The activity is fetched from the provider at call time, and provide uses new, so every
        // get() yields a fresh navigator.
        return provide(activityProvider.get());
    }
}
