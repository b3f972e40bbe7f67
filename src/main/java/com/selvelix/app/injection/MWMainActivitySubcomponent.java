/*
 * Declares an injector for MWMainActivity; its nested Builder creates one from a given activity
 * instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.maxim.weight.main.MWMainActivity;

import dagger.android.AndroidInjector;

public interface MWMainActivitySubcomponent extends AndroidInjector<MWMainActivity> {

    interface Builder extends AndroidInjector.Factory<MWMainActivity> {}

}
