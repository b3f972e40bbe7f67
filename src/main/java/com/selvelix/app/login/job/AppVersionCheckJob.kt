/*
 * Periodically asks VersionCheckSource for the latest app version and, when the response carries
 * both a download URL and a version, shows the version dialog over the current activity or
 * relaunches the app. The Dagger component fills the fields in init before the job runs, and
 * buildRequest describes the twelve-hour schedule.
 */
package com.selvelix.app.login.job

import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.login.app.VersionCheckSource
import com.selvelix.app.navigation.QrScanNavigator
import com.belritec.support.activity.ActivityNavigator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AppVersionCheckJob : Job() {

    @Inject
    lateinit var subscribe: dagger.Lazy<VersionCheckSource>

    @Inject
    lateinit var application: SelveLixApplication

    override fun onRunJob(params: Params): Result {
        // Any exception, including singleOrError failing on zero or several emissions, makes the
        // job report FAILURE.
        return try {
            val response =
                Observable.create(subscribe.get()).singleOrError().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).blockingGet()
            if ((response.downloadUrl?.isNotEmpty() == true) && (response.version?.isNotEmpty() == true)) {
                // Relaunches the app when this chain yields null, such as when no activity is
                // current or it is not an ActivityNavigator. The dialog is built on the main thread.
                AndroidSchedulers.mainThread().scheduleDirect {
                    application.currentActivity?.get()
                        .let { it as? ActivityNavigator }
                        ?.let { QrScanNavigator(it, null) }
                        ?.showVersionCheckDialog(response) {}
                        ?: relaunchApp(this)
                }
            }
            // SUCCESS is returned once the dialog work is posted, without waiting for it to run.
            Result.SUCCESS
        } catch (e: Exception) {
            Result.FAILURE
        }
    }

    /**
     * Starts the package's launch intent from the application context.
     */
    private fun relaunchApp(job: AppVersionCheckJob) {
        val packageManager = job.application.packageManager
        val intent = packageManager?.getLaunchIntentForPackage(job.application.packageName)

        job.application.startActivity(intent)
    }

    /**
     * Runs at construction so the injected fields are set before onRunJob.
     */
    init {
        DaggerLoginComponent.builder()
            .appComponent(SelveLixApplication.applicationInjector.appComponent)
            .build()
            .injectVersionCheckJob(this)
    }

    companion object {
        private val MINUTE_MILLIS = 60 * 1000L
        private val HOUR_MILLIS = 60 * MINUTE_MILLIS

        private val TWELVE_HOURS_MILLIS = 12 * HOUR_MILLIS

        /**
         * With a flex of one hour, each run falls in the last hour of the 43,200,000 ms period.
         * Requirements are not enforced, and setUpdateCurrent(false) leaves existing requests with
         * this tag in place.
         */
        fun buildRequest(): JobRequest {
            return JobRequest.Builder(AppJobCreator.appVersionCheckTag)
                .setPeriodic(TWELVE_HOURS_MILLIS, HOUR_MILLIS)
                .setRequirementsEnforced(false)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequiresStorageNotLow(false)
                .setRequiresDeviceIdle(false)
                .setRequiresCharging(false)
                .setUpdateCurrent(false)
                .build()
        }
    }

}
