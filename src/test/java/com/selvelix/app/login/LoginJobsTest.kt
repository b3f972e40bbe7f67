/*
 * Drives the login app's activities and background jobs under Robolectric against the BackendTest
 * server. Each test first sets up state through BackendTest's joinCompany or loggedIn, then acts
 * through views found by label or text, or through a screen's dataBinder. It then checks the next
 * started intent, what the server recorded, or the stored preferences. Jobs are not left to
 * android-job's scheduler: a test takes the one scheduled request for a tag and runs it through
 * JobProxy.Common on its own thread, and the main thread waits for the result.
 */
package com.selvelix.app.login

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.selvelix.app.clearFileProviderRoots
import com.selvelix.app.fromLauncher
import com.selvelix.app.press
import com.selvelix.app.labelled
import com.selvelix.app.views
import com.selvelix.app.R
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.StringResources
import com.selvelix.app.login.login.LoginActivity
import com.selvelix.app.login.login.ResetPasswordFragment
import com.selvelix.app.login.main.MainActivity
import com.selvelix.app.login.main.ModulesFragment
import com.selvelix.app.login.qr.CaptureWithSwitchActivity
import com.selvelix.app.login.setup.SelectLanguageActivity
import com.selvelix.app.login.job.AppJobCreator
import com.selvelix.app.login.splash.SplashScreenActivity
import com.selvelix.app.login.update.VersionCheckDialog
import com.selvelix.login.lib.LoginSdk
import com.evernote.android.job.JobProxy
import com.evernote.android.job.util.JobCat
import com.selvelix.login.lib.BackendTest
import com.selvelix.login.lib.api.dto.LILoginResponse
import com.selvelix.login.lib.api.dto.LIQRObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import kotlin.concurrent.thread

/**
 * The login app's screens and jobs (login, language, modules, QR web login, logout, version
 * check at the splash and periodic, push and auto-logout), injected by the app's graph, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelveLixApplication::class)
class LoginJobsTest : BackendTest() {

    /**
     * Runs everything queued on the main looper, so fragments added or dialogs shown by a click
     * exist before the next lookup.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Robolectric removes the intent it returns from its queue, so each call returns the next
     * start, or null once none is left.
     */
    private fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Each try can use up one started intent, so it returns the first start recorded after earlier
     * ones were read.
     */
    private fun startedClass() = await { started()?.component?.className }

    @Test
    fun wrongPasswordIsRefusedAndTheRightOneOpensTheModules() {
        val login = Robolectric.buildActivity(LoginActivity::class.java, fromLauncher(SplashScreenActivity::class.java)).setup().get()
        labelled(login, "Username").setText("worker@example.com")
        labelled(login, "Password").setText("wrong")
        labelled(login, "Sign in").performClick()
        // The error is set only after the server refuses the login, so the block returns null
        // until it appears.
        assertEquals(login.getString(R.string.error_incorrect_password), await { labelled(login, "Password").error?.toString() })
        labelled(login, "Password").setText("secret1")
        labelled(login, "Sign in").performClick()
        assertEquals(MainActivity::class.java.name, startedClass())
    }

    @Test
    fun resetPasswordChecksTheAddressBeforeAskingTheServer() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java, fromLauncher(SplashScreenActivity::class.java)).setup().get()
        labelled(activity, "Forgot password?").performClick()
        // The reset form is added by the click and only appears after the looper runs, so the
        // Email field cannot be found before this.
        idle()
        labelled(activity, "Email").setText("worker@")
        labelled(activity, "Reset password").performClick()
        assertEquals(activity.getString(R.string.error_invalid_email), await { labelled(activity, "Email").error?.toString() })
        labelled(activity, "Email").setText("worker@example.com")
        labelled(activity, "Reset password").performClick()
        // The latest dialog just after the valid click is taken to be the progress dialog shown
        // while the request runs.
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading?.isShowing == true) // while the server answers
        // Only the server's record shows that the valid address was sent; the block returns null
        // until it contains that address.
        await { server.resetRequests().takeIf { "worker@example.com" in it } }
        await { loading.takeIf { !it.isShowing } }
    }

    @Test
    fun pickedLanguageIsTheLocaleOfTheRestartedApp() {
        val app = RuntimeEnvironment.getApplication() as SelveLixApplication
        // execute() is a synchronous Retrofit call, and the saved list is what
        // SelectLanguageActivity offers.
        app.appPreferences.saveLangs(joinCompany().mesService.langList.execute().body()!!) // as the splash saves them
        val activity = Robolectric.buildActivity(SelectLanguageActivity::class.java).setup().get()
        (views(activity.window.decorView).first { it is TextView && it.text == "中文(简)" }.parent as View).performClick()
        val restart = started()!!
        // The flag check is bitwise, so any other flags on the restart intent are allowed.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(SplashScreenActivity::class.java.name, restart.component!!.className) // the login app's start
        // Only onCreate runs, which is enough to read the configuration the restarted app is
        // given.
        val screen = Robolectric.buildActivity(SplashScreenActivity::class.java, restart).create().get()
        assertEquals("zh", screen.resources.configuration.locales[0].language)
        val login = Robolectric.buildActivity(LoginActivity::class.java, fromLauncher(SplashScreenActivity::class.java)).setup().get()
        // A newly built LoginActivity shows its button in Chinese, so the saved locale is applied
        // to screens built after the restart.
        assertTrue(labelled(login, "登录").isClickable) // "Sign in" in Chinese
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun anExpiredSessionIsLoggedOutBackToTheLoginPage() {
        val session = loggedIn().companyPreferences
        // Stores a copy of the current response with "expired" as the JWT and the other kept
        // fields unchanged.
        session.setLoginResponse(session.getLoginResponse()!!.run { LILoginResponse(expire, "expired", Message, null, null) })
        // The block returns null until the stored response reads back the new JWT.
        await { session.getLoginResponse()?.JWT?.takeIf { it == "expired" } }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The expiry dialog appears only after MainActivity checks the session, so the test waits
        // for an AlertDialog to be the latest dialog.
        await { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(LoginActivity::class.java.name, startedClass())
        assertFalse(session.isLoggedIn)
    }

    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    fun modulesAreListedAScannedBrowserIsLoggedInAndLogoutReturnsToLogin() {
        loggedIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val modules = (main.supportFragmentManager.fragments.first { it is ModulesFragment } as ModulesFragment).dataBinder
        // The module list is filled from the server in the background, so it is null until that
        // answer arrives; three modules are expected.
        val list = await { modules.moduleList.get() }.Modules!!
        assertEquals(3, list.size)
        modules.moduleClickListener.onModuleClick(list[2]) // neither URL nor MES: the QR scanner
        assertEquals(CaptureWithSwitchActivity::class.java.name, startedClass())
        // Calls the QR login directly with a scanned object, since the scanner screen above is
        // only checked as the next start.
        modules.loginWithQr(LIQRObject("browser-1", "1700000000"))
        // The block returns null until the server has something stored for "browser-1", and that
        // value must be 1.
        assertEquals(1, await { server.qrLoginOf("browser-1") })
        press(main.window.decorView, "Logout") // the side panel's button
        // Runs the looper so the logout confirmation shows before the latest dialog is read.
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(LoginActivity::class.java.name, startedClass())
    }

    @Test
    fun splashOffersTheNewVersionWhichIsDownloadedAndHandedToTheInstaller() {
        joinCompany()
        clearFileProviderRoots()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // The offer is added as a fragment only once the version check has its answer.
        val offer = await { splash.supportFragmentManager.fragments.firstOrNull { it is VersionCheckDialog } as VersionCheckDialog? }
        (offer.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Starts other than the install intent are used up and dropped while waiting.
        val install = await { started()?.takeIf { it.action == Intent.ACTION_INSTALL_PACKAGE } }
        assertEquals("application/vnd.android.package-archive", install.type)
        // The file's text is the body the server sent, so this proves the download was written in
        // full to that name; the cache directory is used when there is no external cache.
        assertEquals("APK 2.0.0", File(splash.externalCacheDir ?: splash.cacheDir, "2.0.0_update.apk").readText())
    }

    @Test
    fun periodicVersionCheckOffersTheNewVersionOnTheOpenScreen() {
        joinCompany()
        val app = RuntimeEnvironment.getApplication() as SelveLixApplication
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // single() fails if scheduling left no request, or more than one, under the version-check
        // tag.
        val request = app.jobManager.getAllJobRequestsForTag(AppJobCreator.appVersionCheckTag).single()
        // as android-job's service runs a due request (off the main thread: the job waits on it)
        thread { JobProxy.Common(app, JobCat("AppVersionCheck"), request.jobId).executeJobRequest(request, null) }
        // The offer has to appear on LoginActivity, the screen that is open, and not on the splash
        // screen.
        await { login.supportFragmentManager.fragments.firstOrNull { it is VersionCheckDialog } }
    }

    @Test
    fun pushTokenIsRegisteredAtLoginAndAPushShowsANotificationOpeningTheSplash() {
        joinCompany()
        LoginSdk.updatePushyToken("push-1") // what SelveLixApplication.registerPushy gets from Pushy
        // Works through the login screen's dataBinder, not its views, so the login runs with the
        // push token already set.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get().dataBinder
        login.email = "worker@example.com"
        login.password = "secret1"
        login.attemptLogin()
        // The block returns null until the server has a token stored for these keys, and that
        // token must be the one set before login.
        assertEquals("push-1", await { server.pushTokenOf(1, "127.0.0.1") })
        val app = RuntimeEnvironment.getApplication()
        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(Intent("pushy.me").setPackage(app.packageName).putExtra("message", "Lot 7 ended"))
        idle()
        // single() fails unless the push produced exactly one notification.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Lot 7 ended", shown.extras.getString(Notification.EXTRA_TEXT))
        // Robolectric's shadow of the PendingIntent gives back the intent it wraps, here the
        // splash screen.
        assertEquals(SplashScreenActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun autoLogoutClosesTheScreenLogsOutAndRestartsTheApp() {
        val company = loggedIn()
        val app = RuntimeEnvironment.getApplication() as SelveLixApplication
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Adds a time one hour past the current time of day: at 10:00 UTC, 36_000_000 plus
        // 3_600_000 gives 39_600_000, which is 11:00.
        app.appPreferences.autoLogoutTimes.add(System.currentTimeMillis() % 86_400_000L + 3_600_000L)
        // Must come after the time is added, because the test then expects exactly one auto-logout
        // request.
        app.scheduleAutoLogout()
        val request = app.jobManager.getAllJobRequestsForTag(AppJobCreator.autoLogoutTag).single()
        // as android-job's service runs a due request (off the main thread: the job waits on it)
        thread { JobProxy.Common(app, JobCat("AutoLogout"), request.jobId).executeJobRequest(request, null) }
        // Waits for the splash start and uses up any other starts on the way; that restart must
        // clear the task.
        assertTrue(await { started()?.takeIf { it.component?.className == SplashScreenActivity::class.java.name } }.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(main.isFinishing)
        // Checked last, once the job has restarted the app.
        assertFalse(company.companyPreferences.isLoggedIn)
    }
}
