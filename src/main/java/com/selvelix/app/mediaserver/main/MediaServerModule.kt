package com.selvelix.app.mediaserver.main

import com.selvelix.login.lib.util.cacheDir
import com.belritec.support.activity.ActivityNavigator
import dagger.Module
import dagger.Provides
import java.io.File

@Module
class MediaServerModule {

    /** Downloaded media are kept under cache/media, a FileProvider root for the viewer apps. */
    @Provides
    fun provideCacheDir(activity: MSMediaListActivity): File = activity.cacheDir("media")

    @Provides
    fun provideView(activity: MSMediaListActivity): ActivityNavigator = activity
}
