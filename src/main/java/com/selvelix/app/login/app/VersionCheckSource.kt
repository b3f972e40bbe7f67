/*
 * Runs an update check as an RxJava source: on subscription it deletes leftover update APKs from
 * the external cache, then, if the SDK reports authentication, fetches the latest version and
 * emits it at most once before completing.
 */
package com.selvelix.app.login.app

import androidx.databinding.ObservableBoolean
import com.selvelix.app.SelveLixApplication
import com.selvelix.login.lib.LoginSdk
import com.selvelix.login.lib.api.download.DownloadRepository
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse
import com.belritec.util.EcLog

open class VersionCheckSource(private val application: SelveLixApplication, private val sdk: LoginSdk, private val auth: javax.inject.Provider<String>, private val downloadService: DownloadRepository?) : io.reactivex.ObservableOnSubscribe<LIVersionCheckResponse> {
    private val _downloadAvailable = ObservableBoolean(false)

    protected val downloadAvailable: ObservableBoolean
        get() = _downloadAvailable

    /**
     * Subclasses can override this to change how the stream ends.
     */
    protected open fun complete(emitter: io.reactivex.ObservableEmitter<LIVersionCheckResponse>) {
        emitter.onComplete()
    }

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<LIVersionCheckResponse>) {
        try {
            // Any failure from the token provider is ignored so cleanup and the check still run.
            auth.get()
        } catch (ex: Exception) {
        }
        // Clear downloaded update APKs
        application.externalCacheDir?.listFiles()?.run {
            forEach { file ->
                if (file.isFile && file.absolutePath.endsWith("_update.apk")) {
                    if (file.delete()) {
                        EcLog.info("Deleted ${file.absolutePath}")
                    }
                }
            }
        }
        // Checking if there's update
        var available: LIVersionCheckResponse? = null
        if (sdk.authFlag.get()) {
            try {
                // A response counts only with a non-blank version and a non-empty download URL;
                // otherwise nothing is emitted.
                available = downloadService?.checkVersionUpdate()?.execute()?.body()?.takeIf {
                    !it.version.isNullOrBlank() && !it.downloadUrl.isNullOrEmpty()
                }
                if (available != null) {
                    _downloadAvailable.set(true)
                    emitter.onNext(available)
                }
            } catch (ex: Exception) {
            }
        }
        // Reached on every path, so the terminal step from complete runs even after a failed
        // request or when the SDK is not authenticated.
        complete(emitter)
    }
}
