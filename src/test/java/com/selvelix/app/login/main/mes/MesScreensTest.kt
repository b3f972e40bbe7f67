package com.selvelix.app.login.main.mes

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.belritec.support.BelritecSupportLib
import com.belritec.support.activity.ActivityHelper
import com.belritec.support.ui.FragmentCallbacks
import com.google.gson.Gson
import com.selvelix.app.R
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.login.main.mes.control.ControlMachineActivity
import com.selvelix.app.login.main.mes.control.ControlMachinePagerAdapter
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel
import com.selvelix.app.login.main.mes.control.injection.MachineInfoFragment
import com.selvelix.app.login.main.mes.control.lot2.LotInfoFragment
import com.selvelix.app.binding.MesControlBinding2
import com.selvelix.app.login.main.mes.control.lot2.LotCreateViewModel
import com.selvelix.app.login.main.mes.control.lot2.NewLotFragment
import com.selvelix.app.login.main.mes.control.lot.WastedLotViewModel
import com.selvelix.app.login.main.mes.control.lot.WastedDialogFragment
import com.selvelix.app.login.main.mes.control.lot.LotProducedDialog
import com.selvelix.app.login.main.mes.control.lot.LotProducedViewModel
import com.selvelix.app.login.dialog.AlertDialogFragment
import com.selvelix.app.navigation.FragmentNavigator
import com.selvelix.login.lib.api.dto.MesLot
import com.belritec.support.ui.Messenger
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.selvelix.app.login.main.mes.control.lot2.LotInfoNavigator
import com.selvelix.app.login.main.mes.control.lot2.LotInfoViewModel
import com.selvelix.app.navigation.AppNavigator
import com.selvelix.app.navigation.QrScanNavigator
import com.selvelix.login.lib.BackendTest
import com.selvelix.login.lib.api.mes.MesService
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasAndroidInjector
import dagger.android.support.DaggerAppCompatActivity
import dagger.android.support.DaggerAppCompatActivity_MembersInjector
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import javax.inject.Provider

/**
 * MesActivity's machine list from the stand-in, a tap into ControlMachineActivity and its pages (L9-L11). The test injects
 * what the MES subcomponents inject.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MesScreensTest.App::class)
open class MesScreensTest : BackendTest() {

    class App : Application(), HasAndroidInjector {
        lateinit var injector: DispatchingAndroidInjector<Any>
        override fun androidInjector() = injector
    }

    private lateinit var mes: MesService
    private val app = SelveLixApplication()

    private fun inject(it: Any) {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mes", 0)
        val injector = (RuntimeEnvironment.getApplication() as App).injector
        if (it is DaggerAppCompatActivity) DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(it, injector)
        when (it) {
            is MesActivity -> it.dataBinder = MesDataBinder(app)
            is MesFragment -> it.dataBinder = MesListViewModel(app, AppNavigator(it, prefs), FragmentCallbacks(it), Provider { mes })
            is ControlMachineActivity -> it.dataBinder = ControlMachineViewModel(app, { ControlMachinePagerAdapter(it.supportFragmentManager, it) },
                Provider { it }, mes, ActivityHelper(it), QrScanNavigator(it, prefs), AppPreferences(prefs, prefs.edit(), Gson()))
            is MachineInfoFragment -> it.controlMachineDataBinder = dagger.Lazy { (it.activity as ControlMachineActivity).dataBinder }
            is LotProducedDialog -> it.dataBinder = LotProducedViewModel(app, (it.activity as ControlMachineActivity).dataBinder,
                Messenger(it), FragmentNavigator(it, prefs), mes)
            is WastedDialogFragment -> it.dataBinder = WastedLotViewModel(app,
                (it.activity as ControlMachineActivity).dataBinder, Messenger(it), FragmentNavigator(it, prefs), mes)
            is NewLotFragment -> it.dataBinder = LotCreateViewModel(app, mes,
                FragmentCallbacks(it), AppNavigator(it, prefs), (it.activity as ControlMachineActivity).dataBinder, Provider { it })
            is LotInfoFragment -> {
                it.dataBinder = LotInfoViewModel(app, LotInfoNavigator(it))
                it.controlMachineDataBinder = dagger.Lazy { (it.activity as ControlMachineActivity).dataBinder }
            }
        }
    }

    @Before
    fun setUp() {
        BelritecSupportLib.registerApp(RuntimeEnvironment.getApplication())
        mes = loggedIn().mesService
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("mes", 0)
        AppPreferences(prefs, prefs.edit(), Gson()).saveLangs(mes.langList.execute().body()!!)
        val factory = AndroidInjector.Factory<Any> { AndroidInjector<Any> { inject(it) } }
        val classes = listOf(MesActivity::class.java, MesFragment::class.java, ControlMachineActivity::class.java,
            MachineInfoFragment::class.java, LotInfoFragment::class.java, LotProducedDialog::class.java,
            WastedDialogFragment::class.java, NewLotFragment::class.java)
        (RuntimeEnvironment.getApplication() as App).injector = DispatchingAndroidInjector_Factory.newInstance(
            classes.associateWith<Class<*>, Provider<AndroidInjector.Factory<*>>> { Provider { factory } }, emptyMap())
    }

    @Test
    fun machineListOpensTheMachine() {
        val mesActivity = Robolectric.buildActivity(MesActivity::class.java).setup().get()
        val list = await { views(mesActivity.findViewById<View>(R.id.fragment_mes)!!).filterIsInstance<RecyclerView>().firstOrNull()?.takeIf { it.adapter?.itemCount == 2 } }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(mesActivity).nextStartedActivity
        assertEquals(ControlMachineActivity::class.java.name, intent.component!!.className)
        val control = Robolectric.buildActivity(ControlMachineActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, views(control.window.decorView).filterIsInstance<ViewPager>().first().adapter!!.count)
        assertEquals("M1", control.dataBinder.machineName)
    }

    @Test
    fun machineStatusAndReasonAreSetOnTheMachinePage() {
        val intent = android.content.Intent().putExtra("MesMachine", mes.getMachine("M1").execute().body())
        val control = Robolectric.buildActivity(ControlMachineActivity::class.java, intent).setup().get()
        val page = control.supportFragmentManager.fragments.first { it is MachineInfoFragment } as MachineInfoFragment
        click(control, "Down")
        click(control, "Repair")
        page.binding!!.button.performClick()
        val saved = await { mes.getMachine("M1").execute().body()!!.takeIf { it.status == "Down" } }
        assertEquals("Repair", saved.reason)
    }

    @Test
    fun lotIsStartedAndItsProducedAndWastedCountsSavedOnTheLotPage() {
        val intent = android.content.Intent().putExtra("MesMachine", mes.getMachine("M1").execute().body())
        val control = Robolectric.buildActivity(ControlMachineActivity::class.java, intent).setup().get()
        val lotPage = control.supportFragmentManager.fragments.first { it is LotInfoFragment } as LotInfoFragment
        val lot = await { control.dataBinder.selectedLot.get() }.lot
        val onServer = { mes.getMachineLotList("M1").execute().body()!!.first { it.lot == lot } }
        lotPage.binding!!.toolbarBinding.bindLotButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = control.supportFragmentManager.fragments.first { it is AlertDialogFragment } as AlertDialogFragment
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { onServer().takeIf { it.status == MesLot.Status.Running } }
        lotPage.dataBinder.openLotDialog()
        shadowOf(Looper.getMainLooper()).idle()
        val produced = control.supportFragmentManager.fragments.first { it is LotProducedDialog } as LotProducedDialog
        produced.binding!!.inputEdit.setText("12")
        produced.binding!!.confirmButton.performClick()
        await { onServer().takeIf { it.produced == 12.0 } }
        lotPage.dataBinder.openWastedDialog()
        shadowOf(Looper.getMainLooper()).idle()
        val wasted = control.supportFragmentManager.fragments.first { it is WastedDialogFragment } as WastedDialogFragment
        wasted.binding!!.quantityInput.setText("2")
        wasted.binding!!.confirmButton.performClick()
        await { onServer().takeIf { it.wasted == 2.0 } }
    }

    @Test
    fun newLotIsCreatedOnTheNewLotPage() {
        val intent = android.content.Intent().putExtra("MesMachine", mes.getMachine("M2").execute().body())
        val control = Robolectric.buildActivity(ControlMachineActivity::class.java, intent).setup().get()
        views(control.window.decorView).filterIsInstance<ViewPager>().first().currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        val page = control.supportFragmentManager.fragments.first { it is NewLotFragment } as NewLotFragment
        val inputs = views(page.binding!!.root).filterIsInstance<android.widget.EditText>().toList()
        listOf("Acme", "Pin", "J1", "L300", "10").zip(inputs).forEach { (t, e) -> e.setText(t) }
        page.dataBinder.lot.get()!!.apply { expstart = java.util.Date(); expend = java.util.Date() }
        shadowOf(Looper.getMainLooper()).idle()
        (page.binding as MesControlBinding2).button.performClick()
        val created = await { mes.getMachineLotList("M2").execute().body()!!.firstOrNull { it.lot == "L300" } }
        assertEquals(10.0, created.quantity, 0.0)
    }

    /** Lays the screen out and clicks the view showing [text] once it is there. */
    private fun click(activity: android.app.Activity, text: String) = await {
        activity.window.decorView.run { measure(1080 or (1 shl 30), 1920 or (1 shl 30)); layout(0, 0, 1080, 1920) }
        views(activity.window.decorView).firstOrNull { it is android.widget.TextView && it.text.toString() == text && it.isShown }
    }.performClick()

    private fun views(v: View): Sequence<View> = sequenceOf(v) +
        ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())
}
