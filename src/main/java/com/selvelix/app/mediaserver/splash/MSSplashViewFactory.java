package com.selvelix.app.mediaserver.splash;

import d.b.d_2;
import d.b.i_2;

/**
 * Supplies the splash view by delegating to MSSplashModule.provideView with the splash activity.
 */
public final class MSSplashViewFactory implements d_2<com.belritec.support.activity.ActivityNavigator> {
    private final MSSplashModule module;

    private final g.a.a<MSSplashScreenActivity> activityProvider;

    public MSSplashViewFactory(MSSplashModule module,
                               g.a.a<MSSplashScreenActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public com.belritec.support.activity.ActivityNavigator get() {
        // The activity provider is called on every get(), and no view is kept.
        return provideView(module, activityProvider.get());
    }

    public static com.belritec.support.activity.ActivityNavigator provideView(MSSplashModule module,
                                                        MSSplashScreenActivity activity) {
        return i_2.f(module.provideView(activity));
    }

    public static MSSplashViewFactory create(MSSplashModule module,
                                                     g.a.a<MSSplashScreenActivity> activityProvider) {
        return new MSSplashViewFactory(module, activityProvider);
    }
}
