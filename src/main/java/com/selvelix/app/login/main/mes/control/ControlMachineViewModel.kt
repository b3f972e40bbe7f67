/*
 * Backs the machine-control screen. It holds one MesMachine, read from the activity intent or
 * restored from saved state, and exposes that machine's status, reason, fix and ETA fields for
 * data binding. It also drives MesService calls that load localization, the lot list and the
 * machine, and that update the machine or end, pause or start a lot. Each request kind is kept in
 * its own ObservableField: a non-null value blocks a second request of that kind, and the
 * callback's failure, HTTP-error and success handlers each set it back to null. A successful lot
 * update reloads both the lot list and the machine, and a successful machine update reloads the
 * lot list.
 */
package com.selvelix.app.login.main.mes.control

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.selvelix.app.AppColors
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.StringResources
import com.selvelix.app.ViewIds
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.login.callback.NavigatingCallback
import com.selvelix.app.login.dialog.AlertDialogFragment
import com.selvelix.app.login.dialog.DatePickerCallback
import com.selvelix.app.login.main.mes.control.lot2.LotInfoFragment
import com.selvelix.app.login.main.mes.control.lot2.LotListAdapter
import com.selvelix.app.navigation.QrScanNavigator
import com.selvelix.login.lib.api.dto.MesLocalizationResponse
import com.selvelix.login.lib.api.dto.MesLot
import com.selvelix.login.lib.api.dto.MesLotListResponse
import com.selvelix.login.lib.api.dto.MesMachine
import com.selvelix.login.lib.api.dto.MesReasonKeyLocale
import com.selvelix.login.lib.api.dto.MesStatusLocale
import com.selvelix.login.lib.api.mes.MesService
import com.belritec.support.activity.ActivityHelper
import com.belritec.support.ui.BaseViewModel
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import dagger.Lazy
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import javax.inject.Provider

class ControlMachineViewModel(
        application: SelveLixApplication,

        val fragmentPagerAdapterProvider: Lazy<ControlMachinePagerAdapter>,

        private val activityProvider: Provider<ControlMachineActivity>,

        private val mesApi: MesService?,

        private val messenger: ActivityHelper,

        private val navigator: QrScanNavigator,

        private val appPreferences: AppPreferences
) : BaseViewModel(application) {

    /**
     * Null when the activity or the "MesMachine" extra is missing; onCreate then tries the saved
     * bundle under the same key.
     */
    private var machine = activityProvider.get()?.intent?.getParcelableExtra<MesMachine>("MesMachine")
    val lotList = ObservableField<MesLotListResponse>()
    val selectedLot = ObservableField<MesLot>()

    /**
     * These lazy fields are read from machine once and then cached, so if machine is still null
     * when one is first accessed, it stays null even after onCreate restores the machine.
     */
    val statusLiveData: ObservableField<String>? by lazy { machine?.observableStatus }
    val reasonLiveData: ObservableField<String>? by lazy { machine?.observableReason }
    val fixLiveData: ObservableField<String>? by lazy { machine?.observableFix }
    val etaLiveData: ObservableField<Date>? by lazy { machine?.observableEta }
    // Free text is only kept when the current reason is the "others" reason
    val reasonTextLiveData: ObservableField<String> by lazy {
        // False when localization has not arrived yet, so a first access before then starts with
        // empty free text even if the reason is "others".
        val isReasonOthers: Boolean = localization.get()?.run {
            getStatusReasons(statusLiveData?.get())?.isReasonOthers(reasonLiveData?.get())
        } ?: false
        ObservableField(if (isReasonOthers) {
            reasonLiveData?.get() ?: ""
        } else {
            ""
        })
    }

    val isMainFragmentShown = ObservableBoolean(false)
    val selectedPage = ObservableInt(0)

    val machineName: String?
        get() = machine?.machine

    val localization = ObservableField<MesLocalizationResponse>()
    val machineUpdateCall = ObservableField<Call<ResponseBody>>()
    val lotUpdateCall = ObservableField<Call<ResponseBody>>()
    val localizationCall = ObservableField<Call<MesLocalizationResponse>>()
    val lotListCall = ObservableField<Call<MesLotListResponse>>()
    val machineCall = ObservableField<Call<MesMachine>>()


    /**
     * Starts the localization request as soon as the view model exists; onResume only retries
     * while localization is still null.
     */
    init {
        loadLocalization()
    }

    /**
     * Finds the shown page by the "android:switcher:<viewId>:<position>" tag that
     * FragmentPagerAdapter gives its fragments. When no fragment has that tag, the weak reference
     * is cleared, so refreshPage then does nothing. isMainFragmentShown is true only while a
     * LotInfoFragment is shown.
     */
    val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            val fragment = activityProvider.get()?.run {
                supportFragmentManager?.findFragmentByTag("android:switcher:${ViewIds.view_pager_control_machine}:$position")
            }

            if (fragment == null) {
                currentFragmentRef.get()?.clear()
            } else {
                currentFragmentRef.set(WeakReference(fragment))
            }

            isMainFragmentShown.set(fragment is LotInfoFragment)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    /**
     * Declared after pageChangeListener, but it is read only when a page is selected, so it is
     * initialized by then; it starts as an empty reference.
     */
    private val currentFragmentRef = ObservableField(WeakReference<Fragment?>(null))

    val lotSelectionListener = object : LotListAdapter.OnLotSelectedListener {
        override fun onLotSelected(lot: MesLot?) {
            selectedLot.set(lot)
        }
    }


    @Synchronized
    private fun loadLocalization() {
        // A pending request blocks a second one; with no current language nothing is requested and
        // localizationCall stays null.
        if (localizationCall.get() != null) return

        val lang = appPreferences.currentLang?.lang ?: return
        localizationCall.set(mesApi?.getLocalization(lang))
        localizationCall.get()?.enqueue(LocalizationCallback())
    }


    /**
     * Every handler clears localizationCall so that a later onResume can retry. A success with a
     * null body still leaves localization null, which also triggers that retry.
     */
    inner class LocalizationCallback : NavigatingCallback<MesLocalizationResponse>(messenger, navigator) {
        override fun handleFailure(call: Call<MesLocalizationResponse>, t: Throwable) {
            localizationCall.set(null)
        }

        override fun handleHttpError(code: Int, response: Response<MesLocalizationResponse>) {
            localizationCall.set(null)
        }

        override fun handleSuccess(call: Call<MesLocalizationResponse>, response: Response<MesLocalizationResponse>) {
            localization.set(response.body())
            localizationCall.set(null)
        }
    }


    @Synchronized
    fun assignLot(lot: MesLot?) = navigator.showFirstControlDialog(object : AlertDialogFragment.ButtonCallback {
        override fun onClick() {
            if (lotUpdateCall.get() != null) return
            // A null lot returns from onClick before anything is set, so lotUpdateCall stays null
            // and no progress is shown; a null mesApi has the same effect.
            lotUpdateCall.set(mesApi?.endLot(lot ?: return))
            lotUpdateCall.get()?.let {
                messenger.showProgress()
                it.enqueue(LotUpdateCallback())
            }
        }
    })

    @Synchronized
    fun replaceLot(lot: MesLot?) {
        // Pauses the lot on confirm; on success the pager is switched back to page 0 after the
        // reloads are started.
        navigator.showSecondControlDialog(object : AlertDialogFragment.ButtonCallback {
            override fun onClick() {
                if (lotUpdateCall.get() != null) return
                lotUpdateCall.set(mesApi?.pauseLot(lot ?: return))
                lotUpdateCall.get()?.let {
                    messenger.showProgress()
                    it.enqueue(LotUpdateCallback { selectedPage.set(0) })
                }
            }
        })
    }

    @Synchronized
    fun bindLotToMachine(lot: MesLot?) {
        // Starting a lot needs both the machine and the lot; if either is null the click does
        // nothing.
        navigator.showThirdControlDialog(object : AlertDialogFragment.ButtonCallback {
            override fun onClick() {
                if (lotUpdateCall.get() != null) return
                val currentMachine = machine ?: return
                lotUpdateCall.set(mesApi?.startLot(currentMachine, lot ?: return))
                lotUpdateCall.get()?.let {
                    messenger.showProgress()
                    it.enqueue(LotUpdateCallback())
                }
            }
        })
    }

    /**
     * The calendar is preset to the machine's current ETA, or to today when there is none. The
     * chosen date is written to machine.eta, not to etaLiveData.
     */
    fun showEtaPicker() {
        val activity: AppCompatActivity = activityProvider.get() ?: return
        val eta: Date? = machine?.eta
        val fragmentManager = activity.supportFragmentManager ?: return
        val calendar = Calendar.getInstance()
                .apply {
                    if (eta != null) time = eta
                }
        DatePickerDialog.newInstance(DatePickerCallback(
                activity, eta
        ) { date -> machine?.eta = date },
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)
        ).apply {
            // Dates before the moment the picker opens cannot be chosen.
            minDate = Calendar.getInstance()
            version = DatePickerDialog.Version.VERSION_2
            accentColor = ContextCompat.getColor(getApplication(), AppColors.accent_dialog)
        }.run {
            show(fragmentManager, null)
        }
    }

    @Synchronized
    fun updateMachine() {
        if (machineUpdateCall.get() != null) return
        val currentMachine = machine ?: return

        // When the chosen reason is the "others" reason, the typed free text is copied into the
        // reason field before the machine is sent, so the request carries the text rather than the
        // key.
        val isOthers = localization.get()?.run {
            getStatusReasons(statusLiveData?.get())
        }?.isReasonOthers(reasonLiveData?.get()) ?: false
        if (isOthers) {
            reasonLiveData?.set(reasonTextLiveData.get())
        }

        machineUpdateCall.set(mesApi?.updateMachine(currentMachine))
        machineUpdateCall.get()?.let {
            messenger.showProgress()
            it.enqueue(MachineUpdateCallback())
        }
    }


    fun refreshPage() {
        // Only a LotInfoFragment reacts, by toggling its drawer; any other page, or a cleared
        // reference, is ignored.
        val fragment = currentFragmentRef.get()?.get() ?: return
        when (fragment) {
            is LotInfoFragment -> fragment.toggleDrawer()
        }
    }

    @Synchronized
    fun loadLotList() {
        if (lotListCall.get() != null) return
        // Without a machine name the function returns before setting lotListCall, so the guard
        // stays open.
        lotListCall.set(mesApi?.getMachineLotList(machineName ?: return))
        lotListCall.get()?.enqueue(LotListCallback())
    }

    @Synchronized
    fun loadMachine() {
        if (machineCall.get() != null) return
        machineCall.set(mesApi?.getMachine(machineName ?: return))
        machineCall.get()?.enqueue(MachineCallback())
    }

    /**
     * Clears the free text, then stores the selected key; a null locale stores an empty key.
     */
    fun setReasonKey(locale: MesReasonKeyLocale?) = reasonTextLiveData.set("").also {
        reasonLiveData?.set(locale?.key ?: "")
    }

    fun applyStatus(status: MesStatusLocale) {
        // Choosing a status stores status.reason and resets fix, reason and free text, because the
        // old reason need not belong to the new status.
        statusLiveData?.set(status.reason)
        fixLiveData?.set("")
        reasonLiveData?.set("")
        reasonTextLiveData.set("")
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The intent value wins; the saved bundle is used only when the intent gave no machine.
        if (machine == null) {
            machine = bundle?.getParcelable("MesMachine")
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only what is still missing, so returning to the screen does not refetch loaded
        // data.
        if (localization.get() == null) {
            loadLocalization()
        }
        if (lotList.get() == null) {
            loadLotList()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that onCreate reads back.
        outState.putParcelable("MesMachine", machine)
    }


    /**
     * Failures only clear the call and hide progress; a success shows a message and reloads the
     * lot list.
     */
    inner class MachineUpdateCallback : NavigatingCallback<ResponseBody>(messenger, navigator) {
        override fun handleFailure(call: Call<ResponseBody>, t: Throwable) {
            machineUpdateCall.set(null)
            messenger.hideProgress()
        }

        override fun handleHttpError(code: Int, response: Response<ResponseBody>) {
            machineUpdateCall.set(null)
            messenger.hideProgress()
        }

        override fun handleSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            machineUpdateCall.set(null)
            messenger.hideProgress()
            messenger.showMessage(StringResources.msg_machine_updated, -1)
            loadLotList()
        }
    }

    /**
     * Failures and HTTP errors are silent; the error message appears only when a success response
     * has no body.
     */
    inner class LotListCallback : NavigatingCallback<MesLotListResponse>(messenger, navigator) {
        private fun showLotListError() {
            messenger.showMessage(StringResources.error_update_lot_list, 0)
        }

        override fun handleFailure(call: Call<MesLotListResponse>, t: Throwable) {
            lotListCall.set(null)
        }

        override fun handleHttpError(code: Int, response: Response<MesLotListResponse>) {
            lotListCall.set(null)
        }

        override fun handleSuccess(call: Call<MesLotListResponse>, response: Response<MesLotListResponse>) {
            lotListCall.set(null)
            lotList.set(response.body())
            lotList.get()?.let { body ->
                body.requireNoNulls()
                selectedLot.set(selectLot(body, selectedLot.get()))
            } ?: showLotListError()
        }
    }

    /**
     * onSuccess runs after the lot list and machine reloads have been started; replaceLot uses it
     * to return to page 0.
     */
    inner class LotUpdateCallback(private val onSuccess: (() -> Unit)? = null) : NavigatingCallback<ResponseBody>(messenger, navigator) {
        override fun handleFailure(call: Call<ResponseBody>, t: Throwable) {
            lotUpdateCall.set(null)
            messenger.hideProgress()
        }

        override fun handleHttpError(code: Int, response: Response<ResponseBody>) {
            lotUpdateCall.set(null)
            messenger.hideProgress()
        }

        override fun handleSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            lotUpdateCall.set(null)
            messenger.hideProgress()
            messenger.showMessage(StringResources.msg_updated_lot, -1)
            loadLotList()
            loadMachine()
            onSuccess?.invoke()
        }
    }

    /**
     * Passes the fetched machine to machine.sync instead of replacing machine, so the cached lazy
     * fields keep referring to the same machine object.
     */
    inner class MachineCallback : NavigatingCallback<MesMachine>(messenger, navigator) {
        override fun handleFailure(call: Call<MesMachine>, t: Throwable) {
            machineCall.set(null)
        }

        override fun handleHttpError(code: Int, response: Response<MesMachine>) {
            machineCall.set(null)
        }

        override fun handleSuccess(call: Call<MesMachine>, response: Response<MesMachine>) {
            machineCall.set(null)
            response.body()?.let { newest ->
                machine?.sync(newest)
            }
        }
    }

    companion object {
        @JvmStatic
        fun MesLocalizationResponse?.hasStatusReasonKeys(status: String?): Boolean {
            return !(this?.getStatusReasons(status)?.keys?.isNullOrEmpty() ?: true)
        }

        // Keeps the previously selected lot if still listed, else the running lot, else the last one
        fun selectLot(lots: MesLotListResponse, selectedLot: MesLot?): MesLot? {
            // A selected lot whose lot id is null never matches. Example with list [A paused, B
            // running]: previous selection A gives A; previous C, not listed, gives B; with no
            // running lot the last one is used; an empty list gives null.
            return lots.find { selectedLot?.lot != null && selectedLot.lot == it.lot } ?: lots.find { it.status == MesLot.Status.Running } ?: lots.lastOrNull()
        }
    }
}
