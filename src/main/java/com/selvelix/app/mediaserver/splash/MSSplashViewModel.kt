package com.selvelix.app.mediaserver.splash

import com.selvelix.app.SelveLixApplication
import com.selvelix.app.login.splash.BaseSplashViewModel
import com.selvelix.app.navigation.QrScanNavigator
import com.selvelix.login.lib.LoginSdk
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse
import dagger.Lazy
import io.reactivex.Observable
import javax.inject.Provider

class MSSplashViewModel(
    application: SelveLixApplication,
    sdk: LoginSdk,
    initWorkObservable: Provider<Observable<LIVersionCheckResponse>>,
    private val navigator: QrScanNavigator,
    defaultEndpoint: Lazy<String>
) : BaseSplashViewModel(application, sdk, initWorkObservable, navigator, defaultEndpoint) {

    /** The media server login page opens in a new task, so Back does not return to the splash. */
    override fun startNextActivity() {
        navigator.openMsLoginPage()
    }
}
