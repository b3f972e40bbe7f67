/*
 * Declares an injector for PLLoginActivity2; its nested Builder creates one from a given activity
 * instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.paperless.login2.PLLoginActivity2;

import dagger.android.AndroidInjector;

public interface PLLoginActivity2Subcomponent extends AndroidInjector<PLLoginActivity2> {

    interface Builder extends AndroidInjector.Factory<PLLoginActivity2> {
    }
}
