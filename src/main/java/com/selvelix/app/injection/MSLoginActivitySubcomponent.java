/*
 * Declares an injector for MSLoginActivity; its nested Builder creates one from a given activity
 * instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.mediaserver.login.MSLoginActivity;

import dagger.android.AndroidInjector;

public interface MSLoginActivitySubcomponent extends AndroidInjector<MSLoginActivity> {

    interface Builder extends AndroidInjector.Factory<MSLoginActivity> {}

}
