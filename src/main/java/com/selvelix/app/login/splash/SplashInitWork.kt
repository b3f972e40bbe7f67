/*
 * Acts as the init work behind the splash observable, extending the version-check source. On
 * subscribe it records the start time. On completion, if no download is available, it fetches the
 * supported language list, sorts it and saves it to preferences. It then pads the run so at least
 * 500 ms pass before the superclass completes the emitter. SplashModule subscribes it on the io
 * scheduler, so the network call and the sleep stay off the main thread.
 */
package com.selvelix.app.login.splash

import com.selvelix.app.SelveLixApplication
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.login.app.VersionCheckSource
import com.selvelix.login.lib.LoginSdk
import com.selvelix.login.lib.api.download.DownloadRepository
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse
import com.selvelix.login.lib.api.mes.MesService
import com.belritec.util.EcLog
import io.reactivex.ObservableEmitter
import java.util.Date
import javax.inject.Provider

open class SplashInitWork(
        application: SelveLixApplication,
        sdk: LoginSdk,
        auth: Provider<String>,
        private val mesApi: MesService?,
        private val appPreferences: AppPreferences,
        downloadApi: DownloadRepository?
) : VersionCheckSource(application, sdk, auth, downloadApi) {
    /**
     * Epoch milliseconds of the latest subscribe; complete reads it to work out the remaining
     * delay.
     */
    private var lastStartTime: Long = 0

    @Throws(InterruptedException::class)
    override fun subscribe(emitter: ObservableEmitter<LIVersionCheckResponse>) {
        lastStartTime = Date().time
        super.subscribe(emitter)
    }

    @Throws(InterruptedException::class)
    override fun complete(emitter: ObservableEmitter<LIVersionCheckResponse>) {
        // downloadAvailable is inherited; the language list is fetched only when it is false.
        if (!downloadAvailable.get()) {
            try {
                // A null service, response body or list skips the save. Any exception is
                // swallowed, so completion still goes ahead.
                mesApi?.langList?.execute()?.body()?.also {
                    it.sort()
                    EcLog.info("Supported lang : $it")
                    appPreferences.saveLangs(it)
                }
            } catch (ex: Exception) {
                // Ignored
            }
        }
        // Wait until at least 500 ms have passed since subscription
        (500L - (Date().time - lastStartTime)).also {
            // For example, completing 320 ms after subscribe sleeps for 180 ms. Completing after
            // 700 ms gives -200, so there is no sleep.
            if (it > 0) Thread.sleep(it)
        }

        super.complete(emitter)
    }

    companion object {}
}
