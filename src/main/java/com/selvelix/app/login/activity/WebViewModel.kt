/*
 * Holds the state of a web view screen: a URL, a query-string map and a cookie flag, all read from
 * the launching intent's extras, with saved state filling the gaps in onCreate. When the flag is
 * set, onCreate takes the stored login response and clears all cookies. It then writes session
 * cookies scoped to the formatted URL. If no stored response exists, it shows an error message
 * instead.
 */
package com.selvelix.app.login.activity

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import androidx.databinding.ObservableBoolean
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.StringResources
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.login.paperless.main.PLMainHelper
import com.selvelix.app.navigation.QrScanNavigator
import com.selvelix.login.lib.LoginSdk
import com.selvelix.login.lib.api.dto.LILoginResponse
import com.selvelix.login.lib.pref.CompanyPreferences
import com.belritec.support.activity.ActivityHelper
import com.belritec.support.ui.BaseViewModel
import com.belritec.util.EcLog
import java.lang.ref.WeakReference

class WebViewModel(application: SelveLixApplication,
                   sdk: LoginSdk,
                   private val messenger: ActivityHelper,
                   private val appPreferences: AppPreferences,
                   private val loginPreferences: CompanyPreferences?,
                   webViewActivity: WebViewActivity,
                   val navigator: QrScanNavigator
) : BaseViewModel(application) {

    /**
     * Holds the activity weakly, so this reference alone does not keep the activity from being
     * garbage collected.
     */
    val activityRef: WeakReference<Activity> = WeakReference(webViewActivity)

    val loading: ObservableBoolean = sdk.statusFlag

    var url : String? = webViewActivity.intent?.getStringExtra("Url")
        private set

    var queryStringMap : HashMap<*, *>? = webViewActivity.intent?.getSerializableExtra("QueryStringMap") as? HashMap<*, *>
        private set

    /**
     * The comparison with true makes a missing intent give false instead of null.
     */
    var insertSessionCookies : Boolean = webViewActivity.intent?.getBooleanExtra("InsertSessionCookies", false) == true
        private set

    private fun formatUrl(): String {
        val originalUrl = this.url
        // Every match of the pattern is replaced by its first and second capture groups, and any
        // text outside the matches stays as it is.
        return PLMainHelper.baseUrlPattern.replace(originalUrl ?: "", "$1$2")
    }

    private fun insertCookie(manager: CookieManager, url: String, cookie: String) {
        EcLog.error("Insert Cookie - ${cookie.substringBefore('=')}")
        manager.setCookie(url, cookie)
        // Local pages also get the cookie on the root path
        if(url.startsWith("file://")) manager.setCookie("/", cookie)
    }

    private fun setSessionCookies(loginResponse: LILoginResponse) {
        CookieSyncManager.createInstance(getApplication())
        val cookieManager = CookieManager.getInstance()

        // Sets, in order, the rdt session cookie if present (it only logs a warning if absent),
        // then jwt, lang and android_id, each as a name=value string on the formatted URL.
        val action = {
            val url = formatUrl()
            loginResponse.getRdtSessionCookie()?.toString()?.let { insertCookie(cookieManager, url, it) } ?: EcLog.warn("No rdt session cookie")
            insertCookie(cookieManager, url, "jwt=${loginResponse.JWT}")
            insertCookie(cookieManager, url, "lang=${appPreferences.currentLang?.lang}")
            insertCookie(cookieManager, url, "android_id=${Settings.Secure.getString(getApplication<SelveLixApplication>().contentResolver, Settings.Secure.ANDROID_ID)}")
        }

        // Both branches clear every cookie before inserting, so only the cookies from action
        // remain. They differ only in how the store is persisted: flush from Lollipop on, and
        // CookieSyncManager sync before that.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookie()
            action()
            cookieManager.flush()
        } else {
            cookieManager.removeAllCookie()
            action()
            CookieSyncManager.getInstance().sync()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Intent extras win, and saved state only fills the values the intent did not supply.
        if (url == null) url = savedInstanceState?.getString("Url", null)
        if (queryStringMap == null) queryStringMap = savedInstanceState?.getSerializable("QueryStringMap") as? HashMap<*, *>
        // Unlike the other two values, a saved flag overrides the intent's value whenever its key
        // is present.
        insertSessionCookies =
                if (savedInstanceState?.containsKey("InsertSessionCookies") == true) {
                    savedInstanceState.getBoolean("InsertSessionCookies", false)
                } else {
                    insertSessionCookies
                }
        super.onCreate(savedInstanceState)
        if (insertSessionCookies) {
            // Cookies are written only after super.onCreate and only when the flag is set. With no
            // preferences or no stored response, an error message is shown instead.
            loginPreferences?.getLoginResponse()?.let { setSessionCookies(it) } ?: messenger.showMessage(StringResources.error_unknown_error, 0)
        }
    }
}
