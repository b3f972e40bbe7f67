/*
 * Splash view model for this variant. It reuses the base splash setup and overrides only
 * startNextActivity, which clears the navigator's back stack and opens the login page. The same
 * navigator is also handed to the base class.
 */
package com.selvelix.app.maxim.weight.splash

import com.selvelix.app.SelveLixApplication
import com.selvelix.app.login.splash.BaseSplashViewModel
import com.selvelix.app.navigation.QrScanNavigator
import com.selvelix.login.lib.LoginSdk
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse
import dagger.Lazy
import io.reactivex.Observable
import javax.inject.Provider

class MWSplashController(
    application: SelveLixApplication,
    sdk: LoginSdk,
    initWorkObservable: Provider<Observable<LIVersionCheckResponse>>,
    private val navigator: QrScanNavigator,
    defaultEndpoint: Lazy<String>
) : BaseSplashViewModel(application, sdk, initWorkObservable, navigator, defaultEndpoint) {

    override fun startNextActivity() {
        navigator.clearBackStack()
        navigator.openMwLoginPage()
    }

}
