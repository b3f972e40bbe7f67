/*
 * Loads the weight station data once, shows it in three material grids, and performs the QR login
 * for the current module. loadStation stores the pending call and then the response in observable
 * fields, and that pair is the guard against repeat requests. Each callback outcome clears the
 * call. The static binding adapters create, update or clear a WeightMaterialAdapter for the
 * material, scrap and semi parts. loginWithQr needs currentModule to be set first.
 */
package com.selvelix.app.maxim.weight.main

import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.StringResources
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.login.callback.NavigatingCallback
import com.selvelix.app.navigation.AppNavigator
import com.selvelix.login.lib.api.dto.LIModule
import com.selvelix.login.lib.api.dto.LIQRObject
import com.selvelix.login.lib.api.dto.WSMaterialInfo
import com.selvelix.login.lib.api.dto.WSStationResponse
import com.selvelix.login.lib.api.main.LiService
import com.selvelix.login.lib.api.weightstation.WeightStationService
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.ui.FragmentCallbacks
import javax.inject.Provider
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class WeightStationViewModel(
        application: SelveLixApplication,
        val appPreferences: AppPreferences,
        private val navigator: AppNavigator,
        private val weightStationService: Provider<WeightStationService>,
        private val loginService: Provider<LiService>,
        private val messenger: FragmentCallbacks
) : BaseViewModel(application) {

    /**
     * The module's ID and sub-module fields are sent with the QR login; while this is null,
     * loginWithQr does nothing.
     */
    var currentModule: LIModule? = null
    /**
     * Once this holds a non-null body, later loadStation calls return at once.
     */
    val stationResponse: ObservableField<WSStationResponse?> = ObservableField()
    /**
     * Non-null only while a request is in flight; every StationCallback outcome sets it back to
     * null, so a failed load can be retried.
     */
    var stationCall: ObservableField<Call<WSStationResponse?>?> = ObservableField()
    /**
     * The default listener given to the grids; selecting a material has no effect.
     */
    val materialListener: MaterialListener = EmptyMaterialListener()

    // Requests the station only when neither a response nor a pending call is held
    @Synchronized
    fun loadStation() {
        // The method is synchronized, so this check and the set of stationCall below happen
        // together, and two callers cannot both send a request.
        if (stationResponse.get() != null || stationCall.get() != null) return
        val call = weightStationService.get()?.fetchStationInfo() as Call<WSStationResponse?>?
        stationCall.set(call)
        call?.enqueue(StationCallback())
    }

    fun loginWithQr(qrInfo: LIQRObject) {
        currentModule?.let { module ->
            messenger.showStatus(StringResources.logging_in)
            // Sends the scanned QR content with the module's ID and sub-module fields;
            // QrLoginCallback closes the status shown above.
            loginService.get()?.qrLogin(qrInfo, module.ModuleID,
                    module.SubModule, module.SubModuleCnName, module.SubModuleEnName)?.apply {
                enqueue(QrLoginCallback())
            }
        }
    }

    private class EmptyMaterialListener : MaterialListener {
        override fun onMaterialSelected(material: WSMaterialInfo) {}
    }

    interface MaterialListener {
        fun onMaterialSelected(material: WSMaterialInfo)
    }

    override fun onResume() {
        super.onResume()

        // Every resume requests the station, subject to the guard in loadStation.
        loadStation()
    }

    override fun onPause() {
        super.onPause()

        loadStation()
    }

    private inner class StationCallback : NavigatingCallback<WSStationResponse?>(messenger, navigator) {
        override fun handleSuccess(call: Call<WSStationResponse?>, response: Response<WSStationResponse?>) {
            // Every branch clears the call first to reopen the loadStation guard; only success
            // fills stationResponse, which keeps the guard closed while the body is non-null.
            stationCall.set(null)
            stationResponse.set(response.body())
        }

        override fun handleFailure(call: Call<WSStationResponse?>, t: Throwable) {
            stationCall.set(null)
        }

        override fun handleHttpError(code: Int, response: Response<WSStationResponse?>) {
            stationCall.set(null)
        }
    }

    private inner class QrLoginCallback : NavigatingCallback<ResponseBody?>(messenger, navigator) {
        override fun handleSuccess(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
            messenger.hideDialog()
            messenger.setOverlay(StringResources.msg_qr_login_success, 0)
        }

        override fun showNetworkError(t: Throwable) {
            messenger.setOverlay(StringResources.error_failed_qr_login, 0)
        }

        override fun showHttpError(code: Int) {
            messenger.setOverlay(StringResources.error_failed_qr_login, 0)
        }

        /**
         * On failure the status dialog is closed; the failed-login overlay is set in
         * showNetworkError and showHttpError above.
         */
        override fun handleFailure(call: Call<ResponseBody?>, t: Throwable) {
            messenger.hideDialog()
        }

        override fun handleHttpError(code: Int, response: Response<ResponseBody?>) {
            messenger.hideDialog()
        }
    }


    companion object {
        /**
         * Binds the response's single material as a one-item list. An existing
         * WeightMaterialAdapter is updated only when its first item's id differs, so a new
         * response with the same material id keeps the old list and listener. A null response or
         * material removes the adapter.
         */
        @JvmStatic
        @BindingAdapter(value = ["materials", "android:listener", "appPreferences"])
        fun bindMaterial(
                view: RecyclerView,
                response: WSStationResponse?,
                listener: MaterialListener?,
                appPreferences: AppPreferences
        ) {
            response?.material?.let { material ->
                view.adapter?.let { it as? WeightMaterialAdapter } ?.let { adapter ->
                    if (adapter.materials.getOrNull(0)?.id != material.id) {
                        adapter.materials = listOf(material)
                        adapter.listenerHolder.set(listener)
                    }
                } ?: run {
                    view.adapter = WeightMaterialAdapter(
                            materials = listOf(material),
                            listener = listener,
                            appPreferences = appPreferences
                    )
                }
            } ?: run {
                clearMaterial(view)
            }
        }

        /**
         * Unlike bindMaterial, an existing adapter gets the scrap list and listener on every call,
         * with no id check.
         */
        @JvmStatic
        @BindingAdapter(value = ["scraps", "android:listener", "appPreferences"])
        fun bindScrap(
                view: RecyclerView,
                response: WSStationResponse?,
                listener: MaterialListener?,
                appPreferences: AppPreferences
        ) {
            response?.scrap?.let { scrap ->
                view.adapter?.let { it as? WeightMaterialAdapter } ?.let { adapter ->
                    adapter.materials = scrap
                    adapter.listenerHolder.set(listener)
                } ?: run {
                    view.adapter = WeightMaterialAdapter(
                            materials = scrap,
                            listener = listener,
                            appPreferences = appPreferences
                    )
                }
            } ?: run {
                clearScrap(view)
            }
        }

        /**
         * Same flow as bindScrap for the semi list: update an existing adapter, create one if
         * none, and clear the grid when the response or list is null.
         */
        @JvmStatic
        @BindingAdapter(value = ["semis", "android:listener", "appPreferences"])
        fun bindSemi(
                view: RecyclerView,
                response: WSStationResponse?,
                listener: MaterialListener?,
                appPreferences: AppPreferences
        ) {
            response?.semi?.let { semis ->
                view.adapter?.let { it as? WeightMaterialAdapter } ?.let { adapter ->
                    adapter.materials = semis
                    adapter.listenerHolder.set(listener)
                } ?: run {
                    view.adapter = WeightMaterialAdapter(
                            materials = semis,
                            listener = listener,
                            appPreferences = appPreferences
                    )
                }
            } ?: run {
                clearSemi(view)
            }
        }

        private fun clearMaterial(view: RecyclerView) {
            // Removing the adapter empties the grid instead of leaving items from an earlier
            // response.
            view.adapter = null
        }

        private fun clearScrap(view: RecyclerView) {
            view.adapter = null
        }

        private fun clearSemi(view: RecyclerView) {
            view.adapter = null
        }
    }
}
