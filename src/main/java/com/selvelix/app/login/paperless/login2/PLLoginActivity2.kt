/*
 * Second login activity: a data-bound page whose handler is the injected PaperlessLoginViewModel.
 * Unless the SDK reports demo push as enabled, creating the activity shows the input fragment. It
 * also attaches four logging BLE listeners to the JS bridge and exposes that bridge to the
 * background WebView. Back navigation and the change-server menu item are allowed only while the
 * view model reports the user as logged out. The bridge is released before the activity is torn
 * down.
 */
package com.selvelix.app.login.paperless.login2

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.webkit.WebView
import com.google.zxing.integration.android.IntentIntegrator
import com.selvelix.app.AnimIds
import com.selvelix.app.LayoutIds
import com.selvelix.app.ViewIds
import com.selvelix.app.binding.WebPageBinding
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.login.paperless.main.RocketJSInteraction
import com.selvelix.login.lib.LoginSdk
import com.belritec.support.activity.DataBindingActivity
import com.belritec.util.EcLog
import dagger.Lazy
import javax.inject.Inject

/**
 * Hosts the second login form over a WebView. The WebView receives BLE readings through
 * RocketJSInteraction.
 */
class PLLoginActivity2 : DataBindingActivity<WebPageBinding>() {
    @Inject
    override lateinit var dataBinder: PaperlessLoginViewModel
    @Inject
    lateinit var lazyNavigator: Lazy<PLLoginActivity2Navigator>
    @Inject
    lateinit var sdk: LoginSdk
    @Inject
    lateinit var jsInteraction: RocketJSInteraction
    @Inject
    lateinit var appPreferences: AppPreferences

    override val layoutId: Int
        get() = LayoutIds.activity_pl_login_2

    override val enterAnimation: Int?
        get() = AnimIds.fade_in
    override val exitAnimation: Int?
        get() = AnimIds.fade_out

    override val toolbarId: Int?
        get() = ViewIds.toolbar

    override fun bindView(dataBinding: WebPageBinding, savedInstanceState: Bundle?) {
        dataBinding.setLifecycleOwner(this)
        dataBinding.setHandler(dataBinder)
    }

    /**
     * Results with the ZXing request code are handled here and never passed to super. Any other
     * code goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            dataBinder.handleQrResult(requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * While the view model does not report the user as logged out, back presses are only logged,
     * so the screen stays open.
     */
    override fun onBackPressed() {
        if (dataBinder.isLoggedOut) super.onBackPressed()
        else EcLog.debug("Login loading not allow back.")
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // This runs each time the menu is prepared, so the change-server item follows isLoggedOut.
        // The navigator's refreshOptionsMenu triggers it again. If the item is missing, nothing
        // changes.
        menu?.findItem(ViewIds.action_change_server)?.isVisible = dataBinder.isLoggedOut
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle("")

        // When the demo push check passes, only a log line is written. No input fragment is shown,
        // and the WebView gets no bridge and no listeners.
        if (sdk.isDemoPushyEnabled(appPreferences.isChinaPhone)) EcLog.info("Logged in")
        else {
            lazyNavigator.get()?.showInputFragment()

            // Set listener for BLE devices
            jsInteraction.weightCallback = PLLoginActivity2WeightListener()
            jsInteraction.thermometerCallback = PLLoginActivity2TemperatureListener()
            jsInteraction.bbqCallback = PLLoginActivity2BbqTemperatureListener()
            jsInteraction.pendingCallback = PLLoginActivity2BbqBatteryListener()

            // Register JS interaction to get BLE data
            findViewById<WebView>(ViewIds.web_view_bg)?.run {
                // Turns on DOM storage, file and content access, and windows opened by scripts.
                // Pages loaded from file URLs are still kept from reading other files or other
                // origins.
                with(settings) {
                    domStorageEnabled = true
                    allowFileAccess = true
                    allowFileAccessFromFileURLs = false
                    allowContentAccess = true
                    allowUniversalAccessFromFileURLs = false
                    javaScriptCanOpenWindowsAutomatically = true
                }
                // Registers the bridge under the global name RocketJSInteraction. Page scripts see
                // it only in pages loaded after this call.
                addJavascriptInterface(jsInteraction, "RocketJSInteraction")
            }
        }
    }

    /**
     * Releases the bridge before the base teardown. This also runs on the demo path, where no
     * listeners were attached.
     */
    override fun onDestroy() {
        jsInteraction.release()
        super.onDestroy()
    }
}
