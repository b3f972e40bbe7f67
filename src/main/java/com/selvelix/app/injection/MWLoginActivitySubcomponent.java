/*
 * Declares an injector for MWLoginActivity; its nested Builder creates one from a given activity
 * instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.maxim.weight.login.MWLoginActivity;

import dagger.android.AndroidInjector;

public interface MWLoginActivitySubcomponent extends AndroidInjector<MWLoginActivity> {

    interface Builder extends AndroidInjector.Factory<MWLoginActivity> {
    }
}
