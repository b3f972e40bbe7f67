/*
 * Drives a login screen that checks the typed email and password, or takes a JSON payload from a
 * scanned QR code, and sends a login call through the repository. A non-empty JWT in the reply
 * leads to downloading web content into a cache folder and opening its index page in a web view.
 * The pending call is kept in loginCall: non-null means a request is in flight, isIdle reads it,
 * and each result handler shown here clears it and refreshes the options menu. Email suggestions
 * come from the device profile's contact data through a LoaderManager cursor loader, which starts
 * only once the contacts permission is granted. onCreate and onResume skip the form and go
 * straight to login and download when loginSdk.isDemoPushyEnabled returns true.
 */
package com.selvelix.app.maxim.weight.login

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
import android.provider.ContactsContract.Profile
import android.view.MenuItem
import android.view.View
import androidx.databinding.ObservableField
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.zxing.integration.android.IntentIntegrator
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.StringResources
import com.selvelix.app.ViewIds
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.login.callback.ResponseCallback
import com.selvelix.app.maxim.weight.main.logout.LogoutDialogFragment
import com.selvelix.app.navigation.QrScanNavigator
import com.selvelix.login.lib.LoginSdk
import com.selvelix.login.lib.api.base.LoginRepository
import com.selvelix.login.lib.api.dto.LILoginRequest
import com.selvelix.login.lib.api.dto.LILoginResponse
import com.selvelix.login.lib.api.weightstation.WeightStationService
import com.selvelix.login.lib.pref.CompanyPreferences
import com.selvelix.login.lib.util.DateFormats
import com.selvelix.login.lib.util.cacheDir
import com.belritec.support.activity.ActivityHelper
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.view.hideKeyboard
import com.belritec.util.EcLog
import retrofit2.Call
import retrofit2.Response
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import javax.inject.Provider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Serves as the screen's view model and as its contacts loader callbacks. Each Provider is
 * resolved with get() at the point of use, and a null result leads to the "service not available"
 * path rather than a crash.
 */
class MWLoginActivityDataBinder(
        application: SelveLixApplication,
        private val loginSdk: LoginSdk,
        private val gson: Gson,
        private val navigator: QrScanNavigator,
        private val messenger: ActivityHelper,
        private val loaderManager: Provider<LoaderManager>,
        private val baseService: Provider<LoginRepository>,
        private val appPreferences: AppPreferences,
        private val activityNavigator: MWLoginNavigator,
        companyPreferences: CompanyPreferences?,
        private val webContentService: Provider<WeightStationService>
) : BaseViewModel(application), LoaderManager.LoaderCallbacks<Cursor> {

    companion object {
        /**
         * The same code is used for both permission requests and is matched again in
         * onRequestPermissionsResult.
         */
        private const val REQUEST_READ_CONTACTS = 1000
    }

    /**
     * sendLoginRequest enqueues a new instance for each attempt. Clearing loginCall in the
     * handlers makes isIdle true again, so login() will accept another attempt.
     */
    inner class LoginCallback : ResponseCallback<LILoginResponse>(messenger) {
        override fun handleSuccess(
                call: Call<LILoginResponse>,
                response: Response<LILoginResponse>
        ) {
            val result = response.body()
            // A reply with no body or an empty JWT counts as a wrong password, not as a success.
            if (null != result && result.JWT.isNotEmpty()) {
                // loginCall stays set on this path, so login() keeps returning early until the
                // finally block in downloadAndLogin clears it.
                getApplication<SelveLixApplication>()
                        .scheduleAutoLogout()
                downloadAndLogin()
            } else {
                EcLog.warn("Empty JWT response!")
                passwordError.set(StringResources.error_incorrect_password)
                activityNavigator.refreshOptionsMenu()
                loginCall.set(null)
                activityNavigator.refreshOptionsMenu()
            }
        }

        override fun handleHttpError(
                statusCode: Int,
                response: Response<LILoginResponse>
        ) {
            loginCall.set(null)
            activityNavigator.refreshOptionsMenu()
        }

        override fun handleFailure(
                call: Call<LILoginResponse>,
                t: Throwable
        ) {
            loginCall.set(null)
            activityNavigator.refreshOptionsMenu()
        }

        /**
         * Only this case and an empty JWT mark the password field. HTTP errors and failures only
         * reset the busy state.
         */
        override fun handleUnauthorized(response: Response<LILoginResponse>) {
            loginCall.set(null)
            activityNavigator.refreshOptionsMenu()
            passwordError.set(StringResources.error_incorrect_password)
        }
    }

    /**
     * appVersion is null if the package lookup throws.
     */
    val appVersion =
            try {
                application.packageManager.getPackageInfo(
                        application.packageName,
                        0
                ).versionName
            } catch (t: Throwable) {
                null
            }

    val lastEmail = companyPreferences?.companyName

    var selection: String = ""

    val titleResource = ObservableField<Int?>()

    val usernameError = ObservableField<Int?>()

    val passwordError = ObservableField<Int?>()

    val status = ObservableField<Int?>()

    val permissionRationale = ObservableField<Int?>()

    /**
     * Bound to the rationale view, this asks for the permission directly after
     * ensureContactsPermission chose to show a rationale instead of asking.
     */
    val permissionClickListener = View.OnClickListener {
        messenger.requestPermissions(
                arrayOf(Manifest.permission.READ_CONTACTS),
                REQUEST_READ_CONTACTS
        )
    }
    val emailSuggestions = ObservableField<List<String>?>()
    val loginCall = ObservableField<Call<LILoginResponse>?>()

    /**
     * The email starts as the last saved username and the password starts empty. The password and
     * email properties read and write this one object, so login() sends whatever the form bound
     * last.
     */
    private val loginRequest = LILoginRequest(appPreferences.savedUsername.get() ?: "", "")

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

    val isIdle: Boolean
        get() = loginCall.get() == null

    private val webCacheDir: File
        get() = getApplication<Application>().cacheDir("web")

    /**
     * This is index.html inside the folder from cacheDir("web"), and it is the page opened after a
     * successful download.
     */
    private val indexPath: String
        get() = "${webCacheDir.absolutePath}/index.html"

    private var downloadJob: Job? = null

    private fun setEmails(list: List<String>) {
        emailSuggestions.set(list)
    }

    /**
     * Returns false for both null and "", and true for "a".
     */
    private fun isNotNullOrEmpty(value: String?) = value?.isNotEmpty() == true

    private fun isNotEmpty(value: String) = value.isNotEmpty()

    /**
     * A null permission result is treated as not granted. The function returns false whether it
     * shows a rationale or asks, so the loader only starts later, from onRequestPermissionsResult
     * or a fresh call.
     */
    private fun ensureContactsPermission(): Boolean {
        val result = messenger.checkSelfPermission(Manifest.permission.READ_CONTACTS)
        if (null == result || PackageManager.PERMISSION_GRANTED != result) {
            if (messenger.shouldShowRationale(Manifest.permission.READ_CONTACTS)) {
                permissionRationale.set(StringResources.permission_rationale)
            } else {
                messenger.requestPermissions(
                        arrayOf(Manifest.permission.READ_CONTACTS),
                        REQUEST_READ_CONTACTS
                )
            }
            return false
        }
        return true
    }

    /**
     * The scanned text is handed whole to loginWithJson. If the repository or its call is null,
     * sendLoginRequest falls through to onLoginServiceUnavailable. It is synchronized together
     * with login().
     */
    @Synchronized
    private fun loginWithQrCode(resultContent: String, qrContent: HashMap<*, *>) {
        loginCall.set(
                baseService.get()?.loginWithJson(resultContent)
        )
        activityNavigator.refreshOptionsMenu()
        sendLoginRequest()
    }

    private fun startEmailLoader() {
        if (!ensureContactsPermission()) return

        // The loader id is 0 and Bundle.EMPTY is passed. initLoader reuses an existing loader with
        // that id instead of building a second one.
        loaderManager.get()?.initLoader(0, Bundle.EMPTY, this)
    }

    private fun sendLoginRequest() {
        activityNavigator.refreshOptionsMenu()
        // enqueue returns Unit, so the elvis branch runs only when no call was stored.
        loginCall.get()?.enqueue(LoginCallback())
                ?: onLoginServiceUnavailable()
    }

    private fun onLoginServiceUnavailable() {
        loginCall.set(null)
        activityNavigator.refreshOptionsMenu()
        messenger.showToast(StringResources.error_service_not_available, 0)
    }

    /**
     * Runs on the main dispatcher and is kept in downloadJob so onDestroy can cancel it. The
     * stored version tag is sent with the download, but it is reset to null when the cache folder
     * is empty or missing. That way a tag is never sent for content that is not on disk.
     */
    private fun downloadAndLogin() {
        downloadJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val targetPath = webCacheDir
                var fileTag: String? = appPreferences.paperlessVersion.get()
                if (null != fileTag) {
                    if (targetPath.listFiles()?.isNotEmpty() != true) {
                        EcLog.warn("Cache path have no downloaded web content.")
                        fileTag = null
                    }
                }
                val isUpdated = try {
                    // A missing service, a null deferred result, or a JsonSyntaxException all
                    // count as "not updated".
                    webContentService.get()?.downloadWebWeighingAsync(targetPath, fileTag)?.await() ?: false
                } catch (ex: JsonSyntaxException) {
                    false
                }

                if (isUpdated) {
                    // The new tag is the current date formatted by DateFormats.dateFormat, and it
                    // is stored as the version for the next download.
                    val newFileTag = DateFormats.dateFormat.format(Date())
                    EcLog.info("Successfully update login web to version $newFileTag")
                    appPreferences.paperlessVersion.set(newFileTag)
                    // The weight station dashboard stays under the weighing web app.
                    navigator.openHome()
                    // Session cookies are inserted into the web view, and pressing back there
                    // shows the logout dialog instead of leaving.
                    navigator.openUrlByWebView(
                            "file:///$indexPath",
                            onBackPress = { LogoutDialogFragment().show(it.supportFragmentManager, null) },
                            insertSessionCookies = true
                    )
                } else {
                    messenger.showToast(StringResources.error_failed_to_download_web_content, 0)
                }
            } catch (ex: Throwable) {
                // Cancellation is rethrown so that onDestroy's cancel does not show an error or
                // log out. Any other error logs out through loginSdk and brings back the form and
                // the email loader.
                if (ex is CancellationException) throw ex
                messenger.showToast(StringResources.error_on_download_web_content, 0)
                loginSdk.logout(appPreferences.isChinaPhone)
                startEmailLoader()
                activityNavigator.showInputArea()
            } finally {
                // This runs on every exit, including cancellation, so the busy state never
                // outlives the job.
                loginCall.set(null)
                activityNavigator.refreshOptionsMenu()
            }
        }
    }

    /**
     * Returns false only when there is no activity or hideKeyboard returns null. Otherwise it
     * returns true, even when a call is already in flight or validation fails. For example, an
     * empty email with password "x" sets only usernameError and sends nothing.
     */
    @Synchronized
    fun login(): Boolean {
        val activity = navigator.activity ?: return false
        val focusView = activity.hideKeyboard() ?: return false
        if (null != loginCall.get()) return true

        var cancel = false

        // Reset errors.
        usernameError.set(null)
        passwordError.set(null)

        // Both checks always run, so an empty email and an empty password show both errors at
        // once.
        if (!isNotNullOrEmpty(password)) {
            passwordError.set(StringResources.error_invalid_password)
            cancel = true
        }

        // Check for a valid email address.
        if (!isNotEmpty(email)) {
            usernameError.set(StringResources.error_invalid_username)
            cancel = true
        }

        if (!cancel) {
            // The username is saved before the call, so the next screen starts with it even if
            // this login fails.
            appPreferences.savedUsername.set(email)
            SelveLixApplication.applicationInjector().registerPushy()
            loginCall.set(
                    baseService.get()?.login(loginRequest)
            )
            sendLoginRequest()
        }
        return true
    }

    fun openServerSelection() {
        navigator.scanQrCode()
    }

    /**
     * Any result other than OK shows the cancelled toast. A null intent, JSON that is not an
     * object, or a Gson error all end in the unsupported-QR toast. A null parse result does
     * nothing.
     */
    fun handleScanResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (Activity.RESULT_OK == resultCode) {
            try {
                if (null == data) throw NullPointerException("No result?!")
                val result =
                        IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
                if (null != result) {
                    EcLog.debug("QR Scan : " + result.contents)
                    // The QR text must parse into a map, or the login is not attempted.
                    val notNull = gson.fromJson(result.contents, HashMap::class.java)
                            ?: throw NullPointerException("Not a map content")
                    loginWithQrCode(result.contents ?: "", notNull)
                }
            } catch (ex: Throwable) {
                messenger.showToast(StringResources.error_unsupported_qr, 0)
            }
        } else {
            messenger.showToast(StringResources.msg_cancelled, -1)
        }
    }

    /**
     * The column order matters: index 0 is ADDRESS, which onLoadFinished reads.
     */
    private interface ContactsQuery {
        companion object {
            /**
             * The columns we need to retrieve.
             */
            val PROJECTION = arrayOf(
                    Email.ADDRESS,
                    Email.IS_PRIMARY
            )
        }
    }

    override fun onCreateLoader(
            id: Int,
            args: Bundle?
    ): Loader<Cursor> {
        // Queries the data rows of the device owner's profile, keeps only email rows, and sorts
        // primary addresses first.
        return CursorLoader(
                getApplication<Application>(),
                Uri.withAppendedPath(
                        Profile.CONTENT_URI,
                        ContactsContract.Contacts.Data.CONTENT_DIRECTORY
                ), ContactsQuery.PROJECTION,

                // Select only email addresses.
                ContactsContract.Contacts.Data.MIMETYPE + " = ?", arrayOf(Email.CONTENT_ITEM_TYPE),

                // Show primary email addresses first. Note that there won't be
                // a primary email address if the user hasn't specified one.
                Email.IS_PRIMARY + " DESC"
        )
    }

    override fun onLoadFinished(
            loader: Loader<Cursor>,
            cursor: Cursor
    ) {
        val emails = ArrayList<String>()
        // For an empty cursor, isAfterLast is already true after moveToFirst, so an empty list is
        // published.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            emails.add(cursor.getString(0))
            cursor.moveToNext()
        }

        setEmails(emails)
    }

    /**
     * Nothing holds on to the cursor, so there is nothing to release here.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this is true, the saved request is sent at once and the web content is downloaded
        // without showing the input form. Otherwise the form and the email loader start.
        if (loginSdk.isDemoPushyEnabled(appPreferences.isChinaPhone)) {
            EcLog.debug("User has login")
            loginCall.set(
                    baseService.get()?.login(loginRequest))
            activityNavigator.refreshOptionsMenu()
            downloadAndLogin()
        } else {
            startEmailLoader()
            activityNavigator.showInputArea()
        }
    }

    override fun onResume() {
        super.onResume()
        // Repeats the onCreate branch on every resume while idle, without showing the input form
        // otherwise.
        if (isIdle && loginSdk.isDemoPushyEnabled(appPreferences.isChinaPhone)) {
            EcLog.debug("User has login")
            loginCall.set(
                    baseService.get()?.login(loginRequest))
            activityNavigator.refreshOptionsMenu()
            downloadAndLogin()
        }
    }

    override fun onDestroy() {
        // Cancelling stops a pending download before its callbacks can touch a destroyed screen.
        // The finally block still clears loginCall.
        downloadJob?.cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The change-server menu item opens the setup page, and every other item goes to the base
        // class.
        return if (item.itemId == ViewIds.action_change_server) {
            navigator.openSetupPage()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        // The loader restarts only for exactly one granted result. A denial leaves the suggestions
        // as they were.
        if (REQUEST_READ_CONTACTS == requestCode) {
            if (1 == grantResults.size && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startEmailLoader()
            }
        }
    }
}
