/*
 * Takes a PDF URL from the launching intent's "Url" extra, keeps the file in a local cache and
 * publishes a FileProvider content URI through fileUri for the screen to display. onCreate checks
 * the URL and cache path, then checkCacheAndLoad either reuses the cached file while the server's
 * max-age has not run out since the file was last modified, or hands off to downloadPdf. Both
 * paths show a loading indicator through messenger and hide it when they finish. A missing URL or
 * a failed download shows a toast and finishes the screen through navigator.
 */
package com.selvelix.app.pdf

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.StringResources
import com.selvelix.app.navigation.QrScanNavigator
import com.selvelix.login.lib.api.webcontent.WebContentService
import com.selvelix.login.lib.util.externalCacheDir
import com.selvelix.login.lib.util.fileProviderAuthority
import com.belritec.support.activity.ActivityHelper
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.extension.showLoading
import com.belritec.util.EcLog
import java.io.File
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PdfViewModel(
    app: SelveLixApplication,
    activity: PdfActivity,
    private val navigator: QrScanNavigator,
    private val messenger: ActivityHelper,
    private val webContentService: WebContentService?,
): BaseViewModel(
    app
) {
    /**
     * Held weakly, so this reference does not keep the activity from being garbage collected.
     */
    private val activityRef: WeakReference<Activity> = WeakReference(activity)

    /**
     * Stays null until a cached or downloaded file is ready, then holds the content URI for
     * cacheFile.
     */
    val fileUri: MutableLiveData<Uri?> = MutableLiveData(null)

    private val pdfUrl: String? = activity.intent?.getStringExtra("Url")
    /**
     * The name comes from String.hashCode of the URL, so the same URL maps to the same file on
     * every launch, and two URLs with equal hash codes map to the same file.
     */
    private val cacheFileName: String? = pdfUrl?.let { it.hashCode().toString() + ".pdf" }
    private val cacheDir: File? =
        cacheFileName?.let { app.externalCacheDir("pdf") }
    private val cacheFile: File? = cacheFileName?.let { File(cacheDir, it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pdfUrl = pdfUrl
        if (pdfUrl != null) {
            val cacheFile = cacheFile
            // A missing cache path ends the screen with the same generic message as a missing URL.
            if (cacheFile != null) {
                checkCacheAndLoad(pdfUrl, cacheFile)
            } else {
                EcLog.error("No pdfUrl. Finish.")
                Toast.makeText(
                    getApplication<Application>(),
                    StringResources.unknown,
                    Toast.LENGTH_LONG,
                ).show()
                navigator.finish()
            }
        } else {
            EcLog.error("No pdfUrl. Finish.")
            Toast.makeText(
                getApplication<Application>(),
                StringResources.unknown,
                Toast.LENGTH_LONG,
            ).show()
            navigator.finish()
        }
    }

    private fun checkCacheAndLoad(pdfUrl: String, cacheFile: File) {
        EcLog.debug("Check cached PDF: $cacheFile")

        val app = getApplication<Application>()

        // With no cached file there is nothing to check against the server, so it goes straight to
        // a download.
        if (!cacheFile.isFile()) {
            downloadPdf(pdfUrl, cacheFile)
            return
        }

        viewModelScope.launch {
            messenger.showLoading()

            // review exist file and its cache control
            val cacheHeaderLeftSecond = withContext(Dispatchers.IO) {
                // The header is parsed as in this example: with "public, max-age=3600" and a file
                // modified 600 seconds ago, 3600 − 600 = 3000 is left and the cached file is
                // reused. At 4000 seconds the result is negative, which gives null. A missing
                // header, a missing max-age or a non-numeric value also gives null.
                val connection = URL(pdfUrl).openConnection()
                try {
                    connection.getHeaderField("cache-control")
                        ?.split(",")
                        ?.map { cache -> cache.trim().split("=") }
                        ?.firstOrNull { cache ->
                            cache.size == 2
                                    && cache[0].equals(other = "max-age", ignoreCase = true)
                        }
                        ?.let { maxAgeDef -> maxAgeDef[1] }
                        ?.toLongOrNull()
                        ?.minus(Date().time.minus(cacheFile.lastModified()).div(1000L))
                        ?.takeIf { left -> left > 0L }
                        ?.also { left ->
                            EcLog.info("Cached PDF is still valid. Left second: $left")
                            // postValue is used because this block runs on the IO dispatcher, not
                            // the main thread.
                            fileUri.postValue(
                                FileProvider.getUriForFile(
                                    app,
                                    app.fileProviderAuthority(),
                                    cacheFile
                                )
                            )
                        }
                } finally {
                    (connection as? HttpURLConnection)?.disconnect()
                }
            }
            // A non-null result means the URI has already been posted, so only the loader is
            // hidden here.
            if (cacheHeaderLeftSecond != null) {
                messenger.hideLoading()
            } else {
                EcLog.info("Cached PDF is expired")
                // downloadPdf starts its own coroutine and hides the loader when it finishes.
                downloadPdf(pdfUrl, cacheFile)
            }
        }
    }

    private fun downloadPdf(pdfUrl: String, cacheFile: File) {
        val app = getApplication<Application>()

        viewModelScope.launch {
            messenger.showLoading()

            // This is true only when the service exists and its deferred result is true, so a null
            // service counts as a failed download.
            val success = withContext(Dispatchers.IO) {
                webContentService?.downloadFileAsync(
                    pdfUrl,
                    cacheFile,
                )?.await() == true
            }
            if (success) {
                // This runs back on the viewModelScope dispatcher, so the value is set directly.
                fileUri.value = FileProvider.getUriForFile(
                    app,
                    app.fileProviderAuthority(),
                    cacheFile
                )
            } else {
                Toast.makeText(
                    app,
                    app.getString(StringResources.error_download_media, "PDF"),
                    Toast.LENGTH_LONG,
                ).show()
                navigator.finish()
            }
            // The loader is hidden on both outcomes, including after finish has been requested.
            messenger.hideLoading()
        }
    }

    internal companion object
}
