/*
 * Tests the paperless password login, the QR login button and the web app's logout, against the
 * BackendTest server. Each instance swaps the app's preferences for an AppPreferences backed by
 * the "pl" shared preferences before any screen is built. Both logins have to lead to
 * WebViewActivity. Going back from the web app, and confirming, returns to PLLoginActivity2.
 */
package com.selvelix.app.login.paperless

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.google.zxing.client.android.Intents
import com.selvelix.app.fromLauncher
import com.selvelix.app.labelled
import com.selvelix.app.nextScreen
import com.selvelix.app.selveLixApp
import com.selvelix.app.login.activity.WebViewActivity
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.login.paperless.login2.PLLoginActivity2
import com.selvelix.app.login.paperless.splash.PLSplashScreenActivity
import com.selvelix.login.lib.BackendTest
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The paperless password login, web app and logout against the backend stand-in; the QR login is in PaperlessScreensTest. */
@RunWith(RobolectricTestRunner::class)
class PaperlessLoginTest : BackendTest() {
    private val app = selveLixApp()
    private val prefs = app.getSharedPreferences("pl", 0)
    /**
     * Built from the shared preferences, an editor for them and a Gson instance.
     */
    private val appPreferences = AppPreferences(prefs, prefs.edit(), Gson())

    init {
        // Runs when JUnit creates the test instance, so before the test method builds any
        // activity.
        app.appPreferences = appPreferences
    }

    @Test
    fun typedLoginOpensTheUnpackedWebAppWhichLogoutCloses() {
        val login = Robolectric.buildActivity(PLLoginActivity2::class.java, fromLauncher(PLSplashScreenActivity::class.java)).setup().get()
        labelled(login, "Username").setText("worker@example.com")
        labelled(login, "Password").setText("secret1")
        labelled(login, "Sign in").performClick()
        val page = nextScreen(login)
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The URL has to name a file that exists on disk, not a remote page.
        assertTrue(File(page.getStringExtra("Url")!!.removePrefix("file:///")).isFile)
        assertTrue(login.isFinishing)
        // Back on the web app asks to log out; Yes returns to the login page and closes the web app
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        // Back does not close the web app straight away; it shows a confirmation first.
        web.onBackPressed()
        val yes = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE) }
        assertEquals("Yes", yes.text.toString())
        yes.performClick()
        assertEquals(PLLoginActivity2::class.java.name, nextScreen(web).component!!.className)
        assertTrue(web.isFinishing)
    }

    @Test
    fun scannedLoginFromTheQrButtonOpensTheWebApp() {
        val login = Robolectric.buildActivity(PLLoginActivity2::class.java, fromLauncher(PLSplashScreenActivity::class.java)).setup().get()
        labelled(login, "Scan QR code").performClick()
        // Returns the scanner's result to the request the QR button started, with JSON that
        // carries the email and password.
        shadowOf(login).receiveResult(nextScreen(login), Activity.RESULT_OK,
            Intent().putExtra(Intents.Scan.RESULT, """{"email":"worker@example.com","password":"secret1"}"""))
        assertEquals(WebViewActivity::class.java.name, nextScreen(login).component!!.className)
    }
}
