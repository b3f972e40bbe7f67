/*
 * Sets MSSplashScreenActivity fields: injectPresenter stores a view model in dataBinder,
 * injectLauncher stores a dagger.Lazy of one in viewModelProvider; neither depends on the other.
 */
package com.selvelix.app.mediaserver.splash;

public final class MSSplashScreenActivity_MembersInjector {
    public static void injectPresenter(MSSplashScreenActivity instance,
                                       MSSplashViewModel presenter) {
        instance.dataBinder = presenter;
    }

    public static void injectLauncher(MSSplashScreenActivity instance,
                                      dagger.Lazy<MSSplashViewModel> launcher) {
        instance.viewModelProvider = launcher;
    }
}
