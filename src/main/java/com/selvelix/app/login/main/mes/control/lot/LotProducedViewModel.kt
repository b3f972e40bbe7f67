/*
 * Edits and reports the produced quantity of the lot selected in the control view model. The
 * amount starts from the lot's observed produced value. It changes through increment, decrement or
 * the two-way text field. submitProduced sends it with at most one request in flight, tracked by
 * pendingCall. Every callback path clears that request and hides progress. Only success dismisses
 * the dialog and writes the quantity back to the lot.
 */
package com.selvelix.app.login.main.mes.control.lot

import androidx.databinding.ObservableField
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.StringResources
import com.selvelix.app.login.callback.NavigatingCallback
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel
import com.selvelix.app.navigation.FragmentNavigator
import com.selvelix.login.lib.api.mes.MesService
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.ui.Messenger
import kotlin.math.max
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class LotProducedViewModel(
    application: SelveLixApplication,
    private val controlDataBinder: ControlMachineViewModel?,
    private val messenger: Messenger,
    private val navigator: FragmentNavigator,
    private val lotApi: MesService?
) : BaseViewModel(application) {

    companion object {
    }

    /**
     * Null when there is no control view model or no selected lot. Because it is lazy, the lot is
     * read once, and a later change of selection is not followed.
     */
    val producedObservable: ObservableField<Double>? by lazy {
        controlDataBinder?.selectedLot?.get()?.observableProduced
    }

    /**
     * Lazy, so its starting value is taken from producedObservable on first access rather than at
     * construction.
     */
    val producedAmount : ProducedAmount by lazy {
        ProducedAmount()
    }

    /**
     * Non-null while a report request is in flight; submitProduced checks it to ignore repeated
     * submissions.
     */
    val pendingCall = ObservableField<Call<ResponseBody>?>()

    /**
     * Text view of producedAmount. get formats the current number each time, and set parses user
     * input back into it.
     */
    val producedText = object : ObservableField<String>("") {

        override fun get(): String {
            // A null amount shows as empty text; an amount of 3.0 shows as "3.0", because
            // Double.toString is used.
            return producedAmount?.get()?.toString() ?: ""
        }

        override fun set(value: String) {
            // Suppressing stops ProducedAmount from notifying this field back while the user is
            // typing into it.
            producedAmount.suppressed = true
            try {
                // Empty input clears the amount to null, and text that is not a number, such as
                // "abc", also ends up as null.
                producedAmount.set(if (value.isEmpty()) null else value.toDouble())
            } catch (e: Exception) {
                val tag = "Error on converting double : "
                val dbg = "${tag}${value}"
                producedAmount.set(null)
            }
            producedAmount.suppressed = false
        }
    }

    /**
     * Starts at the lot's produced amount, or 0.0 when there is no selected lot.
     */
    inner class ProducedAmount : ObservableField<Double>(producedObservable?.get() ?: 0.0) {

        // Set while the text field writes the amount, so the text is not refreshed back
        internal var suppressed = false

        override fun set(value: Double?) {
            super.set(value)
            // Only non-null changes made outside the text field refresh the text, such as from
            // increment; setting null leaves the displayed text unchanged.
            if (value != null && !suppressed) {
                producedText.notifyChange()
            }
        }
    }

    fun closeDialog() {
        messenger.dismissDialog()
    }

    /**
     * Does nothing when the amount is null. Otherwise it is floored at zero, so 0.5 becomes 0.0
     * rather than -0.5.
     */
    fun decrement() {
        producedAmount.get()?.let {
            producedAmount.set(max(0.0, it - 1))
        }
    }

    /**
     * Does nothing when the amount is null, which happens after empty or non-numeric text.
     */
    fun increment() {
        producedAmount.get()?.let {
            producedAmount.set(it + 1);
        }
    }

    /**
     * Synchronized together with the pendingCall check, so two concurrent calls cannot both start
     * a request.
     */
    @Synchronized
    fun submitProduced() {
        if (pendingCall.get() != null) {
            return
        }

        // Returns without feedback when no lot is selected or the amount is empty.
        val lot = controlDataBinder?.selectedLot?.get() ?: return
        val quantity = producedAmount.get() ?: return
        // Null when lotApi is null. Then pendingCall stays null, and no progress or request
        // follows.
        val call = lotApi?.reportProduced(lot, quantity)
        pendingCall.set(call)
        pendingCall.get()?.let {
            messenger.showProgress()
            // The quantity is captured here, so edits made while the request runs do not change
            // the value written back on success.
            it.enqueue(ProduceCallback(quantity))
        }
    }

    /**
     * Each outcome clears pendingCall so another submit can run. Failures and HTTP errors only
     * hide progress and leave the dialog open for a retry.
     */
    inner class ProduceCallback(private val quantity: Double) : NavigatingCallback<ResponseBody>(messenger, navigator) {

        override fun handleFailure(call: Call<ResponseBody>, t: Throwable) {
            pendingCall.set(null)
            messenger.hideProgress()
        }

        override fun handleHttpError(code: Int, response: Response<ResponseBody>) {
            pendingCall.set(null)
            messenger.hideProgress()
        }

        override fun handleSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            pendingCall.set(null)
            messenger.hideProgress()
            messenger.dismissDialog()
            messenger.showToast(StringResources.msg_updated_produced, 0)
            // Writes the reported amount back to the lot's observable so other views bound to the
            // lot see the new value.
            producedObservable?.set(quantity)
        }
    }
}
