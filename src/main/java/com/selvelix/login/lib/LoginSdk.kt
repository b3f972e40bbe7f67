/*
 * Process-wide entry point of a login SDK that keeps per-company API components and global
 * preferences. init must run first: it builds sdkBaseComponent and registers a callback on the
 * selected company id. Most other members read through sdkBaseComponent and throw before init. The
 * selected id picks currentComponent from companyComponentMap. Three wrapped observables are
 * re-pointed at that company's endpoint, response and login state on each change, so observers can
 * keep one stable wrapper. Logout clears web cache, optionally unsubscribes Pushy, then wipes
 * messages, the login response and the uploaded token before calling back.
 */
package com.selvelix.login.lib

import android.content.Context
import android.webkit.WebView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import com.evernote.android.job.JobManager
import com.selvelix.login.lib.api.ApiComponentImpl
import com.selvelix.login.lib.api.LIApiComponent
import com.selvelix.login.lib.api.dto.DbsU8Response
import com.selvelix.login.lib.network.DateAdapter
import com.selvelix.login.lib.network.NetworkSecurityModule
import com.selvelix.login.lib.network.PortConfig
import com.selvelix.login.lib.pref.CompanyConfig
import com.selvelix.login.lib.pref.LoginResultCallback
import com.selvelix.login.lib.pref.SdkPreferences
import com.selvelix.login.lib.rx.WrappedObservableBoolean
import com.selvelix.login.lib.rx.WrappedObservableField
import com.belritec.util.EcLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Login SDK
 */
object LoginSdk {
    /**
     * The SDK tag.
     */
    @JvmStatic
    val logTag: String
        get() = LOG_TAG

    /**
     * This component is instantiated by [init].
     */
    lateinit var sdkBaseComponent: SdkComponent2

    /**
     * Read anew on each access, so it throws UninitializedPropertyAccessException until init has
     * assigned sdkBaseComponent.
     */
    private val preferences: SdkPreferences
        get() = sdkBaseComponent.preferences

    /**
     * Built on first access and wraps whatever the current company holds at that moment, or null
     * when nothing is selected; CompanyChangeCallback later swaps the wrapped field. The next two
     * lazies follow the same rule.
     */
    private val stringObservableLazy by lazy {
        WrappedObservableField(currentComponent?.companyPreferences?.endpointObservable)
    }

    private val responseObservableLazy by lazy {
        WrappedObservableField(currentComponent?.companyPreferences?.dbsResponse)
    }

    private val wrappedBoolLazy by lazy {
        WrappedObservableBoolean(currentComponent?.companyPreferences?.loginState)
    }

    /**
     * Get the API component for the selected company id
     */
    fun getCompanyComponent(companyId: String?) : LIApiComponent? {
        // A null id returns null without a lookup; an id missing from the map also yields null.
        return companyId?.let {
            sdkBaseComponent.companyComponentMap[it]
        }
    }

    /**
     * Get the wrapped string observable of the current company.
     */
    val stringObservable: WrappedObservableField<String> get() {
        // Always the same wrapper instance, so callers may keep it across company switches.
        return stringObservableLazy
    }

    val responseObservable: WrappedObservableField<DbsU8Response> get() {
        return responseObservableLazy
    }

    val wrappedBoolean: WrappedObservableBoolean get() {
        return wrappedBoolLazy
    }

    /**
     * If we have set the LoginData of the active selected company.
     *
     * @see SdkPreferences.selectedCompanySet
     */
    val authFlag: ObservableBoolean get() {
        // Returns the live preference object rather than a snapshot, so callers can observe
        // changes.
        return preferences.selectedCompanySet
    }

    /**
     * If user has enabled HTTPS certificate verification.
     *
     * @see SdkPreferences.verifyHttpsCert
     */
    val statusFlag: ObservableBoolean get() {
        return preferences.verifyHttpsCert
    }

    /**
     * Initialize the SDK.
     */
    @Synchronized
    fun init(
        context: Context,
        networkSecurityModule: NetworkSecurityModule = NetworkSecurityModule(),
        networkParserModule: DateAdapter = DateAdapter(),
        apiSettingsModule: PortConfig = PortConfig()
    ) {
        // Calling init again replaces the component; the callback registered earlier stays on the
        // old preferences object.
        sdkBaseComponent = SdkComponent.builder()
            .networkSecurityModule(networkSecurityModule)
            .networkParserModule(networkParserModule)
            .portConfig(apiSettingsModule)
            .componentFactory(SdkComponentFactory(context))
            .build()

        // Must follow the assignment above, because preferences reads sdkBaseComponent; it reacts
        // only to later selection changes.
        preferences.selectedCompany.addOnPropertyChangedCallback(CompanyChangeCallback())

        // For android-job
        JobManager.create(context)
    }

    /**
     * Recomputed on every read; null when no company is selected or the id has no component in the
     * map.
     */
    val currentComponent: LIApiComponent?
        get() = getCompanyComponent(preferences.selectedCompany.get())

    /**
     * With no current company, each call builds a fresh, uncached demo component. Example:
     * isChinaPhone true gives company id "DEMO_CN" with the CN endpoint resource, false gives
     * "DEMO".
     */
    fun getOrCreateComponent(isChinaPhone:Boolean) : LIApiComponent {
        return currentComponent ?: ApiComponentImpl.builder()
            .sdkComponent2(sdkBaseComponent)
            .companyConfig(CompanyConfig("DEMO" + if (isChinaPhone) "_CN" else "",
                sdkBaseComponent.context.getString(if (isChinaPhone) ResourceIds.config_no_endpoint_endpoint_cn else ResourceIds.config_no_endpoint_endpoint)
            ))
            .build()
    }

    /**
     * @return If Pushy is enabled on a specific company id.
     * @see LoginSdk.preferences
     */
    fun isPushyEnabled(companyId: String?): Boolean {
        val component = getCompanyComponent(companyId)
        // False for a null id, an unknown id, or a company whose preferences report not logged in.
        return component?.companyPreferences?.isLoggedIn ?: false
    }

    /**
     * @return If Pushy is enabled on the DEMO company id.
     */
    @Suppress("unused")
    fun isDemoPushyEnabled(isChinaPhone: Boolean): Boolean = getOrCreateComponent(isChinaPhone).companyPreferences.isLoggedIn

    /**
     * Logout from a company or a demo endpoint.
     */
    @Synchronized
    fun logout(
        isChinaPhone: Boolean, callback: LogoutCallback? = null,
        unsubscribePushy: Boolean = true
    ) = logoutComponent(
        getOrCreateComponent(isChinaPhone),
        callback,
        unsubscribePushy
    )

    private fun logoutComponent(
        component: LIApiComponent?,
        callback: LogoutCallback?,
        unsubscribePushy: Boolean
    ) {
        // A null component has nothing to clean, so only the callback runs.
        if (component == null) {
            callback?.onFinished()
            return
        }

        // If Pushy already reports logged out, the session is cleared synchronously on the calling
        // thread and the callback runs before return; the web cache is left alone.
        if (component.pushyService.isLoggedOut()) {
            EcLog.error("LIApiComponent?.logout - canNotUnsubscribePushy")
            component.mesService.clear()
            component.companyPreferences.setLoginResponse(null)
            preferences.uploadedPushyToken.set(null)
            callback?.onFinished()
            return
        }

        // Otherwise cleanup runs in a new coroutine on the main thread, so logout returns at once
        // and the callback fires later on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            EcLog.error("LIApiComponent?.logout - Start")

            // Clear web cache
            WebView(component.context).clearCache(true)
            // Deleting the database is disk work, so it runs on the IO dispatcher while the
            // coroutine waits for it.
            withContext(Dispatchers.IO) {
                component.context.apply {
                    deleteDatabase("webviewCache.db")
                }
            }
            EcLog.error("LIApiComponent?.logout - Cleared web cache")

            // Unsubscribe Pushy
            try {
                // logout() may return null, in which case no request runs; execute() blocks, so it
                // runs on IO, and any error is swallowed so local cleanup still happens.
                if (unsubscribePushy) {
                    component.pushyService.logout()?.run {
                        withContext(Dispatchers.IO) { execute() }
                    }
                }
            } catch (err: Throwable) {
            }
            EcLog.error("LIApiComponent?.logout - Unsubscribed Pushy")

            // The same three clearing steps as the early-return path, run only after the Pushy
            // request has finished or failed.
            component.mesService.clear()
            component.companyPreferences.setLoginResponse(null)
            preferences.uploadedPushyToken.set(null)
            EcLog.error("LIApiComponent?.logout - Cleaned session")
            callback?.onFinished()
        }
    }

    /**
     * Save company.
     */
    fun saveCompany(
        companyId: String,
        endpoint: String,
        listener: LoginResultCallback?
    ) {
        // Delegates to preferences; the listener receives the result of joining the company.
        preferences.joinCompany(companyId, endpoint, listener)
    }

    /**
     * Clear saved company from local storage.
     */
    @Suppress("unused")
    fun clearCompany(companyId: String) {
        preferences.quitCompany(companyId)
    }

    /**
     * Clear current saved company from local storage.
     *
     */
    fun clearCurrentCompany() {
        // Does nothing when no company is selected.
        val currentId = preferences.selectedCompany.get() ?: return
        clearCompany(currentId)
    }

    /**
     * Update the push token.
     */
    fun updatePushyToken(pushyToken: String) {
        // The token is stored first so that isPushyTokenPending sees the new value; the upload
        // runs only if a current company reports logged in, otherwise the token waits in
        // preferences.
        preferences.pushyToken.set(pushyToken)
        if (preferences.isPushyTokenPending) {
            currentComponent?.takeIf { isPushyEnabled(it.companyId) }?.run {
                pushyService.uploadPushyToken()
            }
        }
    }

    /**
     * The OnPropertyChangedCallback for selected company id. Update all related component when
     * selection has changed.
     *
     */
    private class CompanyChangeCallback : Observable.OnPropertyChangedCallback() {
        /**
         * Fires when the selected company id changes and re-points each wrapper at the new
         * component's fields, or at null when the id has no component; touching the lazies here
         * also creates them if needed.
         */
        override fun onPropertyChanged(
            observable: Observable?,
            field: Int
        ) {
            responseObservableLazy.setWrapped(currentComponent?.companyPreferences?.dbsResponse)
            stringObservableLazy.setWrapped(currentComponent?.companyPreferences?.endpointObservable)
            wrappedBoolLazy.setWrapped(currentComponent?.companyPreferences?.loginState)
        }
    }

    private const val LOG_TAG = "LOGIN_SDK"
}
