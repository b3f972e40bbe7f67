/*
 * Drives the paperless login screen. It validates an email and password held in one shared
 * LILoginRequest and sends login calls through the repository. On a response carrying a JWT, it
 * downloads the web bundle into the cache and opens its index.html in a web view. The in-flight
 * call stored in loginCall doubles as the busy flag: each login path sets it, and each completion
 * path clears it and refreshes the options menu. Logins also start from a scanned QR code holding
 * a JSON map, from a demo-account list fetched in demo mode, or in onCreate and onResume when
 * sdk.isDemoPushyEnabled returns true.
 */
package com.selvelix.app.login.paperless.login2

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.Contacts
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.zxing.integration.android.IntentIntegrator
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.R
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.login.callback.ResponseCallback
import com.selvelix.app.login.login.DemoInfoAdapter
import com.selvelix.app.login.paperless.main.dialog.PLLogoutDialogFragment
import com.selvelix.app.login.webview.combineWith
import com.selvelix.app.navigation.QrScanNavigator
import com.selvelix.login.lib.LoginSdk
import com.selvelix.login.lib.api.base.LoginRepository
import com.selvelix.login.lib.api.demo.DemoRepository
import com.selvelix.login.lib.api.dto.DemoInfo
import com.selvelix.login.lib.api.dto.LILoginRequest
import com.selvelix.login.lib.api.dto.LILoginResponse
import com.selvelix.login.lib.api.webcontent.WebContentService
import com.selvelix.login.lib.util.cacheDir
import com.belritec.support.activity.ActivityHelper
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.util.activeOrNull
import com.belritec.util.EcLog
import java.io.File
import java.util.Locale
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response

/**
 * The class is its own LoaderCallbacks, so startEmailQuery passes this to initLoader and contact
 * results arrive in onLoadFinished. Provider.get() results are handled with safe calls, so a null
 * repository or service ends in the unavailable or failed paths.
 */
class PaperlessLoginViewModel(
        application: SelveLixApplication,
        private val sdk: LoginSdk,
        private val gson: Gson,
        private val navigator: QrScanNavigator,
        private val messenger: ActivityHelper,
        private val loaderManager: Provider<LoaderManager>,
    private val baseService: Provider<LoginRepository>,
        private val appPreferences: AppPreferences,
        private val activityNavigator: PLLoginActivity2Navigator,
        private val webContentService: Provider<WebContentService>,
        private val demoService: DemoRepository):
        BaseViewModel(application),
        LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Handles a tap on a demo account. A null item is ignored. Otherwise it saves the company
     * region and host, picks the app locale from the region text, fills the credentials and runs
     * attemptLogin, which also saves the username.
     */
    private class DemoInfoClickHandler(private val vm: PaperlessLoginViewModel): (DemoInfo?)->Unit {
        override fun invoke(t: DemoInfo?) {
            EcLog.debug("OnClick: $t")
            if (t == null) {
                return
            }
            vm.apply {
                sdk.saveCompany(t.region, t.host, null)
                when {
                    // The first matching branch wins. For example, a region containing 香港 gives
                    // Traditional Chinese, and a region matching none of the branches gives
                    // English.
                    t.region.contains("中国") -> appPreferences.appLocale.set(Locale.SIMPLIFIED_CHINESE)
                    t.region.contains("(香港|台灣)".toRegex()) -> appPreferences.appLocale.set(Locale.TRADITIONAL_CHINESE)
                    t.region.contains("日本") -> appPreferences.appLocale.set(Locale.JAPANESE)
                    else -> appPreferences.appLocale.set(Locale.ENGLISH)
                }
                // These setters write into loginRequest, the object attemptLogin sends, so they
                // must run before attemptLogin.
                email = t.user
                password = t.password
                attemptLogin()
            }
        }
    }

    /**
     * Any failure reading the package info gives null, which getVersionName returns unchanged.
     */
    private val versionName: String? = try {
        application.packageManager
            .getPackageInfo(application.packageName, 0)
            .versionName
    } catch (ignore: Throwable) {
        null
    }

    var serverUrl = ""
    val serverUrlError = ObservableField<Int?>()
    val titleResId = ObservableField<Int?>()
    val usernameErrorRes = ObservableField<Int?>()
    val passwordErrorRes = ObservableField<Int?>()
    val permissionMessage = ObservableField<Int?>()
    val permissionClickListener = View.OnClickListener {
        messenger.requestPermissions(
                arrayOf(Manifest.permission.READ_CONTACTS),
                REQUEST_CONTACTS
        )
    }
    val emailList = ObservableField<List<String>>()
    val loginCall = MutableLiveData<Call<LILoginResponse>?>()
    /**
     * This is the single request instance behind the email and password properties, and it is sent
     * by attemptLogin, onCreate and onResume. It starts with the saved username and an empty
     * password.
     */
    private val loginRequest = LILoginRequest(appPreferences.savedUsername.get() ?: "", "")
    val demoLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * The initial value copies demoLoading, which is false. onCreate replaces it from the
     * config_demo_mode resource when isDemoPushyEnabled is false.
     */
    val demoMode = MutableLiveData(demoLoading.value)
    val demoInfoEvent = MutableLiveData<DemoInfoAdapter?>()

    val loginEnabled: ObservableBoolean = sdk.wrappedBoolean
    inner class LoginCallback: ResponseCallback<LILoginResponse>(messenger = messenger) {
        override fun handleSuccess(call: Call<LILoginResponse>,
                               response: Response<LILoginResponse>) {
            // A null body and a null or empty JWT are both treated as a wrong password. Only a
            // non-empty JWT goes on to the version check and the download.
            if (response.body()?.JWT.isNullOrEmpty()) {
                EcLog.warn("Empty JWT response!")
                passwordErrorRes.set(R.string.error_incorrect_password)
                activityNavigator.refreshOptionsMenu()
                loginCall.value = null
                activityNavigator.refreshOptionsMenu()
            } else {
                (getApplication<Application>() as SelveLixApplication).scheduleVersionCheck()
                // loginCall is left set here, so the screen stays busy until the finally block in
                // downloadAndLogin clears it.
                downloadAndLogin()
            }
        }

        override fun handleUnauthorized(response: Response<LILoginResponse>) {
            loginCall.value = null
            activityNavigator.refreshOptionsMenu()
            passwordErrorRes.set(R.string.error_incorrect_password)
        }

        /**
         * Only the busy state and the menu are reset; no field error is set for these statuses.
         */
        override fun handleHttpError(statusCode: Int, response: Response<LILoginResponse>) {
            loginCall.value = null
            activityNavigator.refreshOptionsMenu()
        }

        override fun handleFailure(call: Call<LILoginResponse>, t: Throwable) {
            loginCall.value = null
            activityNavigator.refreshOptionsMenu()
        }
    }

    /**
     * Is the login screen currently logged out
     */
    val isLoggedOut: Boolean
        get() = loginCall.value == null

    private fun onEmailsLoaded(emails: List<String>) {
        emailList.set(emails)
    }

    @Synchronized
    @JvmOverloads
    fun attemptLogin(@IdRes login: Int = R.id.login): Boolean {
        val activity = navigator.currentActivity()
        if (activity == null || activity.activeOrNull() == null) {
            return false
        }
        // For example, an editor action of IME_ACTION_NEXT returns false here, which leaves that
        // action to the keyboard.
        if (login != R.id.login && login != EditorInfo.IME_ACTION_DONE) {
            return false
        }
        if (loginCall.value != null) {
            // TODO: Cancel
            return true
        }

        // Reset errors.
        usernameErrorRes.set(null)
        passwordErrorRes.set(null)

        var cancel = false

        // Check for a valid password.
        if (!isNullableNotEmpty(password)) {
            passwordErrorRes.set(R.string.error_invalid_password)
            cancel = true
        }
        // Check for a valid username.
        if (!isNotEmpty(email)) {
            usernameErrorRes.set(R.string.error_invalid_username)
            cancel = true
        }
        // Both checks run before this point, so the username and password errors can show
        // together.
        if (!cancel) {
            // Save the username to preferences.
            appPreferences.savedUsername.set(email)

            // Schedule auto logout
            SelveLixApplication.instance.scheduleAutoLogout()

            // Kick off a background task to perform the user login attempt.
            loginCall.value = baseService.get()?.login(loginRequest)
            // If the repository provider gives null, loginCall stays null and submitLoginCall
            // reports the service as unavailable.
            submitLoginCall()
        }
        return true
    }

    private fun submitLoginCall() {
        activityNavigator.refreshOptionsMenu()
        // A null call falls through the Elvis operator to onServiceUnavailable, which clears the
        // busy state and shows a toast.
        loginCall.value?.enqueue(LoginCallback()) ?: onServiceUnavailable()
    }

    private fun resolveWebCacheDir(): File {
        return getApplication<Application>().cacheDir("web")
    }

    private fun buildIndexUrl(): String {
        val dir = resolveWebCacheDir()
        return "${dir.absolutePath}/index.html"
    }

    private fun downloadAndLogin() {
       // This runs on the main dispatcher, so the LiveData value assignments below are allowed
       // while await suspends.
       CoroutineScope(Dispatchers.Main).launch {
           try {
               // Download files
               val dir = resolveWebCacheDir()
               // The stored version is passed on only when the cache directory has files. An empty
               // or unlistable directory gives null, which the download call receives as the old
               // version.
               val old: String? = appPreferences.paperlessVersion.get()?.let { old ->
                   val hasFiles = dir.listFiles()?.isNotEmpty() == true
                   if (!hasFiles) {
                       EcLog.warn("Cache path have no downloaded web content.")
                   }
                   old.takeIf { hasFiles }
               }
               // This is true when the V3 download returns a non-null version, which is then saved
               // as paperlessVersion. On a JsonSyntaxException it falls back to V1 and is true
               // only if that returns true. A null service gives false.
               val downloaded = try {
                   webContentService.get()?.downloadWebV3Async(dir, old)?.await()?.also { ver ->
                       EcLog.info("Successfully update login web to version $ver")
                       appPreferences.paperlessVersion.set(ver)
                   } != null
               } catch (ignore: JsonSyntaxException) {
                   // Fall back to downloading the whole web content
                   webContentService.get()?.downloadWebV1Async(dir)?.await() == true
               }
               // There are three outcomes. On success the web view opens and this screen finishes.
               // On failure in demo mode a long toast shows and the navigator goes back. Otherwise
               // a short toast shows and the login form is restored.
               if (downloaded) {
                   // The callback shows PLLogoutDialogFragment on the activity it receives.
                   navigator.openUrlByWebView("file:///${buildIndexUrl()}", {
                       PLLogoutDialogFragment().show(it.supportFragmentManager, null)
                   }).also { navigator.finish() }
               } else if (demoMode.value == true) {
                   Toast.makeText(getApplication<Application>(), R.string.error_failed_to_download_web_content,
                           Toast.LENGTH_LONG).show()
                   navigator.goBack()
               } else {
                   messenger.showToast(R.string.error_failed_to_download_web_content,
                           Toast.LENGTH_SHORT)
                   // Show the login form instead
                   startEmailQuery()
                   activityNavigator.dismissProgress()
               }
           } catch (e: Throwable) {
               // Any throwable, including one from the V1 fallback or from navigation, logs out
               // through the sdk before the same demo or form branching runs.
               sdk.logout(appPreferences.isChinaPhone)
               if (demoMode.value != true) {
                   messenger.showToast(R.string.error_on_download_web_content,
                           Toast.LENGTH_SHORT)
                   startEmailQuery()
                   activityNavigator.dismissProgress()
               } else {
                   Toast.makeText(getApplication<Application>(), R.string.error_on_download_web_content,
                           Toast.LENGTH_LONG).show()
                   navigator.goBack()
               }
           } finally {
               // This runs on every outcome, so the busy state and the menu reset after success as
               // well as after failure.
               loginCall.value = null
               activityNavigator.refreshOptionsMenu()
           }
       }
    }
    fun scanQrCode() {
        navigator.scanQrCode()
    }
    fun openServerSettings() = navigator.openSetupPage()
    private fun onServiceUnavailable() {
        loginCall.value = null
        activityNavigator.refreshOptionsMenu()
        messenger.showToast(R.string.error_service_not_available, Toast.LENGTH_SHORT)
    }
    /**
     * Both null and "" give false.
     */
    private fun isNullableNotEmpty(str: String?): Boolean {
        return (str?.length ?: 0) > 0
    }

    private fun isNotEmpty(str: String): Boolean {
        return str.length > 0
    }

    /**
     * Check the contacts read permission has been granted. If it has not, either the rationale
     * is shown or the permission is requested.
     */
    private fun checkContactsPermission(): Boolean {
        // Returns true only when the permission is granted. Otherwise it either sets the rationale
        // message, whose click listener requests the permission again, or requests it directly.
        // The answer comes back in onRequestPermissionsResult.
        if (messenger.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        if ( messenger.shouldShowRationale(Manifest.permission.READ_CONTACTS)) {
            permissionMessage.set(R.string.permission_rationale)
        } else {
            messenger.requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS),
                    REQUEST_CONTACTS)
        }
        return false
    }

    @Synchronized
    private fun loginWithParams(contents: String, params: HashMap<*, *>) {
        val baseService = baseService.get()
        loginCall.value = baseService?.loginWithJson(Gson().toJson(params))
        activityNavigator.refreshOptionsMenu()
        submitLoginCall ()
    }

    private fun startEmailQuery() {
        if (!checkContactsPermission()) {
            return
        }
        val loaderManager = loaderManager.get()
                // Uses loader id 0. initLoader reuses an existing loader with that id instead of
                // creating a second one.
                loaderManager?.initLoader(0, Bundle.EMPTY, this)
    }
    var password: String
        get() = loginRequest.password
        set(value) {
            loginRequest.password = value
        }
    var email: String
        get() = loginRequest.email
        set(value) {
            loginRequest.email = value
        }
    fun getVersionName() = versionName
    companion object {
        private const val REQUEST_CONTACTS = 1000
    }
    /**
     * The screen is busy while a login call is set or the demo list is loading. A null loading
     * value counts as false, because the Elvis operator binds tighter than ||.
     */
    val busyState: LiveData<Boolean> = loginCall.combineWith(demoLoading) { call, loading ->
        call != null || loading ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When isDemoPushyEnabled is false, this chooses between the demo list and the login form.
        // When it is true, it starts a login with the saved request and the download at once.
        if (!sdk.isDemoPushyEnabled(appPreferences.isChinaPhone)) {
            val demo = getApplication<Application>().resources.getBoolean(R.bool.config_demo_mode)
            demoMode.value = demo
            if (demo) {
                EcLog.debug("Demo mode")
                CoroutineScope(Dispatchers.Main).launch {
                    demoLoading.value = true
                    try {
                        val resp = withContext(Dispatchers.IO) { demoService.getDemoInfo() }
                        val body = resp.body()?.let {
                            // An empty list is treated like a missing body. Both throw, and the
                            // catch below turns that into a connection-failed toast.
                            if (it.size > 0) {
                                it
                            } else null
                        } ?: throw NullPointerException("Demo API no response")
                        demoInfoEvent.value = DemoInfoAdapter(body, DemoInfoClickHandler(this@PaperlessLoginViewModel))
                    } catch (e: Exception) {
                        Toast.makeText(getApplication<Application>(), R.string.error_connection_failed,
                                Toast.LENGTH_LONG).show()
                    }
                    // This follows the catch, so loading is cleared after both success and any
                    // caught Exception.
                    demoLoading.value = false
                }
            } else {
                startEmailQuery()
                activityNavigator.dismissProgress()
            }


        } else {
            EcLog.debug("User has login")
            // If the provider gives null, loginCall stays null but downloadAndLogin still runs.
            loginCall.value = baseService.get()?.login(loginRequest)
            activityNavigator.refreshOptionsMenu()
            downloadAndLogin()
        }
    }

    fun handleQrResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (intent == null) throw NullPointerException("No result?!")
                // The scanned contents must be a JSON object. Null contents make Gson return null,
                // and malformed JSON throws JsonSyntaxException. Both end in the unsupported-QR
                // toast.
                val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent)
                if (result != null) {
                    EcLog.debug("QR Scan : " + (result.contents?.length ?: 0) + " chars")
                    val params = gson.fromJson(result.contents, HashMap::class.java)
                            ?: throw NullPointerException("Not a map content")
                    loginWithParams(result.contents ?: "", params)
                }
            } catch (e: Throwable) {
                messenger.showToast(R.string.error_unsupported_qr, Toast.LENGTH_SHORT)
            }
        } else {
            // The -1 duration is passed to messenger unchanged.
            messenger.showToast(R.string.msg_cancelled, -1)
        }
    }

    override fun onCreateLoader(i: Int, bundle: Bundle?): Loader<Cursor> {
        // Queries the data rows of the device owner's profile, not the whole contacts list.
        val uri = Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI,
                ContactsContract.Contacts.Data.CONTENT_DIRECTORY)
        return CursorLoader(getApplication<Application>(), uri, ContactsQuery.PROJECTION,

                // Select only email addresses.

                Contacts.Data.MIMETYPE +
                        " = ?", arrayOf<String>(Email.CONTENT_ITEM_TYPE),

                // Show primary email addresses first.
                Contacts.Data.IS_PRIMARY + " DESC")
    }

    override fun onLoadFinished(cursorLoader: Loader<Cursor>, cursor: Cursor) {
        val emails = mutableListOf<String>()
        // On an empty cursor, isAfterLast is already true, so the loop adds nothing and an empty
        // list is set.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            emails.add(cursor.getString(ContactsQuery.ADDRESS))
            cursor.moveToNext()
        }
        onEmailsLoaded(emails)
    }

    override fun onLoaderReset(cursorLoader: Loader<Cursor>) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_change_server -> {
                navigator.openSetupPage()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CONTACTS) {
            // The query is retried only for a single result that is a grant. A denial leaves the
            // list unset.
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startEmailQuery()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The null check skips a second login while a call from onCreate or an earlier resume is
        // still set.
        if (sdk.isDemoPushyEnabled(appPreferences.isChinaPhone) && loginCall.value == null) {
            EcLog.debug("User has login")
            loginCall.value = baseService.get()?.login(loginRequest)
            activityNavigator.refreshOptionsMenu()
            downloadAndLogin()
        }
    }

    /**
     * ADDRESS is a column index into PROJECTION. Index 0 is Email.ADDRESS, so reordering
     * PROJECTION requires changing ADDRESS too.
     */
    private interface ContactsQuery {
        companion object {
            val PROJECTION = arrayOf(Email.ADDRESS, Email.IS_PRIMARY)

            const val ADDRESS = 0
        }
    }
}
