/*
 * Logs the user out when the auto-logout timer fires: it closes the current activity, waits for
 * the login SDK to finish logging out, sets the stored next logout time to -1 and restarts the
 * app. Fields are injected in init, and buildRequest schedules the job so that scheduling again
 * replaces the earlier request.
 */
package com.selvelix.app.login.job

import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.navigation.AppContextNavigator
import com.selvelix.login.lib.LoginSdk
import com.selvelix.login.lib.LogoutCallback
import com.belritec.support.activity.ActivityHelper
import com.belritec.support.extension.closeCurrentActivity
import com.belritec.util.EcLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AutoLogoutJob : Job() {

    @Inject
    lateinit var application: SelveLixApplication
    @Inject
    lateinit var sdk: dagger.Lazy<LoginSdk>
    @Inject
    lateinit var appPreferences: AppPreferences
    @Inject
    lateinit var navigator: AppContextNavigator

    @Inject
    lateinit var messenger: dagger.Lazy<ActivityHelper?>

    override fun onRunJob(params: Params): Result {
        EcLog.error("Run AutoLogout")
        // Blocks the job thread until the SDK calls onFinished; if it never does, the job never
        // returns.
        return runBlocking {
            // Close current Activity
            withContext(Dispatchers.Main) {
                // ActivityHelper may be null, in which case nothing is closed.
                messenger.get()?.let { it.closeCurrentActivity() }
            }

            // Logout SDK
            suspendCoroutine<Result> { cont ->
                sdk.get().logout(appPreferences.isChinaPhone, object : LogoutCallback {
                    override fun onFinished() {
                        appPreferences.nextAutoLogoutTime.set(-1)
                        // The UI work is launched on the main thread and not awaited, so SUCCESS
                        // is resumed before the restart runs.
                        CoroutineScope(Dispatchers.Main).launch {
                            messenger.get()?.finish()
                            navigator.restartApp(null) // Re-launch App
                        }

                        cont.resume(Result.SUCCESS)
                    }
                })
            }
        }
    }

    init {
        DaggerLoginComponent.builder()
            .appComponent(SelveLixApplication.applicationInjector.appComponent)
            .build()
            .injectAutoLogoutJob(this)
    }

    companion object {
        fun buildRequest(timeOut: Long): JobRequest {
            val builder = JobRequest.Builder(AppJobCreator.autoLogoutTag).apply {
                // A timeout of zero or less runs the job at once; otherwise setExact delays it by
                // timeOut ms, so 300000 runs it five minutes later.
                if (timeOut <= 0L) startNow()
                else setExact(timeOut)
            }
            // setUpdateCurrent(true) cancels earlier requests with this tag, so only the newest
            // timer is kept.
            return builder
                .setRequiredNetworkType(JobRequest.NetworkType.ANY)
                .setRequiresStorageNotLow(false)
                .setRequiresDeviceIdle(false)
                .setRequiresCharging(false)
                .setUpdateCurrent(true)
                .build()
        }
    }

}
