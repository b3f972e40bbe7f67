/*
 * Declares an injector for SetupActivity; the nested Builder creates one from a given activity.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.setup.SetupActivity;

import dagger.android.AndroidInjector;

public interface SetupActivitySubcomponent extends AndroidInjector<SetupActivity> {

    interface Builder extends AndroidInjector.Factory<SetupActivity> {
    }
}
