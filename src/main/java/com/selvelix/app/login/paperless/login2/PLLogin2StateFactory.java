/*
 * Factory that wraps a PLLoginActivity2 in a PLLoginActivity2Navigator. get() fetches the activity
 * from its provider each time and passes it to provide, which always uses new.
 */
package com.selvelix.app.login.paperless.login2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PLLogin2StateFactory implements Factory<PLLoginActivity2Navigator> {
    private final Provider<PLLoginActivity2> activityProvider;

    public PLLogin2StateFactory(Provider<PLLoginActivity2> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static PLLogin2StateFactory create(Provider<PLLoginActivity2> activityProvider) {
        return new PLLogin2StateFactory(activityProvider);
    }

    public static PLLoginActivity2Navigator provide(PLLoginActivity2 activity) {
        // A new navigator is created on every call, so any sharing has to come from a caller that
        // holds a Lazy.
        return new PLLoginActivity2Navigator(activity);
    }

    @Override
    public PLLoginActivity2Navigator get() {
        return provide(activityProvider.get());
    }
}
