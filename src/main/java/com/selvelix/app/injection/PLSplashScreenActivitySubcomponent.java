/*
 * Declares an injector for PLSplashScreenActivity; its nested Builder creates one from a given
 * activity instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.paperless.splash.PLSplashScreenActivity;

import dagger.android.AndroidInjector;

public interface PLSplashScreenActivitySubcomponent extends AndroidInjector<PLSplashScreenActivity> {

    interface Builder extends AndroidInjector.Factory<PLSplashScreenActivity> {
    }

}
