/*
 * A Dagger module that exposes the MWLoginActivity instance as its ActivityNavigator and supplies
 * that activity's support LoaderManager to its dependents.
 */
package com.selvelix.app.maxim.weight.login

import androidx.loader.app.LoaderManager
import com.belritec.support.activity.ActivityNavigator
import dagger.Module
import dagger.Provides

@Module
@Suppress("unused")
class MWLoginModule {
    @Provides
    fun provideBaseActivity(activity: MWLoginActivity):
            ActivityNavigator = activity

    @Provides
    fun provideLoaderManager(activity: MWLoginActivity):
            LoaderManager = activity.supportLoaderManager
}
