/*
 * Dagger module that provides MWWeightStationFragment wherever a BaseFragment is injected for it.
 */
package com.selvelix.app.maxim.weight.main

import com.belritec.support.ui.BaseFragment
import dagger.Module
import dagger.Provides

@Module
class WeightStationFragmentModule {

    @Provides
    fun provideFragment(fragment: MWWeightStationFragment): BaseFragment {
        return fragment
    }
}
