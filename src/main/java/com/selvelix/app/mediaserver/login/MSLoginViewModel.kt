/*
 * Drives the login screen. It starts a QR scan, logs in with the scanned text, and loads the
 * device owner's profile email addresses for the form once contacts permission is granted. Scanned
 * text must parse as a JSON object, and then the raw text is sent through the repository's
 * loginWithJson. The resulting Call is kept in loginCall, and whether it is null is the idle state
 * the activity reads for its menu. LoginCallback clears that call and refreshes the menu in each
 * failure handler. When the response carries a non-empty JWT, it schedules auto-logout, opens the
 * media list and finishes.
 */
package com.selvelix.app.mediaserver.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.MenuItem
import android.view.View
import androidx.databinding.ObservableField
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.google.gson.Gson
import com.google.zxing.integration.android.IntentIntegrator
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.StringResources
import com.selvelix.app.ViewIds
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.login.callback.ResponseCallback
import com.selvelix.app.navigation.QrScanNavigator
import com.selvelix.login.lib.api.base.LoginRepository
import com.selvelix.login.lib.api.dto.LILoginRequest
import com.selvelix.login.lib.api.dto.LILoginResponse
import retrofit2.Call
import retrofit2.Response
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Provider
import com.belritec.support.activity.ActivityHelper
import com.belritec.support.ui.BaseViewModel

class MSLoginViewModel @Inject constructor(
        application: SelveLixApplication,
        private val gson: Gson,
        private val navigator: QrScanNavigator,
        private val messenger: ActivityHelper,
        private val loaderManager: Provider<LoaderManager>,
        private val baseService: Provider<LoginRepository>,
        private val appPreferences: AppPreferences,
        private val activityNavigator: MSLoginNavigator
) : BaseViewModel(application), LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * versionName of this package, or null if the lookup throws.
     */
    private val appVersion: String? = try {
        application.packageManager.getPackageInfo(application.packageName, 0).versionName
    }catch (t: Throwable) {
        null
    }

    /**
     * Always true, because openLoginScreen always returns true.
     */
    fun openDefaultScreen() = true == openLoginScreen()

    /**
     * Starts the scanner; its result comes back through the activity's onActivityResult into
     * onQrScanResult.
     */
    @Synchronized fun openLoginScreen(screen: Int = ViewIds.login): Boolean {
        navigator.scanQrCode()
        return true
    }

    private var selectedAccount = ""

    /**
     * These fields hold string resource IDs for the bound views and stay null until something sets
     * them.
     */
    private val titleMessage = ObservableField<Int>()
    private val hintMessage = ObservableField<Int>()
    private val loginErrorMessage = ObservableField<Int>()
    private val permissionMessage = ObservableField<Int>()
    private val permissionClickListener = View.OnClickListener {
        // Request code 1000 must match the check in onRequestPermissionsResult, or a grant never
        // reloads the emails.
        messenger.requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 1000)
    }
    /**
     * Stays null until the first loader result arrives; after that it may be an empty list.
     */
    private val emailAddresses = ObservableField<List<String>>()

    /**
     * Holds the pending login call; null means idle. The call is set again to null on every error
     * path so the change-server item comes back.
     */
    private val loginCall = ObservableField<Call<LILoginResponse>>()
    /**
     * Built once, using the saved username (or an empty string when there is none) and an empty
     * string.
     */
    private val loginRequest = LILoginRequest(appPreferences.savedUsername.get() ?: "", "")

    /**
     * Loading emails may first ask for the permission; the input fragment is shown regardless of
     * the answer.
     */
    override fun onCreate(activityArgument: Bundle?) {
        super.onCreate(activityArgument)
        loadEmails()
        activityNavigator.showInputFragment()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Emails are reloaded only when exactly one result is returned and it is a grant; a
        // denial, or an empty array from a cancelled dialog, leaves the list as it is.
        if (1000 == requestCode
                && 1 == grantResults.size
                && PackageManager.PERMISSION_GRANTED == grantResults[0]
        ) {
            loadEmails()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = if (ViewIds.action_change_server == item.itemId) {
        navigator.openSetupPage()
        true
    } else super.onOptionsItemSelected(item)

    fun openServerSettings() {
        navigator.openSetupPage()
    }

    fun onQrScanResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other result, such as backing out of the scanner, shows the cancelled toast instead.
        if (Activity.RESULT_OK == resultCode) {
            try {
                if (data == null) {
                    // A missing intent is thrown on purpose so that it ends in the same
                    // unsupported-QR toast.
                    throw NullPointerException("No result?!")
                }
                // If no result can be parsed, login is skipped and no toast is shown.
                IntentIntegrator.parseActivityResult(requestCode, resultCode, data)?.run {
                    com.belritec.util.EcLog.error("QR Scan received")
                    // Contents that are not a JSON object throw, and null contents make fromJson
                    // return null; both reach the catch below.
                    val map: HashMap<*, *> = gson.fromJson(contents, HashMap::class.java) ?: throw NullPointerException("Not a map content")
                    // The raw text, not the parsed map, is what gets sent.
                    login(contents ?: "", map)
                }
            } catch (t: Throwable) {
                // This catch also covers exceptions thrown while creating or enqueueing the login
                // call.
                messenger.showToast(StringResources.error_unsupported_qr, 0)
            }
        } else {
            messenger.showToast(StringResources.msg_cancelled, -1)
        }
    }

    // region Login Email Address query implementation
    private interface ContactsQuery {
        companion object {
            /**
             * Column 0 is ADDRESS, which onLoadFinished reads; IS_PRIMARY is used only for
             * sorting.
             */
            val projection = arrayOf(
                ContactsContract.CommonDataKinds.Email.ADDRESS,
                ContactsContract.CommonDataKinds.Email.IS_PRIMARY
            )
        }
    }

    fun getPermissionMessage() = permissionMessage
    fun getTitleMessage() = titleMessage
    fun getHintMessage() = hintMessage
    fun getPermissionClickListener() = permissionClickListener
    fun getLoginErrorMessage() = loginErrorMessage

    fun getEmailAddresses() = emailAddresses
    private fun setEmailAddresses(addresses: List<String>) {
        emailAddresses.set(addresses)
    }

    /**
     * Queries the profile's data rows whose MIME type is email, with primary addresses first.
     */
    override fun onCreateLoader(id: Int, bundle: Bundle?): Loader<Cursor> =
        // Retrieve data rows for the device user's 'profile' contact.
        // Select only emails
        (CursorLoader(
                getApplication(),
                Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI, ContactsContract.Contacts.Data.CONTENT_DIRECTORY),
                // Select only email addresses.
                ContactsQuery.projection,
                ContactsContract.Contacts.Data.MIMETYPE + " = ?",
                arrayOf(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE),
                // Sort
                ContactsContract.CommonDataKinds.Email.IS_PRIMARY + " DESC"
        ))

    /**
     * Reads column 0 from every row in order; for an empty cursor isAfterLast is already true, so
     * an empty list is published.
     */
    override fun onLoadFinished(cursorLoader: Loader<Cursor>, cursor: Cursor) {
        val list = mutableListOf<String>()
        with(cursor) {
            moveToFirst()
            while (!isAfterLast) {
                list.add(getString(0))
                moveToNext()
            }
        }
        setEmailAddresses(list)
    }

    override fun onLoaderReset(cursorLoader: Loader<Cursor>) {

    }

    fun getSelectedAccount() = selectedAccount
    fun setSelectedAccount(value: String) {
        selectedAccount = value
    }

    fun getPassword() = loginRequest.password

    fun setPassword(value: String) {
        loginRequest.password = value
    }

    fun getEmail() = loginRequest.email

    fun setEmail(email: String) {
        loginRequest.email = email
    }

    fun isLoginIdle() = null == loginCall.get()

    fun getLoginCall() = loginCall

    fun getAppVersion() = appVersion

    /**
     * True only when already granted. Otherwise it either shows the rationale text or requests the
     * permission, and returns false so loading waits until onRequestPermissionsResult runs.
     */
    private fun checkContactsPermission() = if (PackageManager.PERMISSION_GRANTED == messenger.checkSelfPermission(Manifest.permission.READ_CONTACTS)
    ) {
        true
    } else {
        if (messenger.shouldShowRationale(Manifest.permission.READ_CONTACTS)) {
            // Show an explanation to the user *asynchronously* -- don't block
            // this thread waiting for the user's response! After the user
            // sees the explanation, try again to request the permission.
            permissionMessage.set(StringResources.permission_rationale)
        } else {
            // Contact permissions have not been granted yet. Request them directly.
            messenger.requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 1000)
        }
        false
    }

    private fun loadEmails() {
        if (!checkContactsPermission()) {
            return
        }
        // Loader id 0; initLoader reuses an existing loader with that id, so calling it again
        // after a grant does not start a new query.
        loaderManager.get()?.initLoader(0, Bundle.EMPTY, this)
    }

    // endregion
    @Synchronized private fun login(rawStr: String, root: HashMap<*, *>) {
        // Create the call
        loginCall.set(baseService.get()?.loginWithJson(rawStr))
        // The call is stored before the menu is refreshed, so onPrepareOptionsMenu sees a pending
        // call and hides change-server.
        activityNavigator.invalidateMenu()
        requestLogin()

    }

    private fun requestLogin() {
        activityNavigator.invalidateMenu()
        // enqueue returns Unit, so the elvis branch runs only when loginCall is null, for example
        // when the repository or loginWithJson gave null.
        loginCall.get()?.enqueue(LoginCallback())?: run { onServiceUnavailable() }
    }

    private fun onServiceUnavailable() {
        // Clearing the call makes the screen idle again before the menu is refreshed.
        loginCall.set(null)
        activityNavigator.invalidateMenu()
        messenger.showToast(StringResources.error_service_not_available, 0)
    }

    inner class LoginCallback : ResponseCallback<LILoginResponse>(messenger) {
        override fun handleSuccess(call: Call<LILoginResponse>, response: Response<LILoginResponse>) {
            // Success needs a body with a non-empty JWT; a null body or an empty JWT is handled as
            // a wrong password.
            if (response.body()?.let { it.JWT.isNotEmpty() } == true) {
                getApplication<SelveLixApplication>().scheduleAutoLogout()
                navigator.openMediaList()
                // Finishing removes the login screen, so Back from the media list does not come
                // back to it.
                navigator.finish()
            } else {
                com.belritec.util.EcLog.debug("Empty JWT response!")
                loginErrorMessage.set(StringResources.error_incorrect_password)
                activityNavigator.invalidateMenu()
                loginCall.set(null)
                // Only this refresh, which runs after the call is cleared, shows the item as idle.
                activityNavigator.invalidateMenu()
            }
        }

        /**
         * Clears the pending call and shows the incorrect-password message.
         */
        override fun handleUnauthorized(errBody: Response<LILoginResponse>) {
            loginCall.set(null)
            activityNavigator.invalidateMenu()
            loginErrorMessage.set(StringResources.error_incorrect_password)
        }

        /**
         * A network failure only resets the idle state here and sets no message of its own.
         */
        override fun handleFailure(call: Call<LILoginResponse>, t: Throwable) {
            loginCall.set(null)
            activityNavigator.invalidateMenu()
        }

        /**
         * An HTTP error status only resets the idle state and refreshes the menu.
         */
        override fun handleHttpError(code: Int, response: Response<LILoginResponse>) {
            loginCall.set(null)
            activityNavigator.invalidateMenu()
        }
    }

    companion object

}
