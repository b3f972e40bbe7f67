/*
 * Tests the input and lot-selection rules of the MES view models by building them directly,
 * outside the app's dependency graph. App is an Application that injects nothing, and Host is a
 * bare activity whose "mes" preferences are handed to the navigators. setUp registers the
 * application with the support library, logs in to get the MesService, and then builds Host. That
 * order matters because prefs reads from host, and host is only ready once setUp has run.
 */
package com.selvelix.app.login.main.mes

import android.app.Application
import android.os.Bundle
import com.belritec.support.BelritecSupportLib
import com.belritec.support.activity.ActivityNavigator
import com.belritec.support.ui.FragmentCallbacks
import com.belritec.support.ui.Messenger
import com.selvelix.app.LayoutIds
import com.selvelix.app.R
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel
import com.selvelix.app.login.main.mes.control.lot.LotProducedDialog
import com.selvelix.app.login.main.mes.control.lot.LotProducedViewModel
import com.selvelix.app.login.main.mes.control.lot2.LotCreateViewModel
import com.selvelix.app.login.main.mes.control.lot2.NewLotFragment
import com.selvelix.app.navigation.AppNavigator
import com.selvelix.app.navigation.FragmentNavigator
import com.selvelix.login.lib.BackendTest
import com.selvelix.login.lib.api.dto.MesLot
import com.selvelix.login.lib.api.dto.MesLotListResponse
import com.selvelix.login.lib.api.mes.MesService
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import javax.inject.Provider

/**
 * The rules of lots and machine states through the MES view models, built as their factories build them,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MesJobsTest.App::class)
class MesJobsTest : BackendTest() {

    /** Injects nothing: the test hands the view models their parts itself. */
    class App : Application(), HasAndroidInjector {
        /**
         * The injector does nothing, so injection calls from screens succeed without filling any
         * fields.
         */
        override fun androidInjector() = AndroidInjector<Any> { }
    }

    /** The activity the view models take their preferences from, as ControlMachineActivity. */
    class Host : ActivityNavigator() {
        override val layoutId = LayoutIds.activity_mes

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate, so the layout inflates with the app theme's
            // attributes.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    private lateinit var mes: MesService
    private lateinit var host: Host
    /**
     * A SelveLixApplication that is never attached; the view models only receive it as a
     * constructor argument.
     */
    private val app = SelveLixApplication()
    /**
     * A getter, because host is assigned only in setUp; mode 0 is MODE_PRIVATE.
     */
    private val prefs get() = host.getSharedPreferences("mes", 0)

    @Before
    fun setUp() {
        BelritecSupportLib.registerApp(RuntimeEnvironment.getApplication())
        mes = loggedIn().mesService
        host = Robolectric.buildActivity(Host::class.java).setup().get()
    }

    /**
     * Builds the view model with a control model that may be null and a provider that always
     * supplies null.
     */
    private fun newLot(control: ControlMachineViewModel?) =
        LotCreateViewModel(app, mes, FragmentCallbacks(NewLotFragment()), AppNavigator(NewLotFragment(), prefs), control, Provider { null })

    @Test
    fun quantityInputTakesNumbersOnlyAndNeverGoesBelowZero() {
        LotProducedViewModel(app, null, Messenger(), FragmentNavigator(LotProducedDialog(), prefs), mes).run {
            producedText.set("0.5")
            // Decrementing 0.5 gives 0.0, not -0.5, so the amount stops at zero.
            decrement()
            assertEquals(0.0, producedAmount.get()!!, 0.0)
            producedText.set("1.2.3")
            // "1.2.3" is not a number, so after an increment the amount is null and not a count.
            increment()
            assertNull(producedAmount.get())
        }
        newLot(null).quantityText.run {
            set("-3")
            // A negative quantity is refused and the text is left empty.
            assertEquals("", get())
        }
    }

    @Test
    fun selectionKeepsTheChosenLotElseTheRunningOneElseTheLast() {
        val running = MesLot(lot = "B", status = MesLot.Status.Running)
        val lots = MesLotListResponse().apply { addAll(listOf(MesLot(lot = "A"), running, MesLot(lot = "C"))) }
        // The chosen lot "C" is in the list, so the list's own instance is returned and not the
        // argument.
        assertSame(lots[2], ControlMachineViewModel.selectLot(lots, MesLot(lot = "C")))
        // "X" is not in the list, so the lot with Running status, "B", is picked.
        assertSame(running, ControlMachineViewModel.selectLot(lots, MesLot(lot = "X")))
        lots.remove(running)
        // With no running lot and no choice, the last lot, "C" at index 1, is picked.
        assertSame(lots[1], ControlMachineViewModel.selectLot(lots, null))
    }
}
