/*
 * Holds an editable wasted quantity for the controller's selected lot and reports it to the MES
 * service. The number lives in wastedBinder, seeded from the lot's own wasted value. wastedText
 * gives the string form for two-way binding, and increment and decrement step the number.
 * submitWasted sends it, using updateCall as an in-flight mark, and UpdateWastedCallback clears
 * that mark and, on success, copies the sent value back onto the lot.
 */
package com.selvelix.app.login.main.mes.control.lot

import android.widget.Toast
import androidx.databinding.ObservableField
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.StringResources
import com.selvelix.app.login.callback.NavigatingCallback
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel
import com.selvelix.app.navigation.FragmentNavigator
import com.selvelix.login.lib.api.mes.MesService
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.ui.Messenger
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import kotlin.math.max

class WastedLotViewModel(
    application: SelveLixApplication,
    private val controller: ControlMachineViewModel?,
    private val messenger: Messenger,
    private val navigator: FragmentNavigator,
    private val mesRepository: MesService?
) :
    BaseViewModel(application) {
    /**
     * Resolved once, on first access, so a later change of the selected lot is not followed. It is
     * null when there is no controller or lot.
     */
    private val wastedLazy = lazy {
        controller?.selectedLot?.get()?.observableWasted
    }

    private val wastedBinderLazy = lazy {
        ObservableWasted()
    }
    val wastedBinder: ObservableWasted
        get() = wastedBinderLazy.value

    /**
     * Starts from the lot's current wasted value, or 0.0 when there is none.
     */
    inner class ObservableWasted : ObservableField<Double>(lotWasted?.get() ?: 0.0) {
        // While the text field is writing, its own text is not refreshed
        private var updating = false
        override fun set(value: Double?) {
            super.set(value)
            // Typing "1." parses to 1.0, and refreshing the text here would rewrite the field to
            // "1.0" mid-typing, so the updating flag skips the refresh.
            if (value != null && !updating) {
                wastedText.notifyChange()
            }
        }

        fun setUpdating(value: Boolean) {
            updating = value
        }
    }

    private val updateCall = ObservableField<Call<ResponseBody>>()
    fun getUpdateCall(): ObservableField<Call<ResponseBody>> {
        return updateCall
    }

    fun dismissDialog() {
        messenger.dismissDialog()
    }

    val lotWasted: ObservableField<Double>?
        get() = wastedLazy.value

    private val wastedText: ObservableField<String> = object : ObservableField<String>("") {
        override fun get(): String {
            return wastedBinder.get()?.toString() ?: ""
        }

        override fun set(value: String) {
            wastedBinder.setUpdating(true)
            try {
                // An empty string, or text that does not parse such as "abc", leaves the value
                // null, and submitWasted then sends nothing.
                wastedBinder.set(if (value.length != 0) value.toDouble() else null)
            } catch (e: Exception) {
                val message = "Error on converting double : $value"
                wastedBinder.set(null)
            }
            wastedBinder.setUpdating(false)
        }
    }

    fun getWastedText(): ObservableField<String> = wastedText

    fun decrement() {
        val current = wastedBinder.get()
        if (current != null) {
            // Clamped at zero: 0.5 becomes 0.0, not -0.5. A null value is left as it is.
            wastedBinder.set(max(0.0, current - 1))
        }
    }

    @Synchronized
    fun submitWasted() {
        // A non-null updateCall means a request is still running, so repeated taps send nothing.
        if (updateCall.get() != null) {
            return
        }
        val lot = controller?.selectedLot?.get() ?: return
        val currentWasted = wastedBinder.get() ?: return
        // With no service the call is null, so no loading is shown and the mark stays clear.
        updateCall.set(mesRepository?.reportRejected(lot, currentWasted))
        updateCall.get()?.let {
            messenger.showLoading()
            // The callback keeps the submitted number, so edits made during the request are not
            // written back to the lot.
            it.enqueue(UpdateWastedCallback(currentWasted))
        }
    }

    fun increment() {
        val current = wastedBinder.get()
        if (current != null) {
            wastedBinder.set(current + 1)
        }
    }

    inner class UpdateWastedCallback(private val updatedValue: Double) :
        NavigatingCallback<ResponseBody>(messenger, navigator) {
        override fun handleSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            updateCall.set(null)
            messenger.hideLoading()
            messenger.dismissDialog()
            messenger.showToast(StringResources.msg_updated_wasted, Toast.LENGTH_SHORT)
            lotWasted?.set(updatedValue)
        }

        override fun handleFailure(call: Call<ResponseBody>, t: Throwable) {
            updateCall.set(null)
            messenger.hideLoading()
        }

        override fun handleHttpError(code: Int, response: Response<ResponseBody>) {
            updateCall.set(null)
            messenger.hideLoading()
        }
    }

    companion object
}
