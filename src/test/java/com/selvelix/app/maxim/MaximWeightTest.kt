package com.selvelix.app.maxim

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.client.android.Intents
import com.selvelix.app.StringResources
import com.selvelix.app.installMwMsInjectors
import com.selvelix.app.login.activity.WebViewActivity
import com.selvelix.app.maxim.weight.login.MWLoginActivity
import com.selvelix.app.maxim.weight.main.MWMainActivity
import com.selvelix.app.maxim.weight.main.MWWeightStationFragment
import com.selvelix.app.maxim.weight.main.WeightStationViewModel
import com.selvelix.app.maxim.weight.splash.MWSplashScreenActivity
import com.selvelix.login.lib.BackendTest
import com.selvelix.login.lib.api.dto.LIModule
import com.selvelix.login.lib.api.dto.LIQRObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * MW1 and MW2 against the backend stand-in. The login screen and the dashboard fragment are injected
 * but not created (their layouts need the app's merged data-binding mapper), so the tests act on
 * their data binders.
 */
@RunWith(RobolectricTestRunner::class)
class MaximWeightTest : BackendTest() {

    private val app by lazy { installMwMsInjectors() }

    private fun login(intent: Intent? = null) =
        Robolectric.buildActivity(MWLoginActivity::class.java, intent).get().also { app.androidInjector().inject(it) }

    @Before
    fun setUp() {
        app
    }

    @Test
    fun formLoginNeedsBothFieldsAndRefusesAWrongPassword() {
        joinCompany().dbService.getDbsList().execute()
        val model = login().dataBinder
        model.login()
        assertEquals(StringResources.error_invalid_username, model.usernameError.get())
        assertEquals(StringResources.error_invalid_password, model.passwordError.get())
        model.email = "worker@example.com"
        model.password = "wrong"
        model.login()
        assertEquals(StringResources.error_incorrect_password, await { model.passwordError.get() })
        assertTrue(model.isIdle)
    }

    @Test
    fun dashboardLoadsTheStationListsAndLogsAWebSessionInByQr() {
        loggedIn().companyPreferences.companyName.set("WS1")
        val model = MWWeightStationFragment().also { app.androidInjector().inject(it) }.dataBinder
        model.loadStation()
        val station = await { model.stationResponse.get() }
        assertEquals("Flour", station.product)
        val grid = RecyclerView(app)
        WeightStationViewModel.bindMaterial(grid, station, model.materialListener, model.appPreferences)
        assertEquals(1, grid.adapter?.itemCount)
        model.currentModule = LIModule(ModuleID = 2, SubModule = true, SubModuleCnName = "Daily", SubModuleEnName = "Daily")
        model.loginWithQr(LIQRObject("browser-1", "1700000000"))
        assertEquals(1, await { server.qrLoginOf("browser-1") })
    }
}
