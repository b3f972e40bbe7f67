package com.selvelix.app.login.paperless

import android.app.Activity
import android.content.Intent
import android.webkit.CookieManager
import com.belritec.support.activity.ActivityHelper
import com.google.gson.Gson
import com.google.zxing.client.android.Intents
import com.selvelix.app.fromLauncher
import com.selvelix.app.labelled
import com.selvelix.app.nextScreen
import com.selvelix.app.selveLixApp
import com.selvelix.app.login.activity.WebViewActivity
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.login.paperless.login2.PLLoginActivity2
import com.selvelix.app.login.paperless.main.PLMainActivity
import com.selvelix.app.login.paperless.splash.PLSplashScreenActivity
import com.selvelix.app.login.paperless.main.PLMainActivityDataBinder
import com.selvelix.app.navigation.QrScanNavigator
import com.selvelix.login.lib.BackendTest
import com.selvelix.login.lib.LoginSdk
import com.selvelix.login.lib.api.dto.DbsDBInfo
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** PL1 and PL2 against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaperlessLoginTest : BackendTest() {
    private val app = selveLixApp()
    private val prefs = app.getSharedPreferences("pl", 0)
    private val appPreferences = AppPreferences(prefs, prefs.edit(), Gson())

    init {
        app.appPreferences = appPreferences
    }

    @Test
    fun typedLoginUnpacksTheWebAppAndOpensItsIndexPage() {
        val login = Robolectric.buildActivity(PLLoginActivity2::class.java, fromLauncher(PLSplashScreenActivity::class.java)).setup().get()
        labelled(login, "Username").setText("worker@example.com")
        labelled(login, "Password").setText("secret1")
        labelled(login, "Sign in").performClick()
        val page = nextScreen(login)
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(File(page.getStringExtra("Url")!!.removePrefix("file:///")).isFile)
        assertTrue(login.isFinishing)
    }

    @Test
    fun scannedLoginFromTheQrButtonOpensTheWebApp() {
        val login = Robolectric.buildActivity(PLLoginActivity2::class.java, fromLauncher(PLSplashScreenActivity::class.java)).setup().get()
        labelled(login, "Scan QR code").performClick()
        shadowOf(login).receiveResult(nextScreen(login), Activity.RESULT_OK,
            Intent().putExtra(Intents.Scan.RESULT, """{"email":"worker@example.com","password":"secret1"}"""))
        assertEquals(WebViewActivity::class.java.name, nextScreen(login).component!!.className)
    }

    @Test
    fun scannedFormLogsInWithItsJsonAndLoadsTheFormPageWithSessionCookies() {
        val component = joinCompany()
        val qr = """{"email":"worker@example.com","password":"secret1","form":"F1","line":2}"""
        val intent = Intent().putExtra("RawQrData", qr).putExtra("QrData", Gson().fromJson(qr, HashMap::class.java))
        val activity = Robolectric.buildActivity(PLMainActivity::class.java, intent).get()
        val binder = PLMainActivityDataBinder(app, activity, LoginSdk, { component.dbsEndpoint }, { DbsDBInfo("A1", "DB1", "Plant") },
            { component.liBaseService }, appPreferences, component.companyPreferences, ActivityHelper(activity), QrScanNavigator(activity, null))
        binder.onCreate(null)
        binder.onStart()
        val url = await { binder.loadedUrl.get() }
        assertTrue(url, url.startsWith("http://127.0.0.1/paperless/api?") && url.contains("form=F1") && Regex("[?&]line=2(&|$)").containsMatchIn(url))
        val cookies = CookieManager.getInstance().getCookie("http://127.0.0.1/paperless/api")
        assertTrue(cookies, cookies.contains("rdt_session=") && cookies.contains("AcctID=A1"))
    }
}
