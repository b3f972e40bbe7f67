/*
 * Runs the weight-station variant's screens against the backend test server. Login screens are
 * built from the intent the launcher's splash produces. The scanned-QR path is simulated by taking
 * the started scan intent with nextScreen and answering it with a JSON result holding credentials.
 * The tests cover a typed login that opens the forms web view, form validation and a refused
 * password, and on a tablet layout the dashboard's station data plus a browser QR login recorded
 * by the server.
 */
package com.selvelix.app.maxim

import android.app.Activity
import android.content.Intent
import com.google.zxing.client.android.Intents
import com.google.zxing.integration.android.IntentIntegrator
import com.selvelix.app.StringResources
import com.selvelix.app.fromLauncher
import com.selvelix.app.labelled
import com.selvelix.app.nextScreen
import com.selvelix.app.login.activity.WebViewActivity
import com.selvelix.app.login.qr.CaptureWithSwitchActivity
import com.selvelix.app.maxim.weight.login.MWLoginActivity
import com.selvelix.app.maxim.weight.main.MWMainActivity
import com.selvelix.app.maxim.weight.main.MWWeightStationFragment
import com.selvelix.app.maxim.weight.splash.MWSplashScreenActivity
import com.selvelix.login.lib.BackendTest
import com.selvelix.login.lib.api.dto.LIModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The weight station's login and dashboard against the backend stand-in, from the variant's launcher, each screen injected by the app's graph. */
@RunWith(RobolectricTestRunner::class)
class MaximWeightTest : BackendTest() {

    /**
     * Builds the login screen from the given intent (or none) and runs it through setup.
     */
    private fun login(intent: Intent? = null) = Robolectric.buildActivity(MWLoginActivity::class.java, intent).setup().get()

    /** From the launcher: the splash, its update offer declined, then a scanned QR login. */
    private fun scannedLogin(): MWLoginActivity {
        val toLogin = fromLauncher(MWSplashScreenActivity::class.java)
        assertEquals(MWLoginActivity::class.java.name, toLogin.component?.className)
        return login(toLogin).apply {
            // Opening server selection starts the scanner; its started intent is taken and
            // answered with a credentials QR as if scanned.
            dataBinder.openServerSelection()
            shadowOf(this).receiveResult(nextScreen(this), Activity.RESULT_OK,
                Intent().putExtra(Intents.Scan.RESULT, """{"email":"worker@example.com","password":"secret1"}"""))
        }
    }

    @Test
    fun splashThenTypedLoginOpensTheWeighingApp() {
        val screen = login(fromLauncher(MWSplashScreenActivity::class.java))
        labelled(screen, "Scan QR code").performClick()
        // Consuming the scanner intent here means the next nextScreen call returns what Sign in
        // starts.
        assertEquals(CaptureWithSwitchActivity::class.java.name, nextScreen(screen).component?.className)
        labelled(screen, "Username").setText("worker@example.com")
        labelled(screen, "Password").setText("secret1")
        labelled(screen, "Sign in").performClick()
        val web = nextScreen(screen)
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        assertTrue(File(web.getStringExtra("Url")!!.removePrefix("file:///")).readText().contains("Forms"))
    }

    @Test
    @Config(qualifiers = "sw600dp") // the dashboard's pager is in the tablet layout only
    fun dashboardUnderTheWeighingAppLoadsTheStationAndLogsAWebSessionInByQr() {
        // The company name is set after joining, before the scanned login runs.
        joinCompany().companyPreferences.companyName.set("WS1")
        val screen = scannedLogin()
        // The first screen started after the scanned login is skipped; the second must be the
        // dashboard.
        nextScreen(screen)
        val home = nextScreen(screen)
        assertEquals(MWMainActivity::class.java.name, home.component?.className)
        val dashboard = Robolectric.buildActivity(MWMainActivity::class.java, home).setup()
        // The dashboard's first fragment is awaited and cast to the station fragment; a different
        // fragment type fails the cast.
        val station = await { dashboard.get().supportFragmentManager.fragments.firstOrNull() as MWWeightStationFragment? }
        // The weighing web app covers the dashboard, which pauses it: its station loads then.
        dashboard.pause()
        // The test server's station gives product Flour with a single row, also shown as "Product
        // Flour, order MO1".
        assertEquals("Flour", await { station.dataBinder.stationResponse.get() }.product)
        assertEquals(1, station.binding?.primaryRecycler?.adapter?.itemCount)
        assertTrue(com.selvelix.app.views(station.requireView()).any { it is android.widget.TextView && it.isShown && it.text.toString() == "Product Flour, order MO1" })
        // The current module is set to a Daily submodule before the browser QR result arrives.
        station.dataBinder.currentModule = LIModule(ModuleID = 2, SubModule = true, SubModuleCnName = "Daily", SubModuleEnName = "Daily")
        station.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
            Intent().putExtra(Intents.Scan.RESULT, """{"browserUUID":"browser-1","browserTimeStamp":"1700000000"}"""))
        // The result goes in under the scanner's request code, and the server must record exactly
        // one login for browser-1.
        assertEquals(1, await { server.qrLoginOf("browser-1") })
    }

    @Test
    fun formLoginNeedsBothFieldsAndRefusesAWrongPassword() {
        joinCompany()
        val model = login().dataBinder
        // With both fields empty, both errors are set from the string resources.
        model.login()
        assertEquals(StringResources.error_invalid_username, model.usernameError.get())
        assertEquals(StringResources.error_invalid_password, model.passwordError.get())
        model.email = "worker@example.com"
        model.password = "wrong"
        model.login()
        // The wrong-password error arrives only after the server answers, so it is awaited; the
        // model is idle again afterwards.
        assertEquals(StringResources.error_incorrect_password, await { model.passwordError.get() })
        assertTrue(model.isIdle)
    }
}
