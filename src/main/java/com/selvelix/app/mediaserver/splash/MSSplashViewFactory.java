/*
 * Supplies an ActivityNavigator by passing the MSSplashScreenActivity from the activity provider
 * to MSSplashModule.provideView on each get. The static provideView makes the module call and
 * rejects a null result through Preconditions.checkNotNullFromProvides, so get never returns null;
 * create is a static alternative to the constructor.
 */
package com.selvelix.app.mediaserver.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MSSplashViewFactory implements Factory<com.belritec.support.activity.ActivityNavigator> {
    private final MSSplashModule module;

    private final javax.inject.Provider<MSSplashScreenActivity> activityProvider;

    public MSSplashViewFactory(MSSplashModule module,
                               javax.inject.Provider<MSSplashScreenActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public com.belritec.support.activity.ActivityNavigator get() {
        // The activity is fetched anew on each call and the result is not cached.
        return provideView(module, activityProvider.get());
    }

    public static com.belritec.support.activity.ActivityNavigator provideView(MSSplashModule module,
                                                        MSSplashScreenActivity activity) {
        return Preconditions.checkNotNullFromProvides(module.provideView(activity));
    }

    public static MSSplashViewFactory create(MSSplashModule module,
                                                     javax.inject.Provider<MSSplashScreenActivity> activityProvider) {
        return new MSSplashViewFactory(module, activityProvider);
    }
}
