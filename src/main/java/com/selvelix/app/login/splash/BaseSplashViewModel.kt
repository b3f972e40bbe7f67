/*
 * Runs the splash flow for the view layer. On creation it stores a default company endpoint in the
 * SDK when none is authorised yet. On each start it subscribes to the init-work observable. If
 * that stream emits a version response, an update dialog is shown and the updateFound flag is set.
 * That flag blocks both navigation on completion and any later resubscription. Subclasses decide
 * where startNextActivity goes.
 */
package com.selvelix.app.login.splash

import android.os.Bundle
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.login.setup.SetupFragmentDataBinder
import com.selvelix.app.navigation.Navigator
import com.selvelix.login.lib.LoginSdk
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse
import com.belritec.support.ui.BaseViewModel
import com.belritec.util.EcLog
import io.reactivex.Observable
import javax.inject.Provider

abstract class BaseSplashViewModel(
        application: SelveLixApplication,
        private val sdk: LoginSdk,
        private val initWorkObservable: Provider<Observable<LIVersionCheckResponse>>,
        private val navigator: Navigator,
        private val defaultEndpoint: dagger.Lazy<String>
) : BaseViewModel(application) {
    /**
     * This flag is shared by onStart and the stream callbacks. Once it is true, it stays true for
     * the life of the view model.
     */
    private var updateFound = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeding only happens when authFlag is false and the endpoint is non-empty. Checking
        // authFlag again afterwards is the only way a failed save shows up, and a failure is only
        // logged.
        if (!sdk.authFlag.get() && defaultEndpoint.get()?.isNotEmpty() == true) {
            sdk.saveCompany(SetupFragmentDataBinder.defaultCompanyName(), defaultEndpoint.get(), null)
            if (!sdk.authFlag.get()) EcLog.warn("Failed to add default endpoint!")
        }
    }

    override fun onStart() {
        super.onStart()
        if (updateFound) return
        // The provider is asked for a new observable on every start that has not yet found an
        // update. The three lambdas route emission, error and completion.
        initWorkObservable.get().subscribe({ onVersionResponse(it) }, { onInitWorkError(it) }, { onInitWorkComplete() })
    }

    protected abstract fun startNextActivity()

    private fun onVersionResponse(response: LIVersionCheckResponse) {
        updateFound = true
        EcLog.verbose("new version found : ${response.version}")
        // After an update is found, navigation depends only on the dialog's callback.
        navigator.showVersionCheckDialog(response) { startNextActivity() }
    }

    /**
     * In RxJava an error ends the stream without calling onComplete, so startNextActivity is not
     * reached from this path.
     */
    private fun onInitWorkError(error: Throwable) {
        // Errors are ignored
    }

    private fun onInitWorkComplete() {
        if (updateFound) {
            EcLog.info("App is gonna update")
            return
        }
        // isInBackground comes from BaseViewModel; while it is true, this method returns without
        // navigating.
        if (isInBackground) {
            EcLog.info("App is in background. startNextActivity on next resume")
            return
        }
        startNextActivity()
    }
}
