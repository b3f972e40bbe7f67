/*
 * Splash view model that keeps the base splash flow and changes only the step that leaves the
 * screen.
 */
package com.selvelix.app.login.paperless.splash

import com.selvelix.app.SelveLixApplication
import com.selvelix.app.login.splash.BaseSplashViewModel
import com.selvelix.app.navigation.QrScanNavigator
import com.selvelix.login.lib.LoginSdk
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse
import dagger.Lazy

class PLSplashViewModel(
    application: SelveLixApplication,
    sdk: LoginSdk,
    initWorkObservable: javax.inject.Provider<io.reactivex.Observable<LIVersionCheckResponse>>,
    private val navigator: QrScanNavigator,
    private val defaultEndpoint: Lazy<String>
) : BaseSplashViewModel(application, sdk, initWorkObservable, navigator, defaultEndpoint) {

    /**
     * The splash screen is closed through the navigator before the login page is opened, so it
     * does not stay in the back stack.
     */
    override fun startNextActivity() {
        navigator.finish()
        navigator.openPlLoginPage()
    }
}
