/*
 * Backs a form for creating a production lot: it holds a MesLot, watches its fields to switch
 * canSubmit on and off, and sends the lot to the service. The date pickers stop either expected
 * date from being in the past and keep the start no later than the end. createLotWithListeners
 * attaches the validation listener to the seven observable fields, so any replacement lot must
 * come from it or canSubmit stops tracking. submit stores the pending Call in request, and that
 * blocks further submits until LotCreateCallback clears it on success, HTTP error or failure. On
 * success the form is reset and lotControl reloads its lot list and machine.
 */
package com.selvelix.app.login.main.mes.control.lot2

import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentManager
import com.selvelix.app.AppColors
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.StringResources
import com.selvelix.app.login.callback.NavigatingCallback
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel
import com.selvelix.app.login.dialog.DatePickerCallback
import com.selvelix.app.navigation.AppNavigator
import com.selvelix.login.lib.api.dto.MesLot
import com.selvelix.login.lib.api.mes.MesService
import com.belritec.support.ui.BaseFragment
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.ui.FragmentCallbacks
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import javax.inject.Provider
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import java.util.Calendar
import java.util.Date

/**
 * If lotControl is null, or it has no machineName, submit returns before any call is made; a null
 * mesRepository leaves request null, so nothing is sent.
 */
class LotCreateViewModel(
    application: SelveLixApplication,
    private val mesRepository: MesService?,
    private val messenger: FragmentCallbacks,
    private val navigator: AppNavigator,
    private val lotControl: ControlMachineViewModel?,
    private val fragmentProvider: Provider<BaseFragment>
) :
    BaseViewModel(application) {

    // Enables submitting only when every required field of the lot is filled
    private val lotChangeListener = object : Observable.OnPropertyChangedCallback() {
        // Reads the current lot rather than the sender, which lets handleSuccess call it with a
        // null sender to recompute canSubmit for a fresh lot. A null quantity counts as 0.0 and
        // fails the > 0 check.
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val mesLot: MesLot = lot.get() ?: return
            val customer: CharSequence? = mesLot.observableCustomer.get()
            val product: CharSequence? = mesLot.observableProduct.get()
            val job: CharSequence? = mesLot.observableJob.get()
            val lot: CharSequence? = mesLot.observableLot.get()
            val quantity: Double = mesLot.observableQuantity.get() ?: 0.0
            canSubmit.set(
                !customer.isNullOrBlank()
                        && !product.isNullOrBlank()
                        && !job.isNullOrBlank()
                        && !lot.isNullOrBlank()
                        && quantity > 0
                        && mesLot.observableExpstart.get() != null
                        && mesLot.observableExpend.get() != null
            )
        }

    }

    val canSubmit: ObservableBoolean = ObservableBoolean(false)

    /**
     * Must stay below lotChangeListener, because createLotWithListeners runs during initialization
     * and would otherwise register a listener that is not yet set.
     */
    val lot: ObservableField<MesLot> = ObservableField(createLotWithListeners())

    /**
     * Non-null only while a lot-creation call is in flight; submit uses it as a lock against
     * duplicate requests.
     */
    val request: ObservableField<Call<ResponseBody>?> = ObservableField()

    /**
     * Returns silently when there is no fragment, activity or fragment manager. With a null date
     * the picker opens on today. The default minDate of now keeps earlier days from being chosen.
     */
    private fun showDatePicker(
        date: Date?, listener: (Date) -> Unit,
        minDate: Calendar = Calendar.getInstance()
    ) {
        val fragment: BaseFragment = fragmentProvider.get() ?: return
        val activity = fragment.activity ?: return
        val fragmentManager: FragmentManager = activity.supportFragmentManager ?: return
        val initialDate: Calendar = Calendar.getInstance()
        date?.let { initialDate.time = it }
        DatePickerDialog.newInstance(
            DatePickerCallback(fragment, date, listener), initialDate[Calendar.YEAR],
            initialDate[Calendar.MONTH], initialDate[Calendar.DATE]
        ).apply {
            setMinDate(minDate)
            setVersion(DatePickerDialog.Version.VERSION_2)
            setAccentColor(ContextCompat.getColor(getApplication(), AppColors.accent_dialog))
        }.show(fragmentManager, null)
    }

    private fun createLotWithListeners(): MesLot {
        val mesLot = MesLot()
        mesLot.observableCustomer.addOnPropertyChangedCallback(lotChangeListener)
        mesLot.observableProduct.addOnPropertyChangedCallback(lotChangeListener)
        mesLot.observableJob.addOnPropertyChangedCallback(lotChangeListener)
        mesLot.observableLot.addOnPropertyChangedCallback(lotChangeListener)
        mesLot.observableQuantity.addOnPropertyChangedCallback(lotChangeListener)
        mesLot.observableExpstart.addOnPropertyChangedCallback(lotChangeListener)
        mesLot.observableExpend.addOnPropertyChangedCallback(lotChangeListener)
        return mesLot
    }

    fun pickEndDate() {
        // A date before now clears the end date and shows a message. A valid end date is stored,
        // and a start date later than it is cleared, so the pair never ends up inverted.
        val pickEnd: (Date) -> Unit = {
            if (it.before(Date())) {
                lot.get()?.expend = null
                messenger.setOverlay(StringResources.msg_end_should_after_now, -1)
            } else {
                lot.get()?.expend = it
                val start: Date? = lot.get()?.expstart
                if (start != null && start.after(it)) {
                    lot.get()?.expstart = null
                    messenger.setOverlay(StringResources.msg_end_should_after_start, -1)
                }
            }
        }
        // The start date, when set, is passed as the picker's minimum date; otherwise the
        // current time is.
        val calendar = Calendar.getInstance()
        lot.get()?.expstart?.let { calendar.time = it }
        showDatePicker(
            date = lot.get()?.expend,
            listener = pickEnd,
            minDate = calendar
        )
    }

    fun pickStartDate() {
        val pickStart: (Date) -> Unit = {
            if (it.before(Date())) {
                lot.get()?.expstart = null
                messenger.setOverlay(StringResources.msg_start_should_after_now, -1)
            } else {
                lot.get()?.expstart = it
                val end: Date? = lot.get()?.expend
                if (end != null && end.before(it)) {
                    lot.get()?.expend = null
                    messenger.setOverlay(StringResources.msg_end_should_after_start, -1)
                }
            }
        }
        // No minDate is passed, so the start date is bounded only by the current time, unlike the
        // end date, which is bounded by the start.
        showDatePicker(
            date = lot.get()?.expstart,
            listener = pickStart
        )
    }

    /**
     * Each outcome clears request first so that submit can run again, then hides the dialog.
     */
    inner class LotCreateCallback :
        NavigatingCallback<ResponseBody>(messenger, navigator) {

        public override fun handleFailure(call: Call<ResponseBody>, t: Throwable) {
            request.set(null)
            messenger.hideDialog()
        }

        override fun handleHttpError(code: Int, response: Response<ResponseBody>) {
            request.set(null)
            messenger.hideDialog()
        }

        override fun handleSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            request.set(null)
            messenger.hideDialog()
            run {
                // Setting lot fires none of the field callbacks, so the listener is called by hand
                // to drop canSubmit back to false for the empty lot.
                lot.set(createLotWithListeners())
                lotChangeListener.onPropertyChanged(null, 0)
                // quantityText computes its value from lot, so it must be told that lot changed or
                // the view keeps the old quantity.
                quantityText.notifyChange()
                messenger.setOverlay(StringResources.msg_created_lot, -1)
                lotControl?.loadLotList()
                lotControl?.loadMachine()
            }
        }
    }

    /**
     * The request check and the request set run under the same lock, so two quick calls to submit
     * send only one request.
     */
    @Synchronized
    fun submit() {
        if (request.get() != null) {
            return
        }
        val lot = this.lot.get() ?: return
        val machine = lotControl?.machineName ?: return
        lot.machine = machine
        request.set(mesRepository?.newLot(lot))
        request.get()?.let {
            messenger.reload()
            it.enqueue(LotCreateCallback())
        }
    }

    /**
     * Two-way text view of lot.quantity. get shows a null or non-positive quantity as empty: 0.0
     * gives "" and 2.5 gives "2.5". set maps empty or unparseable text such as "abc" to 0.0, which
     * keeps submitting disabled.
     */
    val quantityText: ObservableField<String> = object : ObservableField<String>(""){
        override fun get(): String {
            return lot.get()?.quantity?.run {if(this <=0 ) "" else toString()}?: ""
        }

        override fun set(value: String) {
            try {
                lot.get()?.quantity = if (value.isEmpty()) 0.0 else value.toDouble()
            } catch (e: Exception){
                val message = "Error on converting double : $value"
                lot.get()?.quantity = 0.0
            }
        }
    }
}
