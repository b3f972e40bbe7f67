/*
 * Hosts the paperless web page in a WebView and bridges it to native features: barcode scanning,
 * photo capture with optional compression, file picking and readings from Bluetooth sensors.
 * Native results come back through onActivityResult or BLE listeners and are handed to the page by
 * calling named global JavaScript functions on the WebView. The page calls into native code
 * through the jsInteraction object, and the shared state in RocketJSInteraction and WebViewSetup
 * carries the captured file, photo index, camera URI and file callback between the call and its
 * result. In onCreate the listeners are wired and permissions and Bluetooth are requested before
 * the WebView is configured, and onDestroy releases jsInteraction.
 */
package com.selvelix.app.login.paperless.main

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.zxing.integration.android.IntentIntegrator
import com.selvelix.app.BoolIds
import com.selvelix.app.LayoutIds
import com.selvelix.app.StringResources
import com.selvelix.app.ViewIds
import com.selvelix.app.binding.PaperlessMainBinding
import com.selvelix.app.ble.BLEServiceBinder
import com.selvelix.app.login.activity.WebViewActivity
import com.selvelix.app.login.paperless.main.dialog.PLLogoutDialogFragment
import com.selvelix.app.login.webview.WebViewSetup
import com.belritec.support.activity.BaseActivity
import com.belritec.util.EcLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import id.zelory.compressor.Compressor
import org.json.JSONObject
import java.io.IOException
import java.util.Locale

class PLMainActivity : BaseActivity<PaperlessMainBinding>() {

    companion object {
        /**
         * Splits a URL into groups for the scheme with its "://", the host, an optional ":port",
         * an optional single slash and the rest of the URL.
         */
        internal val urlPattern = Regex("([a-zA-Z]+://)([^/:]+)(:[0-9]*)?(/?)(.*)")
    }

    override lateinit var dataBinder: PLMainActivityDataBinder

    /**
     * Set before onCreate runs, because onCreate assigns its callbacks and registers it on the
     * WebView without any check.
     */
    internal lateinit var jsInteraction: RocketJSInteraction

    override val layoutId: Int
        get() = LayoutIds.activity_pl_main

    override val coordinatorLayoutId: Int?
        get() = ViewIds.coordinator_layout

    /**
     * A PDF URL is never shown here: it is handed to the navigator's PDF page and this activity
     * finishes. Otherwise the binding observes this lifecycle and gets the view model.
     */
    override fun bindView(dataBinding: PaperlessMainBinding, savedInstanceState: Bundle?) {
        if (dataBinder.loadedUrl.get()?.endsWith(".pdf", true) == true) {
            EcLog.error("Load PDF: ${dataBinder.loadedUrl.get()}")
            dataBinder.navigator.openPdfPage(dataBinder.loadedUrl.get()!!)
            finish()
        } else {
            dataBinding.lifecycleOwner = this
            dataBinding.setViewModel(dataBinder)
        }
    }

    /**
     * Each request code has its own result path, and each path ends by calling a JavaScript
     * function or a WebView callback, or by showing a message. Any other code falls through to the
     * base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            IntentIntegrator.REQUEST_CODE -> {
                // Camera scan result.
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) return
                    // If parsing yields null, the page is not called.
                    IntentIntegrator.parseActivityResult(requestCode, resultCode, data)?.let { result ->
                        EcLog.error("Scan code : [${result.formatName}] ${result.contents}")
                        // Pass to JS, quoting the scanned text as a JS string literal.
                        val js = "OpenCameraCallback(${JSONObject.quote(result.contents)});"
                        EcLog.error("JS call : ${js}")
                        findViewById<WebView?>(ViewIds.web_paperless)?.evaluateJavascript(js, null)
                    }
                } else {
                    showMessage(getString(StringResources.msg_cancelled), Snackbar.LENGTH_SHORT)
                }
            }
            WebViewActivity.REQUEST_CAPTURE -> {
                // Camera photo capture.
                if (resultCode == Activity.RESULT_OK) {
                    // Runs only if a file was recorded for the capture and it still exists as a
                    // regular file. Otherwise the page gets no callback.
                    RocketJSInteraction.lastCapturedFile?.takeIf {it.isFile }?.also { file ->
                        // Compress if needed.
                        val self = this@PLMainActivity
                        CoroutineScope(Dispatchers.Main).launch {
                            // Only indices 2 to 5 trigger compression, so null or any other index
                            // sends the original file.
                            val photoIndex = RocketJSInteraction.capturedPhotoIndex?.takeIf { it in 2..5 }
                            // The quality steps down with the index: 2 gives 80, 3 gives 60, 4
                            // gives 40 and 5 gives 20. Compression runs on the IO dispatcher while
                            // a progress indicator is shown.
                            val compressResult = if (photoIndex != null) {
                                self.showProgress()
                                withContext(Dispatchers.IO) {
                                    try {
                                        Compressor(self).setQuality(
                                            when (photoIndex) {
                                                3 -> 60
                                                4 -> 40
                                                5 -> 20
                                                else -> 80
                                            }
                                        ).compressToFile(file)
                                    } catch (e: IOException) {
                                        // If compression throws an IOException, the result is null
                                        // and the page falls back to the uncompressed file.
                                        null
                                    }
                                }
                            } else {
                                null
                            }

                            val targetFile = compressResult ?: file
                            // Runs on both branches, even when showProgress was never called.
                            self.hideProgress()

                            val js = "CapturePhotoCallback('${targetFile.absolutePath}');"
                            EcLog.error("JS call : ${js}")
                            // Reset last captured file.
                            RocketJSInteraction.lastCapturedFile = null
                            // Pass to JS.
                            findViewById<WebView?>(ViewIds.web_paperless)?.evaluateJavascript(js, null)
                        }
                    }
                }
            }
            WebViewActivity.REQUEST_ENABLE_BT -> {
                // Bluetooth request.
                if (resultCode == Activity.RESULT_CANCELED) {
                    // Shown only when the user declines the prompt that onCreate opens to enable
                    // Bluetooth.
                    Toast.makeText(this, StringResources.error_no_bluetooth, Toast.LENGTH_SHORT).show()
                }
            }
            WebViewActivity.REQUEST_FILE -> {
                // Picking file.
                val results = if (resultCode == RESULT_OK) {
                    // A non-null data URI means the user picked an existing item. Otherwise the
                    // URI stored for a camera shot is used and then cleared, so it is not reused
                    // on a later pick.
                    if (data?.data != null) {
                        // If there is a data, then selected from camera film roll.
                        arrayOf(data.data!!)
                    } else {
                        // Otherwise taken from camera.
                        WebViewSetup.cameraUri?.let { uri ->
                            WebViewSetup.cameraUri = null
                            arrayOf(uri)
                        }
                    }
                } else {
                    // A cancelled pick, or a camera path with no stored URI, passes null, which
                    // tells the WebView that no file was chosen.
                    null
                }
                // The callback is called once and then cleared, so the next file input on the page
                // starts with a fresh callback.
                WebViewSetup.filePathCallback?.onReceiveValue(results)
                WebViewSetup.filePathCallback = null
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The WebView's own history is not popped here. The page's androidOnBack() decides what to do,
     * and the logout dialog appears only when there is no history.
     */
    override fun onBackPressed() {
        // If web page can go back, let the page handle it.
        if (findViewById<WebView?>(ViewIds.web_paperless)?.canGoBack() == true) {
            // Notify the page.
            findViewById<WebView?>(ViewIds.web_paperless)?.loadUrl("javascript:androidOnBack()")
        } else {
            // Otherwise, show the dialog.
            PLLogoutDialogFragment().show(supportFragmentManager, null)
        }
    }

    /**
     * The order is: wire the BLE listeners, request permissions, ask to enable Bluetooth, then
     * configure the WebView and expose jsInteraction to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This resource flag decides whether location permission is requested and whether
        // Bluetooth is checked.
        val enableBle = resources.getBoolean(BoolIds.config_enable_ble)

        // Assign BLE service callback
        jsInteraction.weightCallback = object: BLEServiceBinder.ResultListener {
            // Locale.US keeps a dot as the decimal separator, so the call is valid JavaScript. A
            // reading of 72.5 becomes OnWeightRead(72.500000);.
            override fun onReading(v: Double) {
                // Pass to web
                findViewById<WebView?>(ViewIds.web_paperless)?.also { webView ->
                    val js = "OnWeightRead(%f);".format(Locale.US, v)
                    webView.evaluateJavascript(js, null)
                }
            }
        }
        jsInteraction.thermometerCallback = object: BLEServiceBinder.ResultListener {
            override fun onReading(v: Double) {
                findViewById<WebView?>(ViewIds.web_paperless)?.also { webView ->
                    val js = "OnTemperatureRead(%f);".format(Locale.US, v)
                    webView.evaluateJavascript(js, null)
                }
            }
        }
        jsInteraction.bbqCallback = object: BLEServiceBinder.ResultListener {
            override fun onReading(v: Double) {
                findViewById<WebView?>(ViewIds.web_paperless)?.also { webView ->
                    val js = "OnBbqTemperatureRead(%f);".format(Locale.US, v)
                    webView.evaluateJavascript(js, null)
                }
            }
        }
        jsInteraction.pendingCallback = object: BLEServiceBinder.ResultListener {
            // Starts at -1.0, so the first real battery reading always differs and is passed on.
            private var lastBatteryLevel = -1.0
            override fun onReading(v: Double) {
                // Repeated identical levels are dropped, so the page is called only when the level
                // changes.
                if (lastBatteryLevel == v) return
                else lastBatteryLevel = v
                findViewById<WebView?>(ViewIds.web_paperless)?.also { webView ->
                    val js = "OnBbqBatteryRead(%f);".format(Locale.US, v)
                    webView.evaluateJavascript(js, null)
                }
            }
        }

        // Request camera (and, with BLE, location) permissions
        var needPermissions = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
        // Location is added to the check only when BLE is enabled. One missing permission is
        // enough to request the whole set.
        if (enableBle) {
            needPermissions = needPermissions || ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        }
        // The request asks for camera, plus location when BLE is enabled, even if some of them are
        // already granted. The answer arrives in onRequestPermissionsResult under
        // REQUEST_PERMISSION_ID.
        if (needPermissions) {
            ActivityCompat.requestPermissions(
                this,
                ArrayList<String>().apply {
                    add(Manifest.permission.CAMERA)
                    if (enableBle) {
                        add(Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                }.toTypedArray(),
                WebViewActivity.REQUEST_PERMISSION_ID
            )
        }

        // Init BLE
        if (enableBle) {
            // If there is no Bluetooth manager or adapter, enabled is false and the user is still
            // asked to turn Bluetooth on.
            val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
            val bluetoothAdapter = bluetoothManager?.adapter
            val enabled = bluetoothAdapter?.isEnabled ?: false
            if (!enabled) {
                startActivityForResult(
                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                    WebViewActivity.REQUEST_ENABLE_BT
                )
            }
        }

        // Init WebView
        findViewById<WebView?>(ViewIds.web_paperless)?.also { webView ->
            with(webView.settings) {
                databaseEnabled = true
                domStorageEnabled = true
                // File access stays on, but pages loaded from file URLs cannot read other file
                // URLs or any other origin.
                allowFileAccess = true
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                allowContentAccess = true
                javaScriptCanOpenWindowsAutomatically = true
                // Every load bypasses the HTTP cache, so the page always fetches fresh content.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            // The page reaches the native bridge as the global object RocketJSInteraction. It is
            // registered before any URL is loaded in this method.
            webView.addJavascriptInterface(jsInteraction, "RocketJSInteraction")
        }
    }

    override fun onPause() {
        super.onPause()
        // Skipped while finishing. If a PDF is showing, leaving the screen goes through
        // onBackPressed, so the page is told to go back or the logout dialog appears.
        if (!isFinishing) {
            findViewById<WebView>(ViewIds.web_paperless)?.url?.also { url ->
                if (url.endsWith(".pdf", true)) {
                    // If current loaded URL is PDF, then perform back.
                    onBackPressed()
                }
            }
        }
    }

    override fun onDestroy() {
        // Released before the base teardown, while the activity is still intact.
        jsInteraction.release()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // A missing or denied first result closes the screen. On a grant, the file picker is
            // opened with 0 as its second argument.
            WebViewActivity.REQUEST_FILE_CHOOSER -> {
                // Storage permission.
                if (grantResults.getOrNull(0) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, StringResources.error_no_storage_permission, Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    WebViewSetup.showFilePicker(this, 0)
                }
            }
            WebViewActivity.REQUEST_PERMISSION_ID -> {
                // Camera (and location) permissions.
                if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
                    // An empty result array means the request was interrupted. It counts as a
                    // denial, like any single refused permission, and the activity finishes.
                    Toast.makeText(this, StringResources.error_no_permission, Toast.LENGTH_LONG).show()
                    finish()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
