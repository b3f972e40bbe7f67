/*
 * Bootstraps the app process: it builds the Dagger graph, lets DaggerApplication inject its
 * fields, then sets up logging, WebView cookies, the support library, a notification channel,
 * activity tracking, a version-check job and Pushy registration. DaggerApplication calls
 * applicationInjector and injects during super.onCreate, so appComponent and every @Inject field
 * are usable only after that call. Auto-logout scheduling and cancelling share the JobManager and
 * the nextAutoLogoutTime preference and are synchronized on this instance. The companion publishes
 * the instance, and an inner lifecycle tracker keeps a weak reference to the latest active
 * activity.
 */
package com.selvelix.app

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.TargetApi
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.SharedPreferences
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.webkit.CookieManager
import android.webkit.WebView
import com.evernote.android.job.JobManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.login.job.AppJobCreator
import com.selvelix.app.login.job.AppVersionCheckJob
import com.selvelix.app.login.job.AutoLogoutJob
import com.selvelix.login.lib.LoginSdk
import com.belritec.support.BelritecSupportLib
import com.belritec.support.activity.ActivityNavigator
import com.belritec.util.EcLog
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication
import java.lang.ref.WeakReference
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.pushy.sdk.Pushy
import me.pushy.sdk.util.PushyLogger

class SelveLixApplication : DaggerApplication() {
    /**
     * Set only by applicationInjector; reading it before super.onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent
        private set

    override fun applicationInjector(): AndroidInjector<SelveLixApplication> {
        this.appComponent = DaggerAppComponent.builder().application(this).build()
        return this.appComponent
    }

    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var prefsEditor: SharedPreferences.Editor
    @Inject
    lateinit var sdk: dagger.Lazy<LoginSdk>
    @Inject
    lateinit var appPreferences: AppPreferences

    override fun onCreate() {
        // Published before super.onCreate() so injection and callbacks can reach it
        instance = this
        super.onCreate()

        EcLog.setTag("LoginApp")
        EcLog.setErrorListener(crashReporter)
        EcLog.setFallbackListener(crashReporter)
        EcLog.setLogLevel(100)
        CookieManager.setAcceptFileSchemeCookies(true)
        CookieManager.getInstance().setAcceptCookie(true)
        // Any exception from WebView setup is swallowed so the remaining startup steps still run.
        try {
            WebView.setWebContentsDebuggingEnabled(EcLog.isEnabled())
        } catch (ignored: Exception) {
        }
        BelritecSupportLib.setDebugMode(false)
        BelritecSupportLib.setDefaultLocales(AppPreferences.defaultLocales())
        BelritecSupportLib.registerApp(this)
        // Maps the stored value -1 to null and passes every other value unchanged, so 1 stays 1.
        ActivityNavigator.registerApp(this.appPreferences.requestAppOrientation.get().let { if (it == -1) null else it })
        this.createUpdateNotificationChannel()
        this.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        this.scheduleVersionCheck()
        // Pushy is registered here only when WRITE_EXTERNAL_STORAGE is already granted; otherwise
        // only a warning is logged, and registerPushy, being public, can be called again later.
        if (androidx.core.content.ContextCompat.checkSelfPermission(applicationContext, WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED)
            this.registerPushy()
        else
            EcLog.warn("Not register pushy as no storage permission")
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createUpdateNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("UpdateApp", "App Update", NotificationManager.IMPORTANCE_LOW)
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.setShowBadge(false)
            // The as? cast yields null instead of throwing, and a null manager skips channel
            // creation silently.
            val notificationManager: NotificationManager? = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * Keeps exactly one version-check job: a count of 0 schedules one, 1 only logs, and a count of
     * 3 cancels all three and schedules a single new one. Any exception is swallowed so onCreate
     * is not interrupted.
     */
    fun scheduleVersionCheck() {
        try {
            jobManager.getAllJobRequestsForTag(AppJobCreator.appVersionCheckTag).size.let {
                when {
                    it == 0 -> jobManager.schedule(AppVersionCheckJob.Companion.buildRequest())
                    it > 1 -> {
                        EcLog.warn("Cancelled ${jobManager.cancelAllForTag(AppJobCreator.appVersionCheckTag)} version check jobs")
                        jobManager.schedule(AppVersionCheckJob.Companion.buildRequest())
                    }
                    else -> EcLog.info("Version check scheduled already.")
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Removes pending auto-logout jobs and stores -1, which fails scheduleAutoLogout's
     * greater-than-zero check so its next call recomputes from autoLogoutTimes.
     */
    @Synchronized
    fun cancelAutoLogout() {
        EcLog.debug("cancelAutoLogoutIfAny")
        jobManager.cancelAllForTag(AppJobCreator.autoLogoutTag)
        appPreferences.nextAutoLogoutTime.put(-1L)
    }

    @Synchronized
    fun registerPushy() {
        PushyLogger.setLogListener(PushyLogForwarder())
        // Registration runs on the IO dispatcher, off the main thread; a null token returns
        // without updating the SDK, and any Throwable is swallowed.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val tokenString = Pushy.register(this@SelveLixApplication.applicationContext)
                EcLog.info("Pushy device token : $tokenString")
                sdk.get().updatePushyToken(tokenString ?: return@launch)
            } catch (ignored: Throwable) {
            }
        }.start()
    }

    @Synchronized
    fun scheduleAutoLogout() {
        EcLog.debug("scheduleAutoLogoutIfAny")
        // Current time of day, placed on 1 January 1970
        val base: Long = Calendar.getInstance().apply {
            set(Calendar.YEAR, 1970)
            set(Calendar.MONTH, Calendar.JANUARY)
            set(Calendar.DAY_OF_MONTH, 1)
        }.time.time
        val nextLogoutTime = appPreferences.nextAutoLogoutTime.get()
        if (nextLogoutTime > 0L) {
            // The stored value is in the 1970 base and may lie on 2 January, so a delay of more
            // than a day is brought back by one. A passed time gives a delay of 0 or less, and the
            // logout runs at once.
            val delay = (nextLogoutTime - base).let { if (it > DateUtils.DAY_IN_MILLIS) it - DateUtils.DAY_IN_MILLIS else it }
            jobManager.schedule(AutoLogoutJob.Companion.buildRequest(delay))
        } else {
            // Delay until the nearest upcoming daily logout time
            val timeFromNow: Long? = appPreferences.autoLogoutTimes.mapNotNull { logoutTime ->
                (logoutTime - base).let { if (it > 0L) it else it + DateUtils.DAY_IN_MILLIS }
            }.minOrNull()
            // Example: at 10:00 with stored times 08:00 and 22:00, the first gives -2 h plus a day
            // = 22 h and the second 12 h, so 12 h wins and 22:00 is stored. A time equal to now
            // moves to tomorrow; an empty list gives null and nothing is scheduled.
            if (timeFromNow != null) {
                EcLog.debug("AutoLogout.scheduleLogoutTimeFromNow: $timeFromNow")
                appPreferences.nextAutoLogoutTime.put(base + timeFromNow)
                jobManager.schedule(AutoLogoutJob.Companion.buildRequest(timeFromNow))
            }
        }
    }

    /**
     * Weak, so a tracked activity can still be collected; null when no activity is tracked or the
     * tracked one was paused, stopped or destroyed.
     */
    var currentActivity: WeakReference<android.app.Activity>? = null

    @Inject
    lateinit var jobManager: JobManager

    /**
     * Create, start and resume point currentActivity at the activity; pause, stop and destroy
     * clear it only if it still refers to that activity. So if A stops after B has resumed, B
     * stays tracked.
     */
    inner class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: android.app.Activity) {
            EcLog.verbose("onActivityPaused : ${activity.localClassName}")
            if (this@SelveLixApplication.currentActivity?.get() == activity)
                this@SelveLixApplication.currentActivity = null
        }

        override fun onActivityResumed(activity: android.app.Activity) {
            EcLog.verbose("onActivityResumed : ${activity.localClassName}")
            if (this@SelveLixApplication.currentActivity?.get() != activity)
                this@SelveLixApplication.currentActivity = WeakReference(activity)
        }

        override fun onActivityStarted(activity: android.app.Activity) {
            EcLog.verbose("onActivityStarted : ${activity.localClassName}")
            if (this@SelveLixApplication.currentActivity?.get() != activity)
                this@SelveLixApplication.currentActivity = WeakReference(activity)
        }

        override fun onActivityDestroyed(activity: android.app.Activity) {
            EcLog.verbose("onActivityDestroyed : ${activity.localClassName}")
            if (this@SelveLixApplication.currentActivity?.get() == activity)
                this@SelveLixApplication.currentActivity = null
        }

        override fun onActivitySaveInstanceState(activity: android.app.Activity, outState: Bundle) {
            EcLog.verbose("onActivitySaveInstanceState : ${activity.localClassName}")
        }

        override fun onActivityStopped(activity: android.app.Activity) {
            EcLog.verbose("onActivityStopped : ${activity.localClassName}")
            if (this@SelveLixApplication.currentActivity?.get() == activity)
                this@SelveLixApplication.currentActivity = null
        }

        override fun onActivityCreated(activity: android.app.Activity, savedInstanceState: Bundle?) {
            EcLog.verbose("onActivityCreated : ${activity.localClassName}")
            // Unlike start and resume, creation replaces the reference without comparing.
            this@SelveLixApplication.currentActivity = WeakReference(activity)
        }
    }

    companion object {
        /**
         * Set at the very start of onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: SelveLixApplication
            private set

        /** The running application, under the name its callers use (property and call form). */
        val applicationInjector: SelveLixApplication get() = instance
        fun applicationInjector(): SelveLixApplication = instance

        /**
         * Registered as both the error and fallback listener of EcLog: a message goes to the
         * Crashlytics log, a throwable is recorded as a non-fatal exception, and a null argument
         * is skipped.
         */
        private val crashReporter = object : EcLog.ErrorListener {
            override fun onError(msg: String?, tr: Throwable?) {
                msg?.also { FirebaseCrashlytics.getInstance().log(it) }
                tr?.also { FirebaseCrashlytics.getInstance().recordException(it) }
            }
        }
    }
}
