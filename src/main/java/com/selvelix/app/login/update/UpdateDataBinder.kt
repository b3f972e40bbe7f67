/*
 * Downloads an update APK and hands it to the system installer, publishing progress to the
 * dialog's bindings and to a status-bar notification. onViewAttached starts the work.
 * DownloadEmitter executes the Retrofit call synchronously on an IO thread, and copyStream writes
 * the body to apkPath, calling updateProgress after each chunk. Completion or error is delivered
 * on the main thread. downloadCall is non-null only while a download is in flight, so re-attaching
 * the view does not start a second one. Notification id 100 is shared by every notify and cancel
 * call.
 */
package com.selvelix.app.login.update

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.StringResources
import com.selvelix.app.navigation.FragmentNavigator
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse
import com.selvelix.login.lib.api.download.DownloadRepository
import com.selvelix.login.lib.util.fileProviderAuthority
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.ui.Messenger
import com.belritec.util.EcLog
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Date
import javax.inject.Provider
import okhttp3.ResponseBody
import retrofit2.Call

class UpdateDataBinder(application: SelveLixApplication,
                       fragment: NewVersionDialogFragment,
                       private val downloadServiceProvider: Provider<DownloadRepository>,
                       private val navigator: FragmentNavigator,
                       private val messenger: Messenger,
                       private val notificationManager: NotificationManagerCompat,
                       private val notificationBuilder: NotificationCompat.Builder?
) : BaseViewModel(application) {

    val versionResponse = fragment.arguments?.getParcelable<LIVersionCheckResponse>(NewVersionDialogFragment.key)

    /**
     * Computed once. It uses the external cache if available and the internal cache otherwise;
     * e.g. version 2.1.0 gives <cache>/2.1.0_update.apk, and a missing version gives
     * <cache>/_update.apk.
     */
    private val apkPath by lazy {
        "${(application.externalCacheDir ?: application.cacheDir).absolutePath}${File.separator}${versionResponse?.version?:""}_update.apk"
    }

    /**
     * True until a content length is known. After that, progress runs on a 0–10000 scale; while
     * true, it holds the raw byte count.
     */
    val indeterminate = ObservableBoolean(true)
    val progress = ObservableInt(0)
    val maxProgress = ObservableInt(10000)
    val statusText = ObservableField<String>("")
    private val downloadCall = ObservableField<Call<ResponseBody>>()

    private fun installApk(context: Context, updateApk: File) {
        try {
            messenger.hideProgress()
            navigator.dismissDialog()
            // FLAG_ACTIVITY_NEW_TASK is required because the context passed in is the application
            // rather than an activity. The read grant lets the installer open the FileProvider
            // content URI.
            Intent(Intent.ACTION_INSTALL_PACKAGE).apply {
                val uri = FileProvider.getUriForFile(context, context.fileProviderAuthority(), updateApk)
                setDataAndType(uri, "application/vnd.android.package-archive")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)

                context.startActivity(this)
            }

        } catch (ex: Exception) {
            val errorMessage = "Error on install : ${updateApk.absolutePath}"
            messenger.showMessage(StringResources.error_failed_to_update, Toast.LENGTH_LONG)
            messenger.hideProgress()
        }
    }

    private fun onDownloadError(e: Throwable) {
        // Clearing the call lets a later view attach start a fresh download.
        downloadCall.set(null)
        notificationManager.cancel(100)
        messenger.showMessage(StringResources.error_download_failed, Toast.LENGTH_LONG)
        messenger.hideProgress()
        navigator.dismissDialog()
    }

    /**
     * The emitter never emits items, so progress reaches the UI through updateProgress instead.
     */
    private fun onDownloadNext(value: Long?) {
    }
    
    private var lastProgressTime = 0L

    /**
     * Installs, through the application context, the file that copyStream just finished writing.
     */
    private fun onDownloadComplete() {
        downloadCall.set(null)
        notificationManager.cancel(100)
        messenger.hideProgress()
        installApk(getApplication(), File(apkPath))
    }

    private fun reportMissingUrl() {
        EcLog.info("No download URL!")
        messenger.showMessage(StringResources.error_no_update_url, Toast.LENGTH_LONG)
        messenger.hideProgress()
        onNoUrl?.invoke()
    }

    /**
     * Called from copyStream on the IO thread, so the bindings and the notification are updated
     * off the main thread.
     */
    fun updateProgress(value: Long) {
        // Determinate example: 4567 → 456.7 → 456 → "45.6%", truncated to one decimal.
        // Indeterminate shows the bytes received so far, e.g. "81920/?".
        val progressStr = if (indeterminate.get()) "$value/?"
            else "${(value.toDouble() / 10000 * 1000).toInt() / 10.0}%"

        progress.set(value.toInt())
        statusText.set(getApplication<Application>().getString(StringResources.download_in_progress_with_status, progressStr))

        val nowTime = Date().time
        // Throttles notification updates to one per 400 ms. lastProgressTime starts at 0, so the
        // first call always posts.
        if (nowTime - lastProgressTime > 400) {
            lastProgressTime = Date().time
            
            notificationBuilder?.also {builder ->
                builder.setProgress(10000, value.toInt(), indeterminate.get())
                builder.setContentText(statusText.get())
                notificationManager.notify(100, builder.build())
            }
        }
    }


    companion object {

        private fun copyStream(file: File, body: ResponseBody, emitter: ObservableEmitter<Long>, dataBinder: UpdateDataBinder) {
            var input: InputStream? = null
            var output: OutputStream? = null
            try {
                val buf = ByteArray(8192)
                val contentLen = body.contentLength()
                // With a known length, the bar switches to determinate and resets to 0. A length
                // of 0 or -1 (unknown) leaves it indeterminate.
                if (contentLen > 0) {
                    dataBinder.indeterminate.set(false)
                    dataBinder.updateProgress(0L)
                }
                var count = 0L
                input = body.byteStream()
                // Overwrites any earlier file at this path.
                output = FileOutputStream(file, false)
                while (true) {
                    val len = input!!.read(buf)
                    if (len == -1) break
                    output!!.write(buf, 0, len)
                    count += len.toLong()
                    if (contentLen > 0)
                        // Scales bytes to 0–10000, e.g. 2,500 of 10,000 bytes gives 2500.
                        dataBinder.updateProgress((count.toDouble()/contentLen*10000).toLong())
                    else dataBinder.updateProgress(count)
                }
                EcLog.debug("Finished download")
                output.flush()
                // Read or write exceptions skip this step and propagate to DownloadEmitter, which
                // reports them through onError. Exceptions from closing the streams are ignored.
                emitter.onComplete()
            } finally {
                try {
                    output?.close()
                } catch (ignored: IOException) {
                }
                try {
                    input?.close()
                } catch (ignored: IOException) {
                }
            }
        }
    }

    private var onNoUrl: (() -> Unit)? = null
    /**
     * Stores the listener that reportMissingUrl invokes; nothing else calls it.
     */
    fun setOnFinished(listener: (() -> Unit)?) {
        onNoUrl = listener
    }


    override fun onViewAttached(view: View, savedInstanceState: Bundle?) {
        super.onViewAttached(view, savedInstanceState)
        statusText.set(getApplication<Application>().getString(StringResources.download_in_progress))
        // also returns the URL itself, so reportMissingUrl runs only when the response or its
        // downloadUrl is null, not when a call is already in flight.
        versionResponse?.downloadUrl?.also { downloadUrl ->
            if (downloadCall.get() == null) {
                downloadCall.set(downloadServiceProvider.get()?.downloadFile(downloadUrl))
                downloadCall.get()?.also { placeDownloadCall ->
                    notificationBuilder?.also { builder ->
                        builder.setProgress(10000, 0, indeterminate.get())
                        notificationManager.notify(100, builder.build())
                    }

                    val downloadApkPath = File(apkPath)
                    Observable.create(DownloadEmitter(placeDownloadCall, downloadApkPath, this@UpdateDataBinder))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::onDownloadNext, ::onDownloadError, ::onDownloadComplete)
                }
            }
        } ?: reportMissingUrl()
    }

    private class DownloadEmitter(private val downloadApkCall: Call<ResponseBody>,
                                  private val downloadPath: File,
                                  private val dataBinder: UpdateDataBinder
    ) : ObservableOnSubscribe<Long> {

        override fun subscribe(emitter: ObservableEmitter<Long>) {
            try {
                val response = downloadApkCall.execute()
                // Only 2xx statuses are copied. A 2xx response with no body, any other status, and
                // any thrown exception are all passed to onError.
                if (response.code() / 100 == 2) {
                    response.body()?.also {
                        copyStream(downloadPath, it, emitter, dataBinder)
                    } ?: emitter.onError(NullPointerException("No response body!"))
                } else {
                    EcLog.info("Download update HTTP error : ${response.code()}")
                    emitter.onError(IOException("Error on access the download page! ${response.code()}"))
                }
            } catch (ex: Exception) {
                emitter.onError(ex)
            }
        }
    }

}
