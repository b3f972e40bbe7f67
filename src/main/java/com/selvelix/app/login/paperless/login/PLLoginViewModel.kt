/*
 * View model for the QR login fragment. It exposes the app's version name and forwards QR results
 * and the continue action to the app navigator.
 */
package com.selvelix.app.login.paperless.login

import com.selvelix.app.SelveLixApplication
import com.selvelix.app.navigation.AppNavigator
import com.belritec.support.ui.BaseViewModel
import java.util.HashMap

class PLLoginViewModel(
        application: SelveLixApplication,
        private val navigator: AppNavigator
) : BaseViewModel(application) {
    /**
     * runCatching turns a failed package lookup into a null version name instead of an exception.
     */
    val versionName: String? = runCatching {
        application.packageManager.getPackageInfo(application.packageName, 0)
    }.getOrNull()?.versionName

    fun handleQrData(rawQRData: String, loginParams: HashMap<*, *>) {
        navigator.openPaperlessMain(rawQRData, loginParams)
    }

    fun continueLogin() {
        navigator.scanQrCode()
    }
}
