/*
 * Provides the main screen's support FragmentManager and exposes MainActivity itself as its
 * ActivityNavigator, both taken from the MainActivity instance in the graph.
 */
package com.selvelix.app.login.main

import androidx.fragment.app.FragmentManager
import com.belritec.support.activity.ActivityNavigator
import dagger.Module
import dagger.Provides

@Module
class MainModule {

    @Provides
    fun provideFragmentManager(activity: MainActivity): FragmentManager {
        return activity.supportFragmentManager
    }

    @Provides
    fun provideBaseActivity(activity: MainActivity): ActivityNavigator {
        return activity
    }
}
