/*
 * Dagger bindings that expose MSLoginActivity as the ActivityNavigator and give it a LoaderManager
 * scoped to that activity.
 */
package com.selvelix.app.mediaserver.login

import androidx.loader.app.LoaderManager
import com.belritec.support.activity.ActivityNavigator
import dagger.Module
import dagger.Provides

@Module
class MSLoginModule {

    @Provides
    fun provideView(v: MSLoginActivity): ActivityNavigator = v

    @Provides
    fun provideLoaderManager(v: MSLoginActivity): LoaderManager = LoaderManager.getInstance(v)

}
