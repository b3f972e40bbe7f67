/*
 * Provides a weak reference to the application context and a job manager that has the app's job
 * creator registered.
 */
package com.selvelix.app.login.app

import android.content.Context
import com.evernote.android.job.JobManager
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.login.job.AppJobCreator
import java.lang.ref.WeakReference

class AppModule {

    fun provideContextRef(application: SelveLixApplication) = WeakReference<Context>(application)

    fun provideJobManager(application: SelveLixApplication, jobCreator: AppJobCreator): JobManager {
        // The creator is registered before the shared instance is returned, so callers get a
        // manager that already knows it.
        JobManager.create(application).addJobCreator(jobCreator)
        return JobManager.instance()
    }
}
