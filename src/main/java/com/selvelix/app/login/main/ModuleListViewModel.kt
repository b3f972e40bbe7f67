/*
 * Loads the module list and routes module taps to a web page, the MES page or a QR-code login.
 * onResume triggers loadModules, which does nothing while a list is stored or a request is
 * pending. The callbacks clear moduleListCall on every outcome, so a failed load is tried again on
 * the next resume. A plain module is remembered in selectedModule before the QR scanner opens, and
 * loginWithQr later sends the scanned data with that module's IDs and names. bindModules pushes
 * the loaded list into a RecyclerView and reuses an existing ModuleAdapter when there is one.
 */
package com.selvelix.app.login.main

import android.app.Activity
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.StringResources
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.login.callback.NavigatingCallback
import com.selvelix.app.navigation.AppNavigator
import com.selvelix.login.lib.api.dto.LIModule
import com.selvelix.login.lib.api.dto.LIModuleListResponse
import com.selvelix.login.lib.api.dto.LIQRObject
import com.selvelix.login.lib.api.main.LiService
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.ui.FragmentCallbacks
import retrofit2.Call
import retrofit2.Response

class ModuleListViewModel(
    application: SelveLixApplication,
    val appPreferences: AppPreferences,
    private val navigator: AppNavigator,
    private val service: javax.inject.Provider<LiService>,
    private val messenger: FragmentCallbacks
) : BaseViewModel(application) {

    val moduleList = ObservableField<LIModuleListResponse?>()
    var moduleListCall = ObservableField<Call<LIModuleListResponse>?>()
        private set
    var isFirstLoad = true
    val moduleClickListener: ModuleClickListener = object : ModuleClickListener {
        override fun onModuleClick(module: LIModule) {
            when {
                // Order matters: a non-blank Parameter.url wins even for an MES module, and only
                // modules with neither go through QR selection.
                module.Parameter?.url.isNullOrBlank().not() -> openUrl(module.Parameter!!.url!!)
                module.isMesModule -> openMesPage()
                else -> selectModule(module)
            }
        }
    }
    var selectedModule: LIModule? = null

    override fun onResume() {
        super.onResume()
        loadModules()
    }

    @Synchronized
    fun loadModules() {
        // A successful response with a null body leaves moduleList null, so the next onResume
        // requests the list again.
        if (moduleList.get() != null || moduleListCall.get() != null) return
        // If the provider yields no service, moduleListCall becomes null and nothing is enqueued.
        val call = service.get()?.fetchModuleList()
        moduleListCall.set(call)
        call?.enqueue(ModuleListCallback())
    }

    fun openMesPage() {
        navigator.openMesPage(null)
    }

    @Synchronized
    fun selectModule(module: LIModule) {
        selectedModule = module

        navigator.scanQrCode()
    }

    fun openUrl(url: String) {
        navigator.openUrlByWebView(url, Activity::finish, insertSessionCookies = true)
    }

    fun loginWithQr(qrInfo: LIQRObject) {
        // If no module was picked through selectModule, the scan result is ignored and no status
        // is shown.
        val module = selectedModule ?: return
        messenger.showStatus(StringResources.logging_in)
        service.get()?.qrLogin(
            qrInfo,
            module.ModuleID,
            module.SubModule,
            module.SubModuleCnName,
            module.SubModuleEnName
        )?.also {
            it.enqueue(QrLoginCallback())
        }
    }

    interface ModuleClickListener {
        fun onModuleClick(module: LIModule)
    }

    inner class ModuleListCallback(
    ) : NavigatingCallback<LIModuleListResponse>(
        messenger, navigator
    ) {

        override fun handleSuccess(
            call: Call<LIModuleListResponse>,
            response: Response<LIModuleListResponse>
        ) {
            moduleListCall.set(null)
            moduleList.set(response.body())
        }

        override fun handleHttpError(code: Int, response: Response<LIModuleListResponse>) {
            moduleListCall.set(null)
        }

        override fun handleFailure(call: Call<LIModuleListResponse>, t: Throwable) {
            moduleListCall.set(null)
        }
    }

    inner class QrLoginCallback : NavigatingCallback<okhttp3.ResponseBody>(messenger, navigator) {

        override fun handleSuccess(call: Call<okhttp3.ResponseBody>, response: Response<okhttp3.ResponseBody>) {
            // Each of the three outcome handlers calls hideDialog, and only success sets the
            // success overlay.
            messenger.hideDialog()
            messenger.setOverlay(StringResources.msg_qr_login_success, 0)
        }

        override fun handleHttpError(code: Int, response: Response<okhttp3.ResponseBody>) {
            messenger.hideDialog()
        }

        override fun handleFailure(call: Call<okhttp3.ResponseBody>, t: Throwable) {
            messenger.hideDialog()
        }

        /**
         * Network errors and HTTP errors both show the same QR-login failure overlay.
         */
        override fun showNetworkError(t: Throwable) {
            messenger.setOverlay(StringResources.error_failed_qr_login, 0)
        }

        override fun showHttpError(code: Int) {
            messenger.setOverlay(StringResources.error_failed_qr_login, 0)
        }
    }

    companion object {

        @JvmStatic
        fun bindModules(
            view: RecyclerView,
            moduleList: LIModuleListResponse?,
            listener: ModuleClickListener?,
            showMesModule: Boolean?,
            appPreferences: AppPreferences
        ) {
            // The ?.also block yields null when moduleList or its Modules is null, and then the
            // adapter is cleared. Otherwise the existing ModuleAdapter is updated in place, or a
            // new one is built.
            if (moduleList?.Modules?.also { modules ->
                    if (view.adapter is ModuleAdapter) {
                        (view.adapter as ModuleAdapter).also { adapter ->
                            adapter.setModules(modules)
                            adapter.listenerHolder.set(listener)
                            // A null flag keeps the adapter's current MES setting, while a new
                            // adapter defaults to showing MES modules. setModules runs first, so
                            // the flag change then filters or restores the fresh list.
                            showMesModule?.also {
                                adapter.setShowMesModules(it)
                            }
                        }
                    } else {
                        view.adapter = ModuleAdapter(
                            modules,
                            listener,
                            showMesModule ?: true,
                            appPreferences
                        )
                    }
                } == null) {
                clearAdapter(view)
            }
        }

        private fun clearAdapter(view: RecyclerView) {
            view.adapter = null
        }
    }
}
