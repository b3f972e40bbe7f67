/*
 * Declares an injector for PLMainActivity; its nested Builder creates one from a given activity
 * instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.paperless.main.PLMainActivity;

import dagger.android.AndroidInjector;

public interface PLMainActivitySubcomponent extends AndroidInjector<PLMainActivity> {

    interface Builder extends AndroidInjector.Factory<PLMainActivity> {
    }
}
