/*
 * View model for the setup and settings screen: layout bindings read and write its observable
 * fields, and its static binding adapters fill the company, camera and orientation spinners.
 * Connecting runs through onConnect, which normalises and checks the typed endpoint, clears caches
 * and passes a display form and a server URL to sdk.saveCompany. In setup mode the outcome returns
 * through a LoginResultCallback that stores the language list and shows an overlay. Many fields
 * are the sdk's or appPreferences' own observables, so edits made on this screen write straight
 * into that shared state.
 */
package com.selvelix.app.login.setup

import android.app.Application
import android.content.pm.ActivityInfo
import android.text.format.DateFormat
import android.webkit.WebView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.selvelix.app.R
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.login.setup.ble.BleDeviceFragment
import com.selvelix.app.navigation.AppNavigator
import com.selvelix.login.lib.LoginSdk
import com.selvelix.login.lib.api.dto.DbsU8Response
import com.selvelix.login.lib.api.dto.MesLangListResponse
import com.selvelix.login.lib.api.main.LiService
import com.selvelix.login.lib.pref.CompanyConfig
import com.selvelix.login.lib.pref.LoginResultCallback
import com.selvelix.login.lib.util.cacheDir
import com.selvelix.login.lib.util.deleteRecursively
import com.belritec.support.activity.ActivityNavigator
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.ui.FragmentCallbacks
import com.belritec.util.EcLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

class SetupFragmentDataBinder constructor(
    application: SelveLixApplication,
    private val sdk: LoginSdk,
    private val navigator: AppNavigator,
    private val messenger: FragmentCallbacks,
    private val appPreferences: AppPreferences
) : BaseViewModel(application) {

    companion object {

        /** The company the default endpoint is saved under: the default subdomain, as Setup names a company by its subdomain. */
        fun defaultCompanyName(): String = SelveLixApplication.instance.getString(R.string.config_default_subdomain)

        /**
         * Prefix of the endpoint passed to the SDK in raw endpoint mode.
         */
        val ENDPOINT_PLACEHOLDER = "[raw endpoint]"

        /**
         * Show the company list on the db spinner and select the given account.
         */
        @JvmStatic
        @BindingAdapter("dbInfoList", "acctID")
        fun populateDbSpinner(
            view: Spinner,
            response: DbsU8Response?,
            accountId: String?
        ) {
            // The adapter is rebuilt only when the bound list is a different object from the one
            // stored in the view's tag, so repeated binding passes with the same response keep the
            // existing adapter.
            if (view.getTag(view.id) != response) {
                // A null response leaves the spinner with no adapter.
                view.adapter = response?.let {
                    val adapter = ArrayAdapter(
                        view.context,
                        android.R.layout.simple_list_item_1,
                        it
                    )
                    view.setTag(
                        view.id,
                        it
                    )
                    adapter
                }
                // Storing the response here, including null, is what lets the next pass skip
                // rebuilding for the same value.
                view.setTag(view.id, response)
            }

            // The index is -1 when the list is null or no entry has the given AcctID, and then the
            // current selection stays. For example, accountId "B" with entries A, B gives index 1.
            val index = response?.indexOfFirst { it.AcctID == accountId } ?: -1
            if (index >= 0) {
                view.setSelection(index)
            }
        }

        /**
         * Show camera selection spinner.
         */
        @JvmStatic
        @BindingAdapter("flag")
        fun populateCameraSpinner(view: Spinner, flag: Boolean?) {
            // The three options are built once per spinner; later binding passes only move the
            // selection.
            if (view.adapter !is ArrayAdapter<*>) {
                arrayListOf(
                    OptionItem(
                        view.context.getString(R.string.camera_system_default),
                        null
                    ),
                    OptionItem(view.context.getString(R.string.camera_front), true),
                    OptionItem(view.context.getString(R.string.camera_back), false)
                ).let {
                    view.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, it)
                }
            }
            (view.adapter as? ArrayAdapter<*>)?.apply {
                for (i in 0 until count) {
                    // The options cover null, true and false, so every Boolean? flag value matches
                    // one entry; null selects the system-default entry.
                    if (getItem(i)?.let { it as OptionItem }?.flag == flag) {
                        view.setSelection(i)
                        break
                    }
                }
            }
        }

        /**
         * Show the screen orientation spinner.
         */
        @JvmStatic
        @BindingAdapter("orientation")
        fun populateOrientationSpinner(view: Spinner, value: Int) {
            if (view.adapter !is ArrayAdapter<*>) {
                arrayListOf(
                    NameCodeItem(
                        view.context.getString(R.string.orientation_sensor),
                        ActivityInfo.SCREEN_ORIENTATION_FULL_USER
                    ),
                    NameCodeItem(
                        view.context.getString(R.string.orientation_portrait),
                        ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                    ),
                    NameCodeItem(
                        view.context.getString(R.string.orientation_landscape),
                        ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                    )
                ).let {
                    view.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, it)
                }
            }
            (view.adapter as? ArrayAdapter<*>)?.apply {
                for (i in 0 until count) {
                    // A value outside the three listed orientation codes matches nothing, and the
                    // selection is left unchanged.
                    if ((getItem(i) as NameCodeItem?)?.code == value) {
                        view.setSelection(i)
                        break
                    }
                }
            }
        }
    }

    /**
     * The app's current version name to be displayed.
     */
    @Suppress("TooGenericExceptionCaught")
    val versionName: String? = try {
        // Any failure while reading package info yields a null version name rather than an
        // exception.
        application.packageManager.getPackageInfo(application.packageName, 0).versionName
    } catch (t: Throwable) {
        null
    }

    /**
     * Tap state used only by onTitleTapped: the time of the previous tap in milliseconds, 0 before
     * the first tap.
     */
    private var lastTapTime: Long = 0
    private var tapCount: Int = 0

    /**
     * The formatted endpoint URL/URL pattern.
     */
    val endpoint = ObservableField(
        CompanyConfig.urlPattern.replace(
            sdk.currentComponent?.endpoint ?: "",
            "$1$2/$5"
        )
    )

    /**
     * Whether the endpoint is used as a raw URL instead of being combined with the configured
     * server protocol and domain. Defaults to true.
     */
    val rawEndpointMode = ObservableBoolean(true)

    /**
     * The sdk status flag
     */
    val sdkReady = sdk.statusFlag

    /**
     * The flag determine the setup UI is display during initial setup or settings screen.
     */
    val setupMode = ObservableBoolean(false)

    /**
     * The id (string resource) of an error message to be displayed.
     * null for no error.
     */
    val errorResId = ObservableField<Int>()

    /**
     * The selected company account id.
     */
    val selectedAcctId = sdk.stringObservable

    /**
     * The list of companies data.
     */
    val dbInfoList = sdk.responseObservable

    /**
     * The flag determines the UI is displaying a busy overlay message.
     */
    val busy = sdk.wrappedBoolean

    /**
     * The flag determines if the app is in developer mode.
     */
    val developmentModeEnabled = appPreferences.developerMode

    /**
     * The request orientation during the app is running.
     */
    val orientation = appPreferences.requestAppOrientation

    /**
     * Should use front camera to do the QR code scanning.
     * null for system default.
     */
    val useFrontCamera = appPreferences.useFrontCamera

    /**
     * The scheduled daily time to do auto logout.
     */
    val scheduledTimes = appPreferences.autoLogoutTimes

    /**
     * The adapter for auto logout schedule times.
     */
    val timeAdapter: AutoLogoutAdapter by lazy {
        // Built on first access, so the 24-hour setting is read once at that point. Clicking a row
        // opens the time dialog, and that dialog's callback removes the clicked time from the
        // shared preference list.
        AutoLogoutAdapter(
            DateFormat.is24HourFormat(getApplication<Application>()),
            scheduledTimes,
            onClickListener = { time, formattedTime ->
                navigator.showTimeSelectDialog(formattedTime) {
                    scheduledTimes.remove(time)
                }
            }
        )
    }

    private fun displayEndpoint(): String {
        return if (rawEndpointMode.get()) {
            ENDPOINT_PLACEHOLDER + endpoint.get()
        } else {
            endpoint.get().orEmpty()
        }
    }

    private fun buildServerUrl(): String {
        return if (rawEndpointMode.get()) {
            endpoint.get()
        } else {
            val application = getApplication<Application>()
            application.getString(R.string.config_server_protocol) +
                    "://" + endpoint.get() + application.getString(R.string.config_server_domain)
        }.orEmpty()
    }

    /**
     * Clear the paperless web cache.
     */
    fun onClearPaperlessCache() {
        CoroutineScope(Dispatchers.Main).launch {
            // Preference, service and file-system work runs on the IO dispatcher. withContext
            // suspends, so the WebView step below starts only after this work has finished.
            withContext(Dispatchers.IO) {
                appPreferences.paperlessVersion.set(null)
                LiService.reset()
                getApplication<Application>().apply {
                    cacheDir("web").deleteRecursively(false)
                    deleteDatabase("webview.db")
                    deleteDatabase("webviewCache.db")
                }
            }
            // A WebView has to be created on the main thread, which is why this runs after
            // returning from the IO context.
            WebView(getApplication<Application>()).clearCache(true)
            Toast.makeText(
                getApplication<Application>(),
                R.string.msg_web_cache_cleared,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Navigate to the date picker.
     */
    fun showDatePicker() {
        // A time that is already scheduled is rejected with a message. Otherwise it is added, and
        // the list is re-sorted so it stays in ascending order.
        navigator.showDatePicker { pickedTime ->
            if (scheduledTimes.contains(pickedTime.time)) {
                Toast.makeText(
                    getApplication<Application>(),
                    R.string.msg_time_already_added,
                    Toast.LENGTH_LONG
                ).show()
            } else {
                scheduledTimes.add(pickedTime.time)
                scheduledTimes.sort()
            }
        }
    }

    /**
     * Go back.
     */
    fun goBack() {
        // Going back opens the language page instead of popping the back stack.
        navigator.openLanguagePage()
    }

    /**
     * Show the BLE device setup page.
     */
    fun showBleDeviceSetup() {
        // Replaces the setup container with the BLE fragment, using the fragment's own animations.
        // The back-stack entry lets Back return here. If the navigator has no fragment manager,
        // nothing happens.
        BleDeviceFragment().let {
            navigator.manager?.beginTransaction()
                ?.setCustomAnimations(it.enterAnim(), it.exitAnim(), it.popEnterAnim(), it.popExitAnim())
                ?.replace(R.id.layout_setup, it)
                ?.addToBackStack("BleDeviceSetup")
                ?.commit()
        }
    }

    /**
     * User tapped on the title. Enter development mode if tapped 5 times with no more than 5s between taps.
     */
    fun onTitleTapped() {
        // Once developer mode is on, further taps only repeat the message.
        if (appPreferences.developerMode.get()) {
            Toast.makeText(getApplication<Application>(), R.string.msg_enabled_development_mode, Toast.LENGTH_SHORT).show()
            return
        }

        // A gap of more than 5000 ms resets the count to 0, and that tap itself is not counted.
        // The first tap, when lastTapTime is 0, and any quicker tap increment the count. Taps at
        // 0, 1, 2, 3 and 4 s reach 5 and enable the mode; a 6 s pause before the fifth tap means
        // five more quick taps are needed.
        if (lastTapTime != 0L &&
            (System.currentTimeMillis() - lastTapTime) > 5000
        ) {
            lastTapTime = System.currentTimeMillis()
            tapCount = 0
        } else {
            lastTapTime = System.currentTimeMillis()
            if (++tapCount >= 5) {
                appPreferences.developerMode.set(true)
                Toast.makeText(getApplication<Application>(), R.string.msg_enabled_development_mode, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Connect with the server endpoint.
     */
    fun onConnect() {
        // A blank endpoint means going back to demo mode: the screen is reloaded, the current
        // company is cleared, and the login page opens after a 100 ms delay on the IO dispatcher.
        if (endpoint.get().isNullOrBlank()) {
            val demoMessage = "Reset to demo mode"
            EcLog.info(demoMessage)
            Toast.makeText(
                getApplication<Application>(),
                R.string.msg_reset_to_demo,
                Toast.LENGTH_LONG
            ).show()

            messenger.reload()
            sdk.clearCurrentCompany()
            CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    delay(100)
                }
                navigator.openLoginPage()
            }
            return
        }

        // Enforce protocol
        if (rawEndpointMode.get() && endpoint.get()?.startsWith("https://", true) == false
            && endpoint.get()?.startsWith("http://", true) == false
        ) {
            endpoint.set("https://" + endpoint.get())
        }

        endpoint.set(endpoint.get()?.trim())
        EcLog.error("Connect with : ${buildServerUrl()}")
        try {
            // The builder is used only as a check. baseUrl throws IllegalArgumentException for a
            // string it cannot parse as an http or https URL, and the builder itself is then
            // discarded.
            Retrofit.Builder().baseUrl(buildServerUrl())
            // A URL that passes clears any earlier error before the connection attempt.
            errorResId.set(null)
        } catch (e: Exception) {
            val invalidMessage = "Invalid endpoint: ${buildServerUrl()}"
            // An invalid URL shows the error and stops before any cache is cleared or any company
            // is saved.
            errorResId.set(R.string.error_invalid_endpoint)
            return
        }

        val showConnectedOverlay = {
            messenger.setOverlay(R.string.msg_connected_endpoint, 0)
        }

        // This callback is passed to saveCompany only in setup mode, so outside setup mode these
        // result handlers are never reached from this method.
        val sdkCallback = object : LoginResultCallback {
            override fun onResult(
                authorized: Boolean,
                message: MesLangListResponse?
            ) {
                messenger.hideDialog()
                if (authorized) {
                    // When the server sends a language list, it is saved and the locale is reset.
                    // With no list, the supported locales fall back to the app's built-in list.
                    message?.let {
                        appPreferences.saveLangs(it)
                        appPreferences.resetLocale()
                    } ?: appPreferences.supportedLocales.set(AppPreferences.supportedLocaleList)

                    // Clear old web caches
                    getApplication<Application>().run {
                        // After a successful connection, the whole cache directory is cleared
                        // along with the paperless version and the LiService state, the same steps
                        // the settings path takes before saving.
                        cacheDir().deleteRecursively(false)
                    }

                    appPreferences.paperlessVersion.set(null)
                    LiService.reset()
                    showConnectedOverlay()
                } else {
                    messenger.setOverlay(R.string.error_invalid_endpoint, 0)
                }
            }

            // Any error hides the dialog and shows the connection-failed overlay.
            override fun onError(t: Throwable) {
                val message = "Error on connect with ${buildServerUrl()} "
                messenger.hideDialog()

                messenger.setOverlay(R.string.error_connection_failed, -1)
            }
        }

        // Clear previous cache
        if (setupMode.get()) {
            // In setup mode the screen is reloaded here, and cache clearing waits for an
            // authorized result in the callback. In settings mode caches are cleared and the
            // connected overlay is shown at once, before saveCompany runs and without waiting for
            // its result.
            messenger.reload()
        } else {
            getApplication<Application>().run {
                cacheDir().deleteRecursively(false)
            }
            appPreferences.paperlessVersion.set(null)
            LiService.reset()
            showConnectedOverlay()
        }
        // The display form and the connection URL are computed from the trimmed, scheme-checked
        // endpoint, so both reflect the normalisation done above.
        sdk.saveCompany(displayEndpoint(), buildServerUrl(), if (setupMode.get()) sdkCallback else null)
    }

    /**
     * Callback function from XML when user tap on the connect button.
     */
    fun onConnectClicked(): Boolean {
        onConnect()
        // Always reports true to the binding that calls it, whatever the outcome of the
        // connection.
        return true
    }

    /**
     * Update the selected company by position.
     */
    fun selectDbInfo(position: Int) {
        // getOrNull maps a position outside the list, or a null list, to a null account id, which
        // clears the selection.
        val acctID = dbInfoList.get()?.getOrNull(position)?.AcctID
        selectedAcctId.set(acctID)
    }

    /**
     * Select the screen orientation.
     */
    fun onOrientationSelected(view: Spinner, position: Int) {
        (view.adapter as? ArrayAdapter<*>)?.run {
            // A missing item yields ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED.
            val orientationCode = (getItem(position) as NameCodeItem?)?.code
                ?: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            // The orientation is requested on every selection. It is stored and applied only when
            // it differs from the saved value, which avoids repeated applyOrientation calls.
            ActivityNavigator.requestOrientation(orientationCode)
            if (orientation.get() != orientationCode) {
                orientation.set(orientationCode)
                navigator.applyOrientation()
            }
        }
    }

    /**
     * Callback function from XML when user select the camera option.
     */
    fun onCameraSelected(view: Spinner, position: Int) {
        (view.adapter as? ArrayAdapter<*>)?.apply {
            val flag = (getItem(position) as OptionItem?)?.flag
            // The camera preference is written only when the selected flag differs from the stored
            // one.
            if (useFrontCamera.get() != flag) {
                useFrontCamera.set(flag)
            }
        }
    }
}
