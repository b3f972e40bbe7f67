/*
 * Declares an injector for PLLoginActivity; its nested Builder creates one from a given activity
 * instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.paperless.login.PLLoginActivity;

import dagger.android.AndroidInjector;

public interface PLLoginActivitySubcomponent extends AndroidInjector<PLLoginActivity> {

    interface Builder extends AndroidInjector.Factory<PLLoginActivity> {
    }
}
