/*
 * Signs in with data from a scanned QR code, prepares the WebView cookie store and publishes the
 * URL the view should load. The QR payload comes from the launching intent or from saved state.
 * onStart runs the login on a background dispatcher, rewrites the cookies from the stored session
 * and then sets loadedUrl. loginResult marks a login in progress, so a repeated onStart does not
 * start a second one, and onDestroy cancels anything still pending.
 */
package com.selvelix.app.login.paperless.main

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.widget.Toast

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.selvelix.app.SelveLixApplication
import com.selvelix.app.StringResources
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.navigation.QrScanNavigator
import com.selvelix.login.lib.LoginSdk
import com.selvelix.login.lib.api.base.LoginRepository
import com.selvelix.login.lib.api.dto.DbsDBInfo
import com.selvelix.login.lib.api.dto.LILoginResponse
import com.selvelix.login.lib.pref.CompanyPreferences
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.activity.ActivityHelper
import com.belritec.util.EcLog

import javax.inject.Provider

import java.lang.ref.WeakReference
import java.net.HttpCookie

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

import retrofit2.Call

class PLMainActivityDataBinder(application: SelveLixApplication, activity: PLMainActivity,
                               sdk: LoginSdk,
                               private val dbsEndpoint: Provider<String>,
                               private val selectedDBInfo: Provider<DbsDBInfo>,
                               private val service:Provider<LoginRepository>,
                               private val appPreferences: AppPreferences,
                               private val loginPreferences:CompanyPreferences?,
                               private val messenger:ActivityHelper,
                               val navigator:QrScanNavigator): BaseViewModel(application){

    val activityRef = WeakReference<Activity>(activity)

    /**
     * This is the SDK's own observable instance, so the view sees its status changes directly.
     */
    val sdkAvailable: ObservableBoolean = sdk.statusFlag

    /**
     * Null until a login succeeds; once it is set, onStart does not start another login.
     */
    val loadedUrl = ObservableField<String?>()

    /**
     * Holds the pending login call while it runs and is reset to null when it finishes, which is
     * how onStart and onDestroy tell whether a login is in flight.
     */
    val loginResult = ObservableField<Call<LILoginResponse>?>()

    private var qrData:HashMap<Any, Any>? = null

    private var rawQrData:String? = null

    private var loginJob: Job? = null

    init {
        // Intent values win; onCreate uses saved state only for what the intent did not supply.
        qrData = activity.intent?.getSerializableExtra("QrData") as? HashMap<Any, Any>

        rawQrData = activity.intent?.getStringExtra("RawQrData")
    }

    private fun buildBaseUrl():String = PLMainHelper.baseUrlPattern.replace(dbsEndpoint.get()?:"", "$1$2/paperless/api")

    private fun buildLoadUrl():String{

        return try{

            val loadUrlBuilder = Uri.parse(buildBaseUrl()).buildUpon()

            //Load specific paperless db
            selectedDBInfo.get()?.let{
                // QR pairs are appended only when a database is selected; otherwise the bare base
                // URL is loaded.
                qrData?.let { data->

                    for(entry in data){
                        // Whole numbers stored as doubles lose their trailing zeros, so 3.0
                        // becomes 3, while 3.5 and non-numbers keep their toString form.
                        loadUrlBuilder.appendQueryParameter(entry.key.toString(),
                                (entry.value as? Number)?.toString()?.replace(Regex("\\.0+$"),"")
                                        ?: entry.value.toString())
                    }
                }
            }

            loadUrlBuilder.build().toString()

        }catch (e:Exception){
            // Any failure while building falls back to the raw endpoint, or to an empty string if
            // there is none.
            dbsEndpoint.get()?:""
        }
    }


    private fun insertCookie(cookieManager:CookieManager, baseUrl:String, data:String){
        // Log only the cookie name, never its value
        EcLog.error("Insert Cookie - ${data.substringBefore('=')}")
        cookieManager.setCookie(baseUrl, data)
        if(baseUrl.startsWith("file://")){
            cookieManager.setCookie("/", data)
        }
    }

    private fun setupCookies(rdtSessionCookie: HttpCookie){

        // createInstance must come before the CookieSyncManager.getInstance call in the
        // pre-Lollipop branch.
        CookieSyncManager.createInstance(getApplication<Application>())
        val cookieManager = CookieManager.getInstance()



        // Writes the session, lang and android_id cookies against the base URL; a null language
        // produces the literal text lang=null.
        val setCommonCookie:()->Unit = {
            buildBaseUrl().let { baseUrl->
                insertCookie(cookieManager, baseUrl, rdtSessionCookie.toString())


                // Insert language
                insertCookie(cookieManager, baseUrl, "lang=${appPreferences.currentLang?.lang}")

                // Insert android_id
                insertCookie(cookieManager, baseUrl, "android_id=${
                    Settings.Secure.getString(getApplication<Application>().contentResolver, Settings.Secure.ANDROID_ID)}"
                )
            }
        }

        // Null when no database is selected, in which case the AcctID and DBName cookies are not
        // written.
        val setDbInfoCookie:(()->Unit)? = selectedDBInfo.get()?.let{ dbInfo->

            {
                buildBaseUrl().let { baseUrl->
                    val domain = PLMainHelper.baseUrlPattern.replace(baseUrl, "$2")

                    insertCookie(cookieManager, baseUrl, "AcctID=${dbInfo.AcctID}; domain=$domain")
                    insertCookie(cookieManager, baseUrl, "DBName=${dbInfo.DBName}; domain=$domain")
                }

            }
        }

        // Both branches clear every stored cookie before writing, so nothing from an earlier
        // session survives. They differ only in how the writes are persisted.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            cookieManager.removeAllCookie()
            setCommonCookie()
            setDbInfoCookie?.invoke()
            cookieManager.flush()
        }else{
            cookieManager.removeAllCookie()
            setCommonCookie()
            setDbInfoCookie?.invoke()
            CookieSyncManager.getInstance().sync()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        qrData = qrData?: savedInstanceState?.getSerializable("QrData") as? HashMap<Any, Any>
        rawQrData = rawQrData?:savedInstanceState?.getString("RawQrData", null)
    }

    override fun onSaveInstanceState(outState: Bundle) {

        super.onSaveInstanceState(outState)

        // These are saved under the same keys the intent uses, so init and onCreate read them back
        // the same way.
        rawQrData?.let{ data->
            outState.putString("RawQrData", data)
        }

        qrData?.let { data->
            outState.putSerializable("QrData", data)
        }
    }

    override fun onStart() {
        super.onStart()
        when {
            // Nothing to do when a login is already running or a URL is already set.
            loginResult.get() != null -> {}

            !loadedUrl.get().isNullOrBlank() ->{}

            else->{

                messenger.showLoading()

                // A missing raw payload is sent as an empty string; a null repository leaves login
                // null, so execute is skipped.
                val login = service.get()?.loginWithJson(rawQrData ?: "")

                // Set before launching, so an onStart during the request sees it and does nothing.
                loginResult.set(login)

                loginJob = CoroutineScope(Dispatchers.Main).launch{
                    try{
                        withContext(Dispatchers.IO) {
                            // The returned response is not read here; the session cookie comes
                            // from loginPreferences, and if it is missing the thrown exception
                            // ends the attempt.
                            login?.execute()

                            setupCookies(loginPreferences?.getLoginResponse()?.getRdtSessionCookie()
                                    ?: throw NullPointerException("Failed to get session cookie"))
                        }

                        buildLoadUrl().let{
                            EcLog.error("loadUrl : $it")
                            loadedUrl.set(it)
                        }

                    }catch (e:Throwable){

                        // After cancellation the error is dropped, so a closed screen gets no
                        // toast or navigation.
                        if (!isActive) return@launch

                        Toast.makeText(getApplication<Application>(),
                                StringResources.error_failed_qr_login, Toast.LENGTH_LONG).show()

                        navigator.goBack()
                    }finally {
                        // Skipped when the job is cancelled. A successful run clears loginResult,
                        // and the non-empty loadedUrl then blocks a repeat login.
                        if (isActive) {
                            loginResult.set(null)
                            messenger.hideLoading()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // A login still running ends with the screen.
        loginResult.get()?.cancel()
        // Cancelling makes isActive false inside the job, so its catch and finally blocks skip all
        // UI work.
        loginJob?.cancel()
        super.onDestroy()
    }
}
