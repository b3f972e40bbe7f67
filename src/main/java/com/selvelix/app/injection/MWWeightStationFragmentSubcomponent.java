/*
 * Declares an injector for MWWeightStationFragment; its nested Builder creates one from a given
 * fragment instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.maxim.weight.main.MWWeightStationFragment;

import dagger.android.AndroidInjector;

public interface MWWeightStationFragmentSubcomponent extends AndroidInjector<MWWeightStationFragment> {

    interface Builder extends AndroidInjector.Factory<MWWeightStationFragment> {
    }

}
