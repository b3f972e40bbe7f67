/*
 * Exposes methods to a WebView page's JavaScript for photo capture, the system clock, back
 * navigation, text storage in SharedPreferences and Bluetooth device readings. Each reading
 * request goes through a lazily created BleServiceConnection, which binds BLEService on first use
 * and queues the request until onServiceConnected supplies the binder. When a reading starts, any
 * callback field the host has set is registered as a listener on the binder. release() unbinds the
 * service, and photo capture records its channel and file in companion fields.
 */
package com.selvelix.app.login.paperless.main

import android.app.Application
import android.content.ComponentName
import android.content.Context.BIND_AUTO_CREATE
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.Environment
import android.os.IBinder
import android.webkit.JavascriptInterface
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.ble.BLEService
import com.selvelix.app.ble.BLEServiceBinder
import com.selvelix.app.ble.BLEServiceBinder.ResultListener
import com.selvelix.app.login.activity.WebViewActivity
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.navigation.Navigator
import com.belritec.util.EcLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.Collections
import java.util.Date
import java.util.HashSet

class RocketJSInteraction(
  private val application: SelveLixApplication,
  private val appPreferences: AppPreferences,
  private val navigator: Navigator,
  private val editor: SharedPreferences.Editor,
  private val sharedPreferences: SharedPreferences
) {
  /**
   * Each of these is read only when its reading starts, so it must be set before the JavaScript
   * call; a null callback means no listener is added.
   */
  var weightCallback: ResultListener? = null
  var thermometerCallback: ResultListener? = null
  var bbqCallback: ResultListener? = null
  /**
   * Added as the BBQ battery listener when the service connects and removed when it disconnects.
   */
  var pendingCallback: ResultListener? = null

  /**
   * Binds [BLEService] on first use and queues tasks until the binder is available.
   */
  private inner class BleServiceConnection(private val application: Application) :
    ServiceConnection {
    private var boundService: BLEServiceBinder? = null
    private val lock = Any()
    private val pendingTasks = Collections.synchronizedCollection(HashSet<(BLEServiceBinder) -> Unit>())
    /**
     * Runs the task at once, on the caller's thread and under the lock, if a binder is held;
     * otherwise it queues the task and asks to bind again on every such call until the service
     * connects.
     */
    fun runWhenBound(task: (BLEServiceBinder) -> Unit) {
      synchronized(lock) {
        val service = boundService
        if (service != null) {
          task(service)
        }
        else {
          pendingTasks.add(task)

          EcLog.error("Start to bind BLEService.")
          application.bindService(
            Intent(application, BLEService::class.java),
            this,
            BIND_AUTO_CREATE
          )
        }
      }
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
      EcLog.error("BLEServiceConnection onServiceConnected ")

      // If the binder is not a BLEServiceBinder, queued tasks stay in the queue and nothing runs.
      val bleServiceBinder = binder as? BLEServiceBinder
      if (bleServiceBinder != null) {
        synchronized(lock) {
          boundService = bleServiceBinder
          val c = pendingCallback
          if (c != null) {
            bleServiceBinder.addBbqTemperatureBatteryListener(c)
          }
          // Run every queued task once and drop it from the queue.
          pendingTasks.removeAll { task ->
            task(bleServiceBinder)
            true
          }
        }
      }
      else {
        EcLog.warn("Error on connect BLE service!")
      }
    }

    fun unbind() {
      synchronized(lock) {
        pendingTasks.clear()
        boundService = null
        application.unbindService(this)
      }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
      EcLog.error("BLEServiceConnection onServiceDisconnected ")

      // Queued tasks are kept here, unlike in unbind(), so they run on the next
      // onServiceConnected.
      synchronized(lock) {
        val c = pendingCallback
        if (c != null) {
          boundService?.removeBbqTemperatureBatteryListener(c)
        }
        boundService = null
      }
    }
  }

  /**
   * Lazy so the service is bound only when a reading is first requested, and release() can check
   * isInitialized() instead of creating a connection just to unbind it.
   */
  private val serviceHolder =
    lazy { BleServiceConnection(application) }

  /**
   * Unbinds [BLEService] if a reading bound it; the screen calls this when it is destroyed.
   */
  fun release() {
    if (serviceHolder.isInitialized()) serviceHolder.value.unbind()
  }

  @JavascriptInterface
  fun CapturePhoto(channel: Int) {
    try {
      // Uses the same file name every time, so each capture overwrites the previous one.
      val file = File(
        SelveLixApplication.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath,
        "JS_CapturePhoto.jpg"
      )
      navigator.openCamera(WebViewActivity.REQUEST_CAPTURE, file, appPreferences.useFrontCamera.get())
      // Set only after openCamera returns without throwing.
      capturedPhotoIndex = channel
      lastCapturedFile = file
    } catch (e: Exception) {
      // Clear the capture state so no earlier photo is taken as this one.
      EcLog.error("JS CapturePhoto failed to open camera: ${e.message}")
      capturedPhotoIndex = null
      lastCapturedFile = null
    }
  }

  @JavascriptInterface
  fun GetSystemTime(): Long {
    return Date().time
  }

  @JavascriptInterface
  fun OnBack() {
    EcLog.error("JS OnBack")
    // JavascriptInterface methods are called off the main thread, so navigation is posted to the
    // main dispatcher.
    CoroutineScope(Dispatchers.Main)
      .launch {
        navigator.goBack()
      }
  }

  @JavascriptInterface
  fun OpenScanNFC() {
    EcLog.warn("Not implemented yet.")
  }

  @JavascriptInterface
  fun OpenScanQc() {
    navigator.onActivityReady()
  }

  @JavascriptInterface
  fun ReadText(key: String): String {
    val value = sharedPreferences.getString(key, "")
    // A missing key yields the default empty string; the null check also turns a stored null into
    // an empty string.
    return if (value == null) "" else value
  }

  @JavascriptInterface
  fun SaveText(key: String, value: String?) {
    // apply() writes in the background; a null value removes the key.
    editor.putString(key, value)
    editor.apply()
  }

  @JavascriptInterface
  @Synchronized
  fun StartReadBbqThermometer() {
    serviceHolder.value.runWhenBound { waitBbqReading(it) }
  }

  @JavascriptInterface
  @Synchronized
  fun StartReadThermometer() {
    serviceHolder.value.runWhenBound(::waitThermometerReading)
  }

  @JavascriptInterface
  fun StartReadWeightScale() {
    // Without an argument the minimum weight is 1.0.
    StartReadWeightScale(1.0)
  }

  @JavascriptInterface
  @Synchronized
  fun StartReadWeightScale(minimumWeight: Double) {
    serviceHolder.value.runWhenBound { waitWeightScaleReading(it, minimumWeight) }
  }

  ///////////////////////////////////////////////////////////////////////////
  // Private functions
  ///////////////////////////////////////////////////////////////////////////

  private fun waitBbqReading(binder: BLEServiceBinder, time: Long = 0L, sound: Boolean = false) {
    bbqCallback?.let { binder.addBbqTemperatureListener(it) }
    // If the binder has no service, no reading starts and nothing is reported back to the page.
    binder.service?.waitBbqThermometerReading(millis = time, waitTrigger = sound)
  }

  private fun waitThermometerReading(binder: BLEServiceBinder) {
    thermometerCallback?.let { binder.addTemperatureListener(it) }
    binder.service?.waitThermometerReading()
  }

  private fun waitWeightScaleReading(binder: BLEServiceBinder, minimumWeight: Double) {
    weightCallback?.let { binder.addWeightListener(it) }
    binder.service?.waitWeightReading(minimumWeight)
  }

  @JavascriptInterface
  @Synchronized
  fun StartReadBbqThermometer(time: Long, sound: Boolean) {
    serviceHolder.value.runWhenBound { waitBbqReading(it, time, sound) }
  }

  companion object {
    var capturedPhotoIndex: Int? = null
      /**
       * Only this class can set the index, while lastCapturedFile can be changed from outside.
       */
      private set
    var lastCapturedFile: File? = null
  }
}
