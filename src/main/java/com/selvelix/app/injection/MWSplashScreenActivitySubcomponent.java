/*
 * Declares an injector for MWSplashScreenActivity; its nested Builder creates one from a given
 * activity instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.maxim.weight.splash.MWSplashScreenActivity;

import dagger.android.AndroidInjector;

public interface MWSplashScreenActivitySubcomponent extends AndroidInjector<MWSplashScreenActivity> {

    interface Builder extends AndroidInjector.Factory<MWSplashScreenActivity> {
    }

}
