package com.selvelix.app.login.paperless

import androidx.appcompat.app.AlertDialog
import com.belritec.support.activity.ActivityHelper
import com.google.gson.Gson
import com.selvelix.app.selveLixApp
import com.selvelix.app.login.activity.WebViewActivity
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.login.paperless.login2.PLLoginActivity2
import com.selvelix.app.login.paperless.login2.PLLoginActivity2Navigator
import com.selvelix.app.login.paperless.login2.PaperlessLoginViewModel
import com.selvelix.app.navigation.QrScanNavigator
import com.selvelix.login.lib.BackendTest
import com.selvelix.login.lib.LoginSdk
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** PL1 (password login, web app, logout) against the backend stand-in; PL2 is in PaperlessScreensTest. */
@RunWith(RobolectricTestRunner::class)
class PaperlessLoginTest : BackendTest() {
    private val app = selveLixApp()
    private val prefs = app.getSharedPreferences("pl", 0)
    private val appPreferences = AppPreferences(prefs, prefs.edit(), Gson())

    init {
        app.appPreferences = appPreferences
    }

    @Test
    fun passwordLoginOpensTheUnpackedWebAppWhichLogoutCloses() {
        val component = joinCompany().apply { dbService.getDbsList().execute() }
        val activity = Robolectric.buildActivity(PLLoginActivity2::class.java).get()
        val vm = PaperlessLoginViewModel(app, LoginSdk, Gson(), QrScanNavigator(activity, null), ActivityHelper(activity), { null },
            { component.liBaseService }, appPreferences, PLLoginActivity2Navigator(activity), { component.webContentService }, component.demoService)
        vm.email = "worker@example.com"
        vm.password = "secret1"
        assertTrue(vm.attemptLogin())
        val page = await { shadowOf(activity).nextStartedActivity }
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(File(page.getStringExtra("Url")!!.removePrefix("file:///")).isFile)
        assertTrue(activity.isFinishing)
        assertTrue(vm.isLoggedOut)
        // Back on the web app asks to log out; Yes returns to the login page and closes the web app
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        web.onBackPressed()
        val yes = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE) }
        assertEquals("Yes", yes.text.toString())
        yes.performClick()
        assertEquals(PLLoginActivity2::class.java.name, await { shadowOf(web).nextStartedActivity }.component!!.className)
        assertTrue(web.isFinishing)
    }
}
