/*
 * Declares an injector for the SplashScreenActivity of login.splash; its nested Builder creates
 * one per activity.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.splash.SplashScreenActivity;

import dagger.android.AndroidInjector;

public interface SplashScreenActivitySubcomponent extends AndroidInjector<SplashScreenActivity> {

    interface Builder extends AndroidInjector.Factory<SplashScreenActivity> {
    }

}
