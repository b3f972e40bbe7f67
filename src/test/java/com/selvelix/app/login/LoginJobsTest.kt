package com.selvelix.app.login

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.selvelix.app.R
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.StringResources
import com.selvelix.app.login.login.LoginActivity
import com.selvelix.app.login.login.ResetPasswordFragment
import com.selvelix.app.login.main.MainActivity
import com.selvelix.app.login.main.ModulesFragment
import com.selvelix.app.login.setup.SelectLanguageActivity
import com.selvelix.app.login.setup.SetupActivity
import com.selvelix.app.login.setup.SetupFragment
import com.selvelix.app.login.update.NewVersionDialogFragment
import com.selvelix.login.lib.BackendTest
import com.selvelix.login.lib.api.dto.LIQRObject
import org.junit.Assert.assertEquals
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
import java.util.Locale

/**
 * L1, L3, L4, L6, L7, L8, L12 and P4 from the login app's screens, injected by the app's graph,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelveLixApplication::class)
class LoginJobsTest : BackendTest() {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun startedClass() = await { started()?.component?.className }

    @Test
    fun wrongPasswordIsRefusedAndTheRightOneOpensTheModules() {
        joinCompany()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get().dataBinder
        login.email = "worker@example.com"
        login.password = "wrong"
        login.attemptLogin()
        assertEquals(StringResources.error_incorrect_password, await { login.passwordErrorId.get() })
        login.password = ""
        login.attemptLogin()
        assertEquals(StringResources.error_invalid_password, login.passwordErrorId.get())
        login.password = "secret1"
        login.attemptLogin()
        assertEquals(MainActivity::class.java.name, startedClass())
    }

    @Test
    fun resetPasswordChecksTheAddressBeforeAskingTheServer() {
        joinCompany()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.dataBinder.openSignUp()
        idle()
        val reset = (activity.supportFragmentManager.findFragmentById(R.id.layout_input_area) as ResetPasswordFragment).dataBinder
        reset.email = "worker@"
        reset.attemptReset()
        assertEquals(R.string.error_invalid_email, reset.errorResId.get())
        reset.email = "worker@example.com"
        reset.attemptReset()
        await { server.resetRequests().takeIf { "worker@example.com" in it } }
    }

    @Test
    fun setupRefusesAnInvalidAddressAndJoinsTheServer() {
        val activity = Robolectric.buildActivity(SetupActivity::class.java).setup().get()
        val setup = (activity.supportFragmentManager.findFragmentById(R.id.layout_setup) as SetupFragment).dataBinder
        setup.endpoint.set("http://bad host/")
        setup.onConnect()
        assertEquals(R.string.error_invalid_endpoint, setup.errorResId.get())
        setup.endpoint.set(server.endpoint())
        setup.setupMode.set(true)
        setup.onConnect()
        assertEquals(null, setup.errorResId.get())
        await { (RuntimeEnvironment.getApplication() as SelveLixApplication).appPreferences.savedLangs.get() }
    }

    @Test
    fun languageChoiceSetsTheAppLocaleAndRestartsTheApp() {
        val activity = Robolectric.buildActivity(SelectLanguageActivity::class.java).setup().get()
        activity.dataBinder.applyLocale(Locale.JAPANESE)
        assertEquals(Locale.JAPANESE, activity.dataBinder.localeState.get())
        assertTrue(started()!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun modulesAreListedAScannedBrowserIsLoggedInAndLogoutReturnsToLogin() {
        loggedIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val modules = (main.supportFragmentManager.fragments.first { it is ModulesFragment } as ModulesFragment).dataBinder
        val list = await { modules.moduleList.get() }.Modules!!
        assertEquals(2, list.size)
        modules.selectedModule = list[1]
        modules.loginWithQr(LIQRObject("browser-1", "1700000000"))
        assertEquals(1, await { server.qrLoginOf("browser-1") })
        main.dataBinder.logout()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(LoginActivity::class.java.name, startedClass())
    }
}
