/*
 * Drives MesActivity and ControlMachineActivity views under Robolectric with a phone-sized screen,
 * against the BackendTest server. setUp logs in and saves the language list before any screen is
 * built. Each test acts through views or a screen's dataBinder, then reads the machine or lot back
 * from the server through MesService until the change shows up. The class is open so that
 * MesScreensTabletTest runs every test again with sw600dp qualifiers, which is why the lot test
 * branches on smallest screen width; click is shared with that subclass.
 */
package com.selvelix.app.login.main.mes

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.selvelix.app.R
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.labelled
import com.selvelix.app.press
import com.selvelix.app.views
import com.selvelix.app.login.main.mes.control.ControlMachineActivity
import com.selvelix.app.login.main.mes.control.injection.MachineInfoFragment
import com.selvelix.app.login.main.mes.control.lot2.LotInfoFragment
import com.selvelix.app.login.main.mes.control.lot2.NewLotFragment
import com.selvelix.app.login.main.mes.control.lot.WastedDialogFragment
import com.selvelix.app.login.main.mes.control.lot.LotProducedDialog
import com.selvelix.app.login.dialog.AlertDialogFragment
import com.selvelix.login.lib.api.dto.MesLot
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.selvelix.login.lib.BackendTest
import com.selvelix.login.lib.api.mes.MesService
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.Calendar
import java.time.Duration
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * MesActivity's machine list from the stand-in, a tap into ControlMachineActivity and its pages, injected by
 * the app's graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelveLixApplication::class, qualifiers = "w360dp-h640dp")
open class MesScreensTest : BackendTest() {

    private lateinit var mes: MesService

    @Before
    fun setUp() {
        mes = loggedIn().mesService
        (RuntimeEnvironment.getApplication() as SelveLixApplication).appPreferences.saveLangs(mes.langList.execute().body()!!)
    }

    @Test
    fun machineListOpensTheMachine() {
        val mesActivity = Robolectric.buildActivity(MesActivity::class.java).setup().get()
        // Waits until the list's adapter holds both machines the server returns.
        val list = await { views(mesActivity.findViewById<View>(R.id.fragment_mes)!!).filterIsInstance<RecyclerView>().firstOrNull()?.takeIf { it.adapter?.itemCount == 2 } }
        // A RecyclerView has no size until it is measured and laid out, and without a layout there
        // is no view holder for position 0 to click.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(mesActivity).nextStartedActivity
        assertEquals(ControlMachineActivity::class.java.name, intent.component!!.className)
        // Built from the intent the list started, so the MesMachine extra reaches the screen as
        // the app passes it.
        val control = Robolectric.buildActivity(ControlMachineActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The pager's pages are Machine, Lot and New lot.
        assertEquals(3, views(control.window.decorView).filterIsInstance<ViewPager>().first().adapter!!.count)
        assertEquals("M1", control.dataBinder.machineName)
    }

    @Test
    fun machineStatusAndReasonAreSetOnTheMachinePage() {
        // Builds the intent the machine list would send, carrying machine M1 as fetched from the
        // server.
        val intent = android.content.Intent().putExtra("MesMachine", mes.getMachine("M1").execute().body())
        val control = Robolectric.buildActivity(ControlMachineActivity::class.java, intent).setup().get()
        val page = control.supportFragmentManager.fragments.first { it is MachineInfoFragment } as MachineInfoFragment
        click(control, "Stopped")
        click(control, "Repair")
        // the ETA picker offers days from today on, not before
        click(control, "ETA")
        shadowOf(Looper.getMainLooper()).idle()
        val picker = control.supportFragmentManager.fragments.last { it is DatePickerDialog } as DatePickerDialog
        // Returns today's date moved by the given number of days.
        val day = { offset: Int -> Calendar.getInstance().apply { add(Calendar.DATE, offset) } }
        val (tomorrow, yesterday) = day(1) to day(-1)
        // Tomorrow is in range and yesterday is out of range.
        assertEquals(listOf(false, true), listOf(tomorrow, yesterday).map { picker.isOutOfRange(it[Calendar.YEAR], it[Calendar.MONTH], it[Calendar.DATE]) })
        picker.onDayOfMonthSelected(tomorrow[Calendar.YEAR], tomorrow[Calendar.MONTH], tomorrow[Calendar.DATE])
        // Confirming the date opens the time picker once the looper runs.
        press(picker.dialog!!.window!!.decorView, "OK")
        shadowOf(Looper.getMainLooper()).idle()
        // The time picker is confirmed with its preset time.
        press((control.supportFragmentManager.fragments.last { it is TimePickerDialog } as TimePickerDialog).dialog!!.window!!.decorView, "OK")
        press(control.window.decorView, "Save")
        // The block returns null until the server reports Stopped.
        val saved = await { mes.getMachine("M1").execute().body()!!.takeIf { it.status == "Stopped" } }
        assertEquals("Repair", saved.reason)
        // Only the day of the year is compared, since the time came from the picker's preset.
        assertEquals(tomorrow[Calendar.DAY_OF_YEAR], Calendar.getInstance().apply { time = saved.eta }[Calendar.DAY_OF_YEAR])
    }

    @Test
    fun lotIsStartedItsProducedAndWastedCountsSavedThenPausedAndEndedOnTheLotPage() {
        val intent = android.content.Intent().putExtra("MesMachine", mes.getMachine("M1").execute().body())
        val control = Robolectric.buildActivity(ControlMachineActivity::class.java, intent).setup().get()
        // The second page, index 1.
        views(control.window.decorView).filterIsInstance<ViewPager>().first().setCurrentItem(1, false) // the "Lot" tab
        val lotPage = control.supportFragmentManager.fragments.first { it is LotInfoFragment } as LotInfoFragment
        // The selected lot is loaded in the background, so the block returns null until one is
        // set.
        val lot = await { control.dataBinder.selectedLot.get() }.lot
        if (control.resources.configuration.smallestScreenWidthDp < 600) { // a phone keeps the lot list in a drawer
            val drawer = lotPage.requireView().findViewById<DrawerLayout>(R.id.drawer_layout_lot_info)!!
            labelled(control, "Lot list") // the word on the toolbar's button
            listOf(true, false).forEach { open ->
                press(control.window.decorView, "Lot list")
                // Ten steps of 100 ms give one second of main-looper time, and computeScroll moves
                // the drawer's slide on at each step so it finishes opening or closing.
                repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); drawer.computeScroll() } // its frames
                assertEquals(open, drawer.isDrawerOpen(GravityCompat.START))
            }
        }
        // Fetches the lot again on each call, so every await sees the server's current state.
        val onServer = { mes.getMachineLotList("M1").execute().body()!!.first { it.lot == lot } }
        // each lot button asks for confirmation first
        val pressAndConfirm = { label: String ->
            press(control.window.decorView, label)
            shadowOf(Looper.getMainLooper()).idle()
            val confirm = control.supportFragmentManager.fragments.last { it is AlertDialogFragment } as AlertDialogFragment
            (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        pressAndConfirm("Start")
        await { onServer().takeIf { it.status == MesLot.Status.Running } }
        // Opens the produced dialog through the lot page's dataBinder.
        lotPage.dataBinder.openLotDialog()
        shadowOf(Looper.getMainLooper()).idle()
        val produced = control.supportFragmentManager.fragments.first { it is LotProducedDialog } as LotProducedDialog
        produced.binding!!.inputEdit.setText("12")
        produced.binding!!.confirmButton.performClick()
        // The typed "12" is saved as 12.0 produced.
        await { onServer().takeIf { it.produced == 12.0 } }
        // the lot page's "Wasted" row (both layouts have one) opens the wasted dialog
        val openWasted = {
            views(lotPage.requireView()).first { it is android.widget.TextView && it.text.toString() == "Wasted" }
                .let { views(it.parent as View) }.first { it is android.widget.Button }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            control.supportFragmentManager.fragments.last { it is WastedDialogFragment } as WastedDialogFragment
        }
        // The first dialog is only used to check that Cancel discards the count.
        val cancelled = openWasted()
        // Keeps the EditText so its text can still be read after the dialog closes.
        val count = cancelled.binding!!.quantityInput.apply { setText("2") }
        press(cancelled.dialog!!.window!!.decorView, "Cancel")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, cancelled.isAdded) // closed, the count as it was
        assertEquals("2", count.text.toString())
        // A new dialog instance; the count "2" is typed again and confirmed with OK.
        val wasted = openWasted()
        wasted.binding!!.quantityInput.setText("2")
        press(wasted.dialog!!.window!!.decorView, "OK")
        await { onServer().takeIf { it.wasted == 2.0 } }
        pressAndConfirm("Pause")
        await { onServer().takeIf { it.status == MesLot.Status.Paused } }
        pressAndConfirm("End")
        await { onServer().takeIf { it.status == MesLot.Status.Finished } }
    }

    @Test
    fun newLotIsCreatedOnTheNewLotPage() {
        val intent = android.content.Intent().putExtra("MesMachine", mes.getMachine("M2").execute().body())
        val control = Robolectric.buildActivity(ControlMachineActivity::class.java, intent).setup().get()
        // The third page, index 2.
        views(control.window.decorView).filterIsInstance<ViewPager>().first().setCurrentItem(2, false)
        shadowOf(Looper.getMainLooper()).idle()
        val page = control.supportFragmentManager.fragments.first { it is NewLotFragment } as NewLotFragment
        val inputs = views(page.binding!!.root).filterIsInstance<android.widget.EditText>().toList()
        // zip pairs the five values with the first five EditTexts in view order, so which field
        // gets which value follows the layout's order.
        listOf("Acme", "Pin", "J1", "L300", "10").zip(inputs).forEach { (t, e) -> e.setText(t) }
        // Start and end dates are set on the lot model directly, without their pickers.
        page.dataBinder.lot.get()!!.apply { expstart = java.util.Date(); expend = java.util.Date() }
        shadowOf(Looper.getMainLooper()).idle()
        press(control.window.decorView, "Start lot")
        val created = await { mes.getMachineLotList("M2").execute().body()!!.firstOrNull { it.lot == "L300" } }
        // The quantity typed as "10" is stored as 10.0.
        assertEquals(10.0, created.quantity, 0.0)
    }

    /** Lays the screen out and clicks the view showing [text] (or the list item holding it) once it is there. */
    protected fun click(activity: android.app.Activity, text: String) = await {
        // Every try measures and lays out the whole window at exactly 1080 by 1920 (1 shl 30 is
        // MeasureSpec.EXACTLY), so isShown and the views' positions are up to date.
        activity.window.decorView.run { measure(1080 or (1 shl 30), 1920 or (1 shl 30)); layout(0, 0, 1080, 1920) }
        // The shown TextView whose text matches exactly; the found view and then its parents are
        // checked for the first one with a click listener, and first() throws if none has one.
        views(activity.window.decorView).firstOrNull { it is android.widget.TextView && it.text.toString() == text && it.isShown }
    }.let { v -> generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() } }.performClick()

}
