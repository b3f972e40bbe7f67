package com.selvelix.app.mediaserver.login

import androidx.loader.app.LoaderManager
import dagger.Module
import dagger.Provides

@Module
class MSLoginModule {

    @Provides
    fun provideView(v: MSLoginActivity): com.belritec.support.activity.ActivityNavigator = v

    @Provides
    fun provideLoaderManager(v: MSLoginActivity): LoaderManager = v.q()

}
