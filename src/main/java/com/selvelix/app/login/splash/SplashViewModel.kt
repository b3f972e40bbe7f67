package com.selvelix.app.login.splash

import com.selvelix.app.SelveLixApplication
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.navigation.QrScanNavigator
import com.selvelix.login.lib.LoginSdk
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse
import io.reactivex.Observable
import javax.inject.Provider

internal class SplashViewModel(
        application: SelveLixApplication,
        private val sdk: LoginSdk,
        initWorkObservable: Provider<Observable<LIVersionCheckResponse>>,
        private val navigator: QrScanNavigator,
        private val defaultEndpoint: dagger.Lazy<String>,
        private val appPreferences: AppPreferences
) : BaseSplashViewModel(application, sdk, initWorkObservable, navigator, defaultEndpoint) {

    /**
     * Runs after the init work completes with no update, or from the version dialog callback.
     * The back stack is cleared before the initial page opens.
     */
    override fun startNextActivity() {
        navigator.clearBackStack()
        navigator.openInitialPage(appPreferences, sdk)
    }
}
