/*
 * Declares an injector for MWLoginFragment; its nested Builder creates one from a given fragment
 * instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.maxim.weight.login.MWLoginFragment;

import dagger.android.AndroidInjector;

public interface MWWeightLoginFragmentSubcomponent extends AndroidInjector<MWLoginFragment> {

    interface Builder extends AndroidInjector.Factory<MWLoginFragment> {
    }
}
