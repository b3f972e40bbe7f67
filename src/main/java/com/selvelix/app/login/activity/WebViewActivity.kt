/*
 * Hosts a web page in a WebView and links it to native features: QR scanning, photo capture, file
 * picking and BLE sensor readings. Results reach the page as calls to named JavaScript functions
 * through evaluateJavascript. onCreate connects the reading listeners to jsInteraction, requests
 * camera permission (and location when BLE is configured), asks to turn on Bluetooth, sets up the
 * WebView and exposes jsInteraction under the name "RocketJSInteraction". Launched activities
 * report back through onActivityResult, keyed by the request codes in the companion object. Some
 * branches read static state on RocketJSInteraction and WebViewSetup and clear it after use.
 */
package com.selvelix.app.login.activity

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.zxing.integration.android.IntentIntegrator
import com.selvelix.app.BoolIds
import com.selvelix.app.LayoutIds
import com.selvelix.app.StringResources
import com.selvelix.app.ViewIds
import com.selvelix.app.ble.BLEServiceBinder
import com.selvelix.app.binding.LoginWebBinding
import com.selvelix.app.login.paperless.main.RocketJSInteraction
import com.selvelix.app.login.webview.WebViewSetup
import com.belritec.support.activity.BaseActivity
import com.belritec.util.EcLog
import id.zelory.compressor.Compressor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.IOException
import java.util.Locale

class WebViewActivity : BaseActivity<LoginWebBinding>() {

    override val layoutId: Int
        get() = LayoutIds.activity_web_view

    override val coordinatorLayoutId: Int
        get() = ViewIds.coordinator_layout

    /**
     * Holds the url, query map and cookie flag that onSaveInstanceState writes out under the KEY_
     * constants.
     */
    override lateinit var dataBinder: WebViewModel

    lateinit var jsInteraction: RocketJSInteraction

    override fun bindView(dataBinding: LoginWebBinding, savedInstanceState: Bundle?) {
        val url = dataBinder.url
        // The suffix check ignores case, so "a/report.PDF" also counts as a PDF. Such a URL goes
        // to the navigator, and finish() closes this activity before the binding is ever attached.
        if (url != null && url.endsWith(".pdf", true)) {
            EcLog.error("Load PDF: $url")
            dataBinder.navigator.openPdfPage(url)
            finish()
        } else {
            dataBinding.lifecycleOwner = this
            dataBinding.setActivity(dataBinder)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {
            REQUEST_QR_SCAN -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A successful scan with no intent is dropped without a message, unlike a
                    // cancelled scan.
                    if (intent == null) {
                        return
                    }
                    val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent)
                    // If parsing returns null, the page is not called.
                    result?.let {
                        EcLog.error("Scan code : [${it.formatName}] ${it.contents}")
                        // Quote the scanned text so it is passed to the page as a string literal
                        val jsString = "OpenCameraCallback(${JSONObject.quote(it.contents)});"
                        EcLog.error("JS call : $jsString")
                        findViewById<WebView>(ViewIds.web_view)?.evaluateJavascript(jsString, null)
                    }
                } else {
                    showMessage(getString(StringResources.msg_cancelled), Snackbar.LENGTH_SHORT)
                }
            }
            REQUEST_CAPTURE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // If no captured file exists, nothing is sent and lastCapturedFile keeps its
                    // value.
                    val photo = RocketJSInteraction.lastCapturedFile?.takeIf { it.isFile }
                        ?: return
                    // Runs on the main scope so that showing progress and calling the WebView
                    // happen on the UI thread. Only the compression is moved to IO.
                    CoroutineScope(Dispatchers.Main).launch {
                        // Only indices 2 to 5 are compressed. Any other index, or null, sends the
                        // original photo unchanged.
                        val toCompress = RocketJSInteraction.capturedPhotoIndex?.takeIf { it in 2..5 }
                        val fileToSend = if (toCompress != null) {
                            this@WebViewActivity.showProgress()
                            withContext(Dispatchers.IO) {
                                // Higher indices give lower JPEG quality. For example, index 4
                                // gives quality 40 and index 2 gives 80.
                                val quality = when (toCompress) {
                                    3 -> 60
                                    4 -> 40
                                    5 -> 20
                                    else -> 80  // index == 2
                                }
                                try {
                                    Compressor(this@WebViewActivity)
                                        .setQuality(quality)
                                        .compressToFile(photo)
                                } catch (e: IOException) {
                                    EcLog.error("Compress failed: ${e.message}")
                                    null
                                }
                            }
                        } else {
                            null
                        } ?: photo
                        hideProgress()
                        val jsString = "CapturePhotoCallback('${fileToSend.absolutePath}');"
                        EcLog.error("JS call : $jsString")
                        // Cleared so that a later capture result cannot send this file again.
                        RocketJSInteraction.lastCapturedFile = null
                        findViewById<WebView>(ViewIds.web_view)?.evaluateJavascript(jsString, null)
                    }
                }
            }
            REQUEST_ENABLE_BT -> {
                // Only a cancel shows a toast. Any other result code is ignored here.
                if (resultCode == Activity.RESULT_CANCELED) {
                    //Bluetooth not enabled.
                    Toast.makeText(this, StringResources.error_no_bluetooth, Toast.LENGTH_SHORT).show()
                }
            }
            REQUEST_FILE -> {
                val uri = intent?.data
                val selectedFiles: Array<Uri>? = if (resultCode == RESULT_OK) {
                    // With no data URI, the pick is taken to be a camera shot stored in
                    // WebViewSetup.cameraUri. If that is also null, the callback receives null.
                    if (intent == null || uri == null) {
                        WebViewSetup.cameraUri?.let {
                            WebViewSetup.cameraUri = null // avoid duplicate
                            arrayOf(it)
                        }
                        // From camera
                    } else {
                        // From Intent().data
                        arrayOf(uri)
                    }
                } else {
                    // If the file selection was cancelled
                    null
                }
                // The WebView file chooser expects onReceiveValue to be called every time, with
                // null on cancel. The callback is then dropped so it is not answered twice.
                WebViewSetup.filePathCallback?.onReceiveValue(selectedFiles)
                WebViewSetup.filePathCallback = null
            }
            else -> super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onBackPressed() {
        val webView = findViewById<WebView>(ViewIds.web_view)
        // If the WebView has history, the back press goes to the page's androidOnBack function
        // instead of WebView.goBack. Otherwise backHandler runs, which by default finishes the
        // activity.
        if (webView?.canGoBack() == true) {
            webView.loadUrl("javascript:androidOnBack()")
        } else {
            backHandler.invoke(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // jsInteraction is lateinit, so it must be assigned before this point or access throws.
        // Each listener formats with Locale.US so the decimal separator is always a dot; for
        // example, 12.5 becomes "OnWeightRead(12.500000);".
        jsInteraction.weightCallback = (object : BLEServiceBinder.ResultListener {
            override fun onReading(value: Double) {
                val valueString = String.format(Locale.US, "OnWeightRead(%f);", value)
                findViewById<WebView>(ViewIds.web_view)?.evaluateJavascript(valueString, null)
            }
        })

        jsInteraction.thermometerCallback = (object : BLEServiceBinder.ResultListener {
            override fun onReading(value: Double) {
                val valueString = String.format(Locale.US, "OnTemperatureRead(%f);", value)
                findViewById<WebView>(ViewIds.web_view)?.evaluateJavascript(valueString, null)
            }
        })
        jsInteraction.bbqCallback = (object : BLEServiceBinder.ResultListener {
            override fun onReading(value: Double) {
                val valueString = String.format(Locale.US, "OnBbqTemperatureRead(%f);", value)
                findViewById<WebView>(ViewIds.web_view)?.evaluateJavascript(valueString, null)
            }
        })
        jsInteraction.pendingCallback = (object : BLEServiceBinder.ResultListener {
            // The -1.0 start value means the first reading is always sent unless it is exactly
            // -1.0. After that, only a change in value is forwarded.
            private var lastReading: Double = -1.0
            override fun onReading(value: Double) {
                if (lastReading == value) {
                    return
                }
                lastReading = value
                // Prevent sending continuously for same value.
                val valueString = String.format(Locale.US, "OnBbqBatteryRead(%f);", value)

                findViewById<WebView>(ViewIds.web_view)?.evaluateJavascript(valueString, null)
            }
        })


        val requiredPermissions = ArrayList<String>()
        requiredPermissions.add(Manifest.permission.CAMERA)
        // Location permission is only requested when the BLE config flag is on.
        val enableBle = resources.getBoolean(BoolIds.config_enable_ble)
        if (enableBle) {
            requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        // Check whether the required permissions are granted
        if (requiredPermissions.any {
                ContextCompat.checkSelfPermission(applicationContext, it) != PackageManager.PERMISSION_GRANTED
            }) {
            // The result of the permissions request is handled by a callback,
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, requiredPermissions.toTypedArray(),
                REQUEST_PERMISSION_ID
            )
        }

        if (enableBle) {
            val bluetoothAdapter: BluetoothAdapter? = (getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
            // A null adapter, for example on a device with no Bluetooth manager, also triggers the
            // enable request.
            if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
            }
        }

        // Without the WebView, settings and the JavaScript interface are skipped, but the
        // listeners and requests above have already run.
        val webView = findViewById<WebView>(ViewIds.web_view) ?: return
        webView.settings.apply {
            domStorageEnabled = true
            @Suppress("DEPRECATION")
            allowFileAccess = true
            @Suppress("DEPRECATION")
            allowFileAccessFromFileURLs = false
            allowContentAccess = true
            @Suppress("DEPRECATION")
            allowUniversalAccessFromFileURLs = false
            javaScriptCanOpenWindowsAutomatically = true
            // LOAD_NO_CACHE makes each load skip the HTTP cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            @Suppress("DEPRECATION")
            setAppCacheEnabled(true)
        }

        // Page scripts reach jsInteraction through window.RocketJSInteraction.
        webView.addJavascriptInterface(jsInteraction, "RocketJSInteraction")
        // Third-party cookies are accepted only when the model's insertSessionCookies flag is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && dataBinder.insertSessionCookies) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        }
    }


    override fun onPause() {
        super.onPause()
        // If the user leaves while a PDF URL is showing, onPause runs the same back logic as a
        // back press.
        if (!isFinishing) {
            val wv = findViewById<WebView>(ViewIds.web_view)
            val pdf = wv?.url
            if (pdf?.endsWith(".pdf", true) == true) {
                onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        // The interaction is released before the base teardown runs.
        jsInteraction.release()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_URL, dataBinder.url)
        // The query map is only written when it is non-null, so a restore can find the key absent.
        dataBinder.queryStringMap?.let {
            outState.putSerializable(KEY_QUERY_STRING_MAP, it)
        }
        outState.putBoolean(KEY_INSERT_SESSION_COOKIES, dataBinder.insertSessionCookies)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_PERMISSION_ID -> {
                // An empty result, as when the request is interrupted, or any single denial closes
                // the activity.
                if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
                    Toast.makeText(this, StringResources.error_no_permission, Toast.LENGTH_LONG).show()
                    finish()
                }
            }
            REQUEST_FILE_CHOOSER -> {
                // Only the first grant result is checked. When granted, the file picker is opened
                // again with 0.
                if (grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
                    WebViewSetup.showFilePicker(this, 0)
                } else {
                    Toast.makeText(this, StringResources.error_no_storage_permission, Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    companion object {

        private const val KEY_URL = "Url"
        private const val KEY_QUERY_STRING_MAP = "QueryStringMap"
        private const val KEY_INSERT_SESSION_COOKIES = "InsertSessionCookies"
        const val REQUEST_FILE_CHOOSER = 112
        const val REQUEST_CAPTURE = 12001
        const val REQUEST_PERMISSION_ID = 12002
        const val REQUEST_ENABLE_BT = 12003
        const val REQUEST_FILE = 12004
        /**
         * Reuses the library's own code so that IntentIntegrator.parseActivityResult recognises
         * the result.
         */
        const val REQUEST_QR_SCAN = IntentIntegrator.REQUEST_CODE

        /**
         * Shared by every instance because it lives in the companion object. Replacing it changes
         * what the back press does when the WebView has no history.
         */
        var backHandler: (AppCompatActivity.() -> Unit) = Activity::finish
    }
}
