/*
 * Drives the login screen. It checks the typed username and password, sends a login request
 * through the repository, and turns each result into screen state through the inner callback.
 * loginCall holds the request in flight and doubles as the busy flag that blocks a second submit.
 * onCreate picks the flow. Normal mode loads the profile's email addresses as suggestions once
 * contacts permission is granted. Demo mode fetches demo accounts, and clicking one fills in the
 * credentials and logs in. Failures in demo mode show a toast and leave the screen.
 */
package com.selvelix.app.login.login

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.selvelix.app.BoolIds
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.StringResources
import com.selvelix.app.ViewIds
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.login.callback.ResponseCallback
import com.selvelix.app.login.webview.combineWith
import com.selvelix.app.navigation.Navigator
import com.selvelix.app.navigation.QrScanNavigator
import com.selvelix.login.lib.LoginSdk
import com.selvelix.login.lib.api.base.LoginRepository
import com.selvelix.login.lib.api.demo.DemoRepository
import com.selvelix.login.lib.api.dto.LILoginRequest
import com.selvelix.login.lib.api.dto.LILoginResponse
import com.belritec.support.activity.ActivityHelper
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.view.hideKeyboard
import com.belritec.util.EcLog
import javax.inject.Provider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import retrofit2.Call
import retrofit2.Response

/**
 * Also serves as the loader callbacks for the contacts query, which is why loadEmailSuggestions
 * passes this instance to the loader manager. The loader manager provider is resolved only in
 * loadEmailSuggestions, and the repository provider only in attemptLogin.
 */
class LoginViewModel(
        application: SelveLixApplication,
        private val sdk: LoginSdk,
        private val navigator: QrScanNavigator,
        private val messenger: ActivityHelper,
        private val loaderManager: Provider<LoaderManager>,
        private val baseService: Provider<LoginRepository>,
        private val activityNavigator: LoginNavigator,
        private val appPreferences: AppPreferences,
        private val demoService: DemoRepository) : BaseViewModel(application), LoaderManager.LoaderCallbacks<Cursor> {

    var searchQuery: String = ""
    /**
     * These error fields hold string resource ids, and null means no message is shown.
     */
    val generalErrorId = ObservableField<Int?>()
    val usernameErrorId = ObservableField<Int?>()
    val passwordErrorId = ObservableField<Int?>()
    val permissionRationaleId = ObservableField<Int?>()
    val demoClickListener = View.OnClickListener {
        messenger.requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), REQUEST_READ_CONTACTS)
    }
    val emailSuggestions = ObservableField<List<String>>()
    /**
     * Set by attemptLogin when a request is created. It is cleared back to null by showLoginError
     * and by the callback's normal-mode outcomes.
     */
    val loginCall = MutableLiveData<Call<LILoginResponse>?>()
    val isLoading = MutableLiveData(false)
    val isDemoMode = MutableLiveData(false)
    val demoInfo = MutableLiveData<DemoInfoAdapter>()
    /**
     * Kept so that onDestroy can cancel the demo fetch.
     */
    private var demoInfoJob: Job? = null
    val serverEnabled = sdk.authFlag
    /**
     * True while a call is pending or isLoading is true. For example, a null call with loading
     * false gives false, and any non-null call gives true.
     */
    val canSubmit: LiveData<Boolean> = loginCall.combineWith(isLoading) { call, loading ->
        null != call || true == loading
    }
    /**
     * Starts with the last saved username and an empty password. The email and password properties
     * read and write this same object, so the request sends whatever the fields hold at submit
     * time.
     */
    private val loginRequest = LILoginRequest(
            appPreferences.savedUsername.get() ?: "",
            ""
    )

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

    val isLoginIdle: Boolean get() = loginCall.value == null
    /**
     * Null if the package lookup throws, because runCatching catches the exception.
     */
    val versionName: String? = runCatching {
        with(application) { packageManager.getPackageInfo(packageName, 0).versionName }
    }.getOrNull()

    /**
     * Attempts to sign in with the account specified by the login request.
     * If there are form errors (missing fields), the
     * errors are presented and no actual login attempt is made.
     */
    @Synchronized
    fun attemptLogin(actionResId: Int = ViewIds.login): Boolean {
        // When the navigator has no activity, this returns false before any checks or state
        // changes.
        navigator.activity?.hideKeyboard() ?: return false
        // Only the login button id or the IME done action counts as a submit, and any other action
        // is reported as unhandled. A pending call counts as handled, so a repeated tap does not
        // send a second request.
        if (actionResId != ViewIds.login && actionResId != EditorInfo.IME_ACTION_DONE) {
            return false
        } else if (loginCall.value != null) {
            return true
        }

        // Reset errors.
        usernameErrorId.set(null)
        passwordErrorId.set(null)

        // Both fields are checked before deciding, so both errors can show at the same time.
        var cancel = false

        if (!isPasswordNotEmpty(password)) {
            passwordErrorId.set(StringResources.error_invalid_password)
            cancel = true
        }

        if (!isUsernameNotEmpty(email)) {
            usernameErrorId.set(StringResources.error_invalid_username)
            cancel = true
        }

        if (!cancel) {
            // The username is saved before the request is sent, so it is prefilled next time
            // whatever the login outcome.
            appPreferences.savedUsername.set(email)
            SelveLixApplication.applicationInjector().registerPushy()
            // If the provider yields no repository, loginCall stays null.
            loginCall.value = baseService.get()?.login(loginRequest)
            activityNavigator.refreshOptionsMenu()
            // Without a call there is nothing to enqueue, so the error path runs at once and
            // resets loginCall and the menu.
            loginCall.value?.enqueue(LoginCallback()) ?: showLoginError()
        }

        // True means the action was consumed, even when validation failed and nothing was sent.
        return true
    }

    /**
     * Same as attemptLogin called with the login button id.
     */
    fun attemptLoginDefault(): Boolean = attemptLogin(ViewIds.login)

    fun openSignUp() {
        activityNavigator.openSignUp()
    }

    /**
     * The loader manager calls this after initLoader in loadEmailSuggestions. The id and args are
     * not used to build the query.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val cursorLoader = CursorLoader(
                getApplication<Application>(),
                // Retrieve data rows for the device user's 'profile' contact.
                Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI,
                        ContactsContract.Contacts.Data.CONTENT_DIRECTORY),
                ContactsEmailQuery.PROJECTION,

                // Select only email addresses.
                ContactsContract.Contacts.Data.MIMETYPE + " = ?", arrayOf(ContactsContract.CommonDataKinds.Email
                .CONTENT_ITEM_TYPE),

                // Show primary email addresses first. Note that there won't be
                // a primary email address if the user hasn't specified one.
                ContactsContract.Contacts.Data.IS_PRIMARY + " DESC"
        )

        return cursorLoader
    }

    /**
     * Collects the address column from every row. An empty cursor yields an empty list, because
     * moveToFirst fails and isAfterLast is already true.
     */
    override fun onLoadFinished(cursorLoader: Loader<Cursor>, cursor: Cursor) {
        val emails = ArrayList<String>()
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            emails.add(cursor.getString(ContactsEmailQuery.ADDRESS))
            cursor.moveToNext()
        }

        setEmailSuggestions(emails)
    }

    override fun onLoaderReset(cursorLoader: Loader<Cursor>) {}

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Demo mode is read from a boolean resource when the screen is created.
        isDemoMode.value = getApplication<Application>().resources.getBoolean(BoolIds.config_demo_mode)
        // The null branch exists only to make the when over a nullable Boolean exhaustive.
        when (isDemoMode.value) {
            false -> {
                loadEmailSuggestions()
                activityNavigator.showLoginFragment()
            }
            null -> {}
            true -> {
                EcLog.info("Demo mode")
                // Runs on the main dispatcher so LiveData values can be set directly. Only the
                // network call moves to IO.
                demoInfoJob = CoroutineScope(Dispatchers.Main).launch {
                    isLoading.value = true
                    try {
                        // A missing body or an empty list is thrown as no response. It then lands
                        // in the generic catch below, which shows a toast and goes back.
                        withContext(Dispatchers.IO) { demoService.getDemoInfo() }.body()?.takeIf {
                            it.size > 0
                        }?.run {
                            // Clicking a demo entry saves its region and host, picks the app
                            // locale from the region text, fills in the credentials and logs in.
                            demoInfo.value = DemoInfoAdapter(this) {
                                EcLog.info("OnClick: $it")
                                if (null == it) return@DemoInfoAdapter
                                sdk.saveCompany(it.region, it.host, null)
                                // The checks run in order, so the first matching region pattern
                                // wins and any other region gets English.
                                when {
                                    it.region.contains("中国") -> appPreferences.appLocale.set(Locale.SIMPLIFIED_CHINESE)
                                    it.region.contains("(香港|台灣)".toRegex()) -> appPreferences.appLocale.set(Locale.TRADITIONAL_CHINESE)
                                    it.region.contains("日本") -> appPreferences.appLocale.set(Locale.JAPANESE)
                                    else -> appPreferences.appLocale.set(Locale.ENGLISH)
                                }
                                email = it.user
                                password = it.password
                                attemptLogin()
                            }
                        } ?: throw NullPointerException("Demo API no response")
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so that cancelling from onDestroy ends the
                        // coroutine instead of showing the error toast.
                        throw e
                    } catch (e: Exception) {
                        Toast.makeText(getApplication<Application>(), StringResources.error_connection_failed, Toast.LENGTH_LONG).show()
                        navigator.goBack()
                    }
                    // Not reached on cancellation, because the rethrow skips it.
                    isLoading.value = false
                }
            }
        }

    }

    override fun onDestroy() {
        // Cancelled before the base teardown so the demo fetch cannot set values or navigate after
        // the screen is destroyed.
        demoInfoJob?.cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ViewIds.action_change_server -> {
                navigator.openSetupPage()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
            grantResults: IntArray) {
        // Only a single granted result for this request code starts the load. loadEmailSuggestions
        // checks the grant again before querying.
        if (requestCode == REQUEST_READ_CONTACTS
                && grantResults.size == 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadEmailSuggestions()
        }
    }

    private fun setEmailSuggestions(list: List<String>) {
        emailSuggestions.set(list)
    }

    /**
     * Runs when no call could be created. Demo mode shows a long toast and goes back; otherwise a
     * short toast leaves the user on the form to retry.
     */
    private fun showLoginError() {
        loginCall.value = null
        activityNavigator.refreshOptionsMenu()
        when (isDemoMode.value) {
            true -> {
                EcLog.debug("Demo login failed")
                Toast.makeText(getApplication<Application>(), StringResources.error_service_not_available, Toast.LENGTH_LONG)
                        .show()
                navigator.goBack()
            }
            else -> {
                messenger.showToast(StringResources.error_service_not_available, Toast.LENGTH_SHORT)
            }
        }
    }

    private fun isPasswordNotEmpty(password: String?): Boolean {
        // Null and empty both fail, while a whitespace-only password passes.
        return (password?.length ?: 0) > 0
    }

    private fun isUsernameNotEmpty(username: String): Boolean {
        return username.isNotEmpty()
    }

    /**
     * Returns true only when permission is already granted. Otherwise it either sets the rationale
     * text for the view or asks for permission directly, and loading then waits for
     * onRequestPermissionsResult.
     */
    private fun checkContactsPermission(): Boolean {
        val readContacts = messenger.checkSelfPermission(Manifest.permission.READ_CONTACTS)
        if (readContacts != PackageManager.PERMISSION_GRANTED) {
            if (messenger.shouldShowRationale(Manifest.permission.READ_CONTACTS)) {
                permissionRationaleId.set(StringResources.permission_rationale)
            } else {
                messenger.requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), REQUEST_READ_CONTACTS)
            }
            return false
        }
        return true
    }

    private fun loadEmailSuggestions() {
        if (!checkContactsPermission()) {
            return
        }

        // Uses loader id 0. initLoader reuses an existing loader with that id instead of starting
        // a new query.
        loaderManager.get()?.initLoader(0, Bundle.EMPTY, this)
    }

    private interface ContactsEmailQuery {
        companion object {
            /**
             * Column order matters here, because ADDRESS is the index of the address column in
             * this projection.
             */
            val PROJECTION = arrayOf(
                    // Pull out the first Email address
                    ContactsContract.CommonDataKinds.Email.ADDRESS,

                    // And so you know whether it's primary
                    ContactsContract.CommonDataKinds.Email.IS_PRIMARY
            )
            const val ADDRESS = 0
        }
    }

    companion object {
        /**
         * onRequestPermissionsResult compares against this code to recognise the contacts request.
         */
        private const val REQUEST_READ_CONTACTS = 1000
    }


    /**
     * Maps the ResponseCallback outcome categories to screen state. In normal mode each outcome
     * sets loginCall back to null, so attemptLogin accepts a new submit.
     */
    inner class LoginCallback : ResponseCallback<LILoginResponse>(messenger) {

        override fun handleHttpError(code: Int, response: Response<LILoginResponse>) {
            loginCall.value = null
            activityNavigator.refreshOptionsMenu()
        }

        override fun handleUnauthorized(response: Response<LILoginResponse>) {
            if (isDemoMode.value == true) {
                EcLog.debug("Demo login failed")
                Toast.makeText(getApplication<Application>(), StringResources.error_connection_failed, Toast.LENGTH_LONG)
                        .show()
                navigator.goBack()
                return
            }
            loginCall.value = null
            // An unauthorized response is shown as an incorrect-password error on the password
            // field.
            passwordErrorId.set(StringResources.error_incorrect_password)
            activityNavigator.refreshOptionsMenu()
        }

        override fun handleSuccess(call: Call<LILoginResponse>,
                response: Response<LILoginResponse>) {
            loginCall.value = null
            val loginResponse = response.body()
            val jwt = loginResponse?.JWT
            // A success response without a usable token is treated the same as a wrong password.
            if (jwt.isNullOrBlank()) {
                EcLog.debug("Empty JWT response!")
                passwordErrorId.set(StringResources.error_incorrect_password)
                activityNavigator.refreshOptionsMenu()
            } else {
                // With a token, auto logout is scheduled, the login screen is closed and the main
                // page is opened, in that order.
                getApplication<SelveLixApplication>().scheduleAutoLogout()
                navigator.goBack()
                navigator.openMainPage()
            }
        }

        override fun handleFailure(call: Call<LILoginResponse>, t: Throwable) {
            if (isDemoMode.value == true) {
                EcLog.debug("Demo login failed")
                Toast.makeText(getApplication<Application>(), StringResources.error_connection_failed, Toast.LENGTH_LONG)
                        .show()
                navigator.goBack()
                return
            }
            loginCall.value = null
            activityNavigator.refreshOptionsMenu()
        }
    }
}
