/*
 * Sets up WebViews with a chrome client and a web view client, kept per WebView in weak maps so
 * repeated setup calls reuse and update the same instances. The chrome client drives an optional
 * progress bar and answers page file-chooser requests, either with an in-app multi-file picker
 * dialog or with a system chooser started for result. The pending ValueCallback lives in the
 * shared filePathCallback and is answered and cleared by whichever path completes the request. The
 * web view client forwards page events to listeners, injects back-arrow JavaScript after each
 * load, reacts to SSL errors, opens PDF links in PdfActivity, and turns navigation to an earlier
 * history entry into back steps.
 */
package com.selvelix.app.login.webview

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebBackForwardList
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.content.FileProvider

import com.google.android.material.snackbar.Snackbar
import com.selvelix.app.StringResources
import com.selvelix.app.camera.CameraActivity
import com.selvelix.app.login.activity.WebViewActivity
import com.selvelix.app.pdf.PdfActivity
import com.selvelix.login.lib.util.fileProviderAuthority
import com.belritec.support.view.showSnackbar
import com.belritec.util.EcLog

import java.io.File
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.util.WeakHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WebViewSetup {
    /**
     * Weak keys let a WebView be collected once nothing else holds it, which drops its clients
     * with it.
     */
    private val chromeClients = WeakHashMap<WebView, FileChooserChromeClient>()
    private val webViewClients = WeakHashMap<WebView, BindingWebViewClient>()
    /**
     * Set by onShowFileChooser and cleared by the picker's selection, cancel and dismiss handlers.
     * WebView does not show another chooser until the pending callback has been answered, even
     * with null.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Set to the FileProvider URI of a new temporary photo file each time the single-file chooser
     * is opened.
     */
    var cameraUri: Uri? = null

    /**
     * Sets up the web view so that the app will support file-choosing and showing the loading progress.
     * @param webView The web view to configure on.
     * @param activity The activity used to launch the file chooser.
     * @param ignoreSslErrors When `true`, ignore all SSL errors and continue loading the SSL web page.
     * @param progressBar The progress bar to use when page loading.
     * @param pageStartListener Notified when a page starts loading.
     * @param pageFinishListener Notified when a page finishes loading.
     */
    @JvmStatic
    fun setupWebView(
            webView: WebView,
            activity: Activity?,
            ignoreSslErrors: Boolean,
            progressBar: ProgressBar?,
            pageStartListener: PageStartListener?,
            pageFinishListener: PageFinishListener?,
    ) {
        // Reuses the client already bound to this WebView. The activity is only captured when the
        // client is first created, so a later call with a different activity keeps the first one.
        val chromeClient = chromeClients[webView] ?: FileChooserChromeClient(activity, progressBar).also {
            EcLog.verbose("Created ChromeClient for $webView")
            chromeClients[webView] = it
        }
        val client = webViewClients[webView] ?: BindingWebViewClient(
                ignoreSslErrors, progressBar, pageStartListener, pageFinishListener).also {
            EcLog.verbose("Created WebViewClient for $webView")
            webViewClients[webView] = it
        }
        // Assigned even on reuse, so the latest progress bar, SSL flag and listeners replace the
        // values the clients were built with.
        chromeClient.progressBar = progressBar
        client.apply {
            this.progressBar = progressBar
            this.ignoreSslErrors = ignoreSslErrors
            this.pageStartListener = pageStartListener
            this.pageFinishListener = pageFinishListener
        }
        webView.apply {
            webChromeClient = chromeClient
            webViewClient = client
        }
    }

    /**
     * Synchronized on the object so overlapping requests are serialized. Any picker still showing
     * is dismissed first, so only one dialog is open at a time.
     */
    @Synchronized
    fun showFilePicker(context: Context, mode: Int) {
        filePickerDialogRef?.get().also {
            if (it != null && it.isShowing) it.dismiss()
        }
        // Reset so that this dialog's cancel and dismiss handlers send null unless its own
        // selection listener stores files.
        selectedUris = null
        val properties = com.github.angads25.filepicker.model.DialogProperties().apply {
            // The caller's mode is passed straight to the dialog properties. onShowFileChooser
            // passes 1 for a multi-select request.
            selection_mode = mode
            selection_type = 0
        }
        com.github.angads25.filepicker.view.FilePickerDialog(context, properties).apply {
            setTitle("Select a File")
            setPositiveBtnName("Select")
            setNegativeBtnName("Cancel")
            setDialogSelectionListener { files ->
                val uriList: MutableList<Uri> = mutableListOf()
                for (str in files) {
                    var filePath = File(str).absolutePath
                    // Convert it to URI format.
                    if (!filePath.startsWith("file://")) filePath = "file://$filePath"
                    EcLog.verbose("file path: $filePath")
                    val uri = Uri.parse(filePath)
                    EcLog.verbose("file uri: $uri")
                    uriList.add(uri)
                }
                // The page callback gets the URIs first. selectedUris keeps them because the
                // cancel or dismiss listener may run afterwards, and nulling filePathCallback
                // keeps those listeners from answering a second time.
                val uris = uriList.toTypedArray()
                filePathCallback?.onReceiveValue(uris)
                selectedUris = uris
                filePathCallback = null
            }
            setOnCancelListener { onPickerCancelled(it) }
            setOnDismissListener { onPickerDismissed(it) }
            show()
            // Only a weak reference is kept, and it is stored after show() so the next
            // showFilePicker call can close this dialog.
            filePickerDialogRef = WeakReference(this)
        }
    }

    @Volatile private var filePickerDialogRef: WeakReference<com.github.angads25.filepicker.view.FilePickerDialog>? = null

    /**
     * Answers a still-pending callback with the stored selection if it is non-empty, otherwise
     * with null, so the page's file input is released. In both cases the callback is cleared.
     */
    private fun onPickerCancelled(di: DialogInterface) {
        selectedUris?.apply {
            if (isNotEmpty()) {
                filePathCallback?.onReceiveValue(selectedUris)
                filePathCallback = null
                return
            }
        }
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
    }

    /**
     * Follows the same rule as the cancel handler. After a selection the callback is already null,
     * so only a dismissal without a selection sends null.
     */
    private fun onPickerDismissed(di: DialogInterface) {
        selectedUris?.apply {
            if (isNotEmpty()) {
                filePathCallback?.onReceiveValue(selectedUris)
                filePathCallback = null
                return
            }
        }
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
    }


    /**
     * Holds the last selection of the current dialog and stays null until files are picked.
     */
    @Volatile private var selectedUris: Array<Uri>? = null

    /**
     * Holds the activity and the progress bar only weakly, so this client does not keep them
     * alive.
     */
    class FileChooserChromeClient(
            activity: Activity?,
            progressBar: ProgressBar?) : WebChromeClient() {
        private val activityRef = if (activity == null) null else WeakReference(activity)
        private var progressBarRef = WeakReference(progressBar)

        var progressBar: ProgressBar?
            get() = progressBarRef.get()
            set(value) {
                progressBarRef = WeakReference(value)
            }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            progressBar?.also {
                // Progress below 100 shows the bar at that value, and 100 hides it. For example,
                // 40 shows the bar at 40, while 100 sets it to GONE.
                val show = newProgress < 100
                it.visibility = if (show) View.VISIBLE else View.GONE
                it.progress = newProgress
            }
        }

        @Synchronized
        override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
                                       fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
            // Any callback left from an earlier request is answered with null before it is
            // replaced, because only one can be stored.
            WebViewSetup.filePathCallback?.onReceiveValue(null)
            WebViewSetup.filePathCallback = filePathCallback
            val types = fileChooserParams.acceptTypes.filter { it.isNotBlank() }
            val keywords = if (types.size == 1) types[0] else "*/*"
            // A multi-select request uses the in-app picker, which answers the callback itself. A
            // single-select request goes to a system chooser started with REQUEST_FILE.
            if (fileChooserParams.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
                showFilePicker(webView.context, 1)
                return true
            } else {
                activityRef?.get()?.also { activity ->
                    val contentIntent = Intent(Intent.ACTION_GET_CONTENT).apply { type = keywords }
                    val galleryIntent = Intent(Intent.ACTION_PICK).apply { type = keywords }
                    // A new temporary JPEG is created in the public pictures directory on every
                    // single-select request. createTempFile throws IOException if the file cannot
                    // be made.
                    val photoFile = File.createTempFile(
                            "PaperlessPhoto",
                            ".jpg",
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    )
                    // The page-facing URI comes from the app's FileProvider authority, while
                    // CameraActivity receives the File object itself as EXTRA_OUTPUT.
                    cameraUri = FileProvider.getUriForFile(
                            activity,
                            activity.fileProviderAuthority(),
                            photoFile)
                    val cameraIntent = Intent(activity, CameraActivity::class.java)
                            .putExtra(MediaStore.EXTRA_OUTPUT, photoFile)
                    // The chooser lists GET_CONTENT targets, and EXTRA_INITIAL_INTENTS adds the
                    // gallery pick and the camera activity as extra choices.
                    val chooser = Intent.createChooser(contentIntent, activity.getString(StringResources.choose_button_label)).apply {
                        putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(
                                galleryIntent,
                                cameraIntent
                        ))
                    }
                    activity.startActivityForResult(chooser, WebViewActivity.REQUEST_FILE)
                    return true
                }
            }
            // With no live activity the request is declined. Returning false tells WebView that no
            // chooser was shown, and the stored callback is dropped without being answered.
            WebViewSetup.filePathCallback = null
            return false
        }
    }

    /**
     * Its listeners, SSL flag and progress bar are mutable so setupWebView can update a reused
     * instance. errorMessage and snackbarAnchor are only set through setupPdfBindingClient.
     */
    class BindingWebViewClient(
            ignoreSslErrors: Boolean = false,
            progressBar: ProgressBar? = null,
            pageStartListener: PageStartListener? = null,
            pageFinishListener: PageFinishListener? = null,
    ) : WebViewClient() {
        var errorMessage: String? = null
        var snackbarAnchor: View? = null
        var pageStartListener: PageStartListener? = pageStartListener
        var pageFinishListener: PageFinishListener? = pageFinishListener

        var ignoreSslErrors = ignoreSslErrors

        private var progressBarRef = WeakReference(progressBar)

        var progressBar: ProgressBar?
            get() = progressBarRef.get()
            set(value) {
                progressBarRef = WeakReference(value)
            }

        override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
            super.onPageStarted(view, url, bitmap)
            EcLog.verbose("onPageStarted: $url")
            pageStartListener?.onPageStarted2(view, url, bitmap)
            // The bar restarts at 0 here. onProgressChanged then raises it and hides it at 100.
            progressBar?.also {
                it.visibility = View.VISIBLE
                it.progress = 0
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            EcLog.verbose("onPageFinished: $url")
            // The finish listener runs before the bar is hidden, the back check is made and the
            // script is injected.
            pageFinishListener?.onPageFinished2(view, url)
            progressBar?.also {
                it.visibility = View.GONE
            }
            // Looks two entries back here. With history A, B, A and the current entry A, the
            // WebView goes back twice to the first A instead of keeping a duplicate.
            goBackIfUrlMatches(view, url, 2)
            var onclickJs = ""
            var inner = ""
            // When there is history, every icon with either back-arrow class gets an empty
            // onclick, and arrows tagged android-app by an earlier load are removed first.
            if (view.canGoBack()) {
                inner += String.format("element.onclick = %s;", "\"\"")
                onclickJs += "Array.from(document.getElementsByClassName(\"fas fa-chevron-left pointer\")).forEach(element => { $inner });"
                inner = ""
                inner += String.format("element.onclick = %s;", "\"\"")
                onclickJs += "\nArray.from(document.getElementsByClassName(\"fas fa-arrow-left pointer\")).forEach(element => { $inner });"
                onclickJs = "Array.from(document.getElementsByClassName(\"fas fa-arrow-left pointer android-app\")).forEach(element=>element.remove());$onclickJs"
            } else {
                inner += String.format("element.onclick = %s;", "function() { RocketJSInteraction.OnBack(); }")
                onclickJs += "Array.from(document.getElementsByClassName(\"fas fa-chevron-left pointer\")).forEach(element => { $inner });"
                inner = ""
                inner += String.format("element.onclick = %s;", "function() { RocketJSInteraction.OnBack(); }")
                onclickJs += "\nArray.from(document.getElementsByClassName(\"fas fa-arrow-left pointer\")).forEach(element => { $inner });"
                onclickJs = "if (document.getElementsByClassName(\"fas fa-arrow-left pointer\").length == 0) Array.from(document.getElementsByClassName(\"header-items left\")).forEach(element=>{\n" +
                        "var para = document.createElement(\"i\");\n" +
                        "para.style.marginRight=\"15px\";\n" +
                        "para.className=\"fas fa-arrow-left pointer android-app\";\n" +
                        "element.prepend(para);\n" +
                        "});$onclickJs"
            }
            EcLog.verbose("set onclickJs: $onclickJs")
            // The script is injected after every finished load, including one that the back step
            // above is already replacing, and no result callback is used.
            view.evaluateJavascript(onclickJs, null)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // A failed load hides the bar at once.
            progressBar?.also {
                it.visibility = View.GONE
            }
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest?, response: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, response)
            progressBar?.also {
                it.visibility = View.GONE
            }
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError?) {
            progressBar?.also {
                it.visibility = View.GONE
            }
            // proceed() continues the load despite the certificate error. Otherwise the message is
            // shown, and the base class call cancels the load.
            if (ignoreSslErrors) handler?.proceed()
            else {
                // A Snackbar on the anchor is used when there is an anchor and showSnackbar
                // returns one. In every other case a long toast carries the message instead.
                snackbarAnchor.also {
                    var notShow = true
                    if (it != null) {
                        it.showSnackbar(errorMessage ?: "", Snackbar.LENGTH_INDEFINITE)?.apply {
                            show()
                            notShow = false
                        }
                    }
                    if (notShow) showErrorToast(view, this)
                }
                super.onReceivedSslError(view, handler, error)
            }
        }

        private fun showErrorToast(view: WebView, client: BindingWebViewClient) {
            view.context?.also { Toast.makeText(it, client.errorMessage ?: "", Toast.LENGTH_LONG).show() }
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val context = view.context
            // The PDF check runs in a coroutine and does not hold up the return value below.
            tryToHandlePdfUrl(context, url)
            return when {
                // A link to the immediately previous page becomes one back step instead of a new
                // history entry. Any other URL goes to the base class, which lets the WebView load
                // it.
                goBackIfUrlMatches(view, url) -> true
                else -> super.shouldOverrideUrlLoading(view, url)
            }
        }

        private fun tryToHandlePdfUrl(context: Context, url: String) {
            // Launched on a new Main-dispatcher scope. The content type is read on the IO
            // dispatcher, and any Throwable, such as from a malformed URL or a network error,
            // counts as not a PDF.
            CoroutineScope(Dispatchers.Main).launch {
                val isPdf = try {
                    withContext(Dispatchers.IO) {
                        // A request is opened just to read the Content-Type header, and the
                        // connection is disconnected even if that read throws.
                        val connection = URL(url).openConnection()
                        val mime = try {
                            connection.contentType
                        } finally {
                            (connection as? HttpURLConnection)?.disconnect()
                        }
                        // The match ignores case, so Application/PDF counts as a PDF. A header
                        // with parameters, such as "application/pdf; charset=x", does not match,
                        // and a null type never matches.
                        mime.equals(
                                "application/pdf",
                                ignoreCase = true
                        )
                    }
                } catch (e: Throwable) {
                    false
                }
                if (isPdf) {
                    EcLog.verbose("Load PDF: $url")
                    // a context that is not an activity needs a new task to start the activity
                    val intent = Intent(context, PdfActivity::class.java).putExtra("Url", url)
                    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
        }

        // return true if do back
        private fun goBackIfUrlMatches(view: WebView, url: String, steps: Int = 1): Boolean {
            // Compares the entry `steps` places back with the target URL. At index 0 nothing is
            // compared. runCatching turns any failure from an index below 0, such as steps 2 at
            // index 1, into null, so no back step is taken.
            val backForwardList: WebBackForwardList = view.copyBackForwardList()
            val currentIndex = backForwardList.currentIndex
            val historyItem =
                    if (currentIndex > 0) backForwardList.runCatching { getItemAtIndex(currentIndex - steps) }.getOrNull()
                    else null
            historyItem?.also {
                if (it.url == url) {
                    EcLog.verbose("Going to back URL. Back instead")
                    // goBack is called `steps` times in a row, and true tells
                    // shouldOverrideUrlLoading that the navigation was handled.
                    repeat(steps) { view.goBack() }
                    return true
                }
            }
            return false
        }
    }

    interface PageStartListener {
        /**
         * Called from BindingWebViewClient.onPageStarted before the progress bar is reset.
         */
        fun onPageStarted2(view: WebView, url: String, bitmap: Bitmap?)
    }

    interface PageFinishListener {
        /**
         * Called from BindingWebViewClient.onPageFinished before the back check and the script
         * injection.
         */
        fun onPageFinished2(view: WebView, url: String)
    }

    @JvmStatic
    fun enableJavaScript(webView: WebView, enable: Boolean) {
        webView.settings.javaScriptEnabled = enable
    }

    /**
     * Sets the error message and the SnackBar anchor used when an SSL error is not ignored.
     * @param webView The web view to configure on.
     * @param fallbackErrorMessage The error message to show when [WebViewClient.onReceivedSslError] triggered and does not ignore.
     * @param snackbarAnchor The view to anchor the SnackBar for notification.
     */
    @JvmStatic
    fun setupPdfBindingClient(
            webView: WebView,
            fallbackErrorMessage: String?,
            snackbarAnchor: View?,
    ) {
        // Shares the map with setupWebView, so the two calls can come in either order and the
        // WebView still has a single client. A client created here starts with default settings
        // until setupWebView fills them in.
        val client = webViewClients[webView] ?: BindingWebViewClient().also {
            EcLog.verbose("Created WebViewClient for $webView")
            webViewClients[webView] = it
        }
        client.errorMessage = fallbackErrorMessage
        client.snackbarAnchor = snackbarAnchor
        // The client is assigned again even when it already exists, so the WebView uses it.
        webView.webViewClient = client
    }
}
