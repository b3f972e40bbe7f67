/*
 * Declares an injector for MSSplashScreenActivity; its nested Builder creates one from a given
 * activity instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.mediaserver.splash.MSSplashScreenActivity;

import dagger.android.AndroidInjector;

public interface MSSplashScreenActivitySubcomponent extends AndroidInjector<MSSplashScreenActivity> {

    interface Builder extends AndroidInjector.Factory<MSSplashScreenActivity> {
    }

}
