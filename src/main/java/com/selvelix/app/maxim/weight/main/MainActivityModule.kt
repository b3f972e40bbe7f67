/*
 * Dagger module that supplies the activity's support FragmentManager, and the activity itself as
 * ActivityNavigator, to anything injected for MWMainActivity.
 */
package com.selvelix.app.maxim.weight.main

import androidx.fragment.app.FragmentManager
import com.belritec.support.activity.ActivityNavigator
import dagger.Module
import dagger.Provides

@Module
class MainActivityModule {

    @Provides
    fun provideFragmentManager(activity: MWMainActivity): FragmentManager {
        return activity.supportFragmentManager
    }

    @Provides
    fun provideActivity(activity: MWMainActivity): ActivityNavigator {
        return activity
    }
}
