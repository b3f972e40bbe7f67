/*
 * Drives RocketJSInteraction's page-facing methods under Robolectric and checks what each hands
 * back. One preferences file named "js" backs both the AppPreferences and the raw preferences
 * given to the object. A QrScanNavigator wraps a built PLMainActivity, so activities started for
 * the page can be read from that activity's shadow. The weight test binds an in-process
 * BLEService, feeds it a simulated scan and notification, and collects the value delivered to
 * weightCallback.
 */
package com.selvelix.app.login.paperless.main

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.le.ScanResult
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.google.gson.Gson
import com.selvelix.app.await
import com.selvelix.app.selveLixApp
import com.selvelix.app.ble.BLEService
import com.selvelix.app.ble.BLEServiceBinder
import com.selvelix.app.ble.BLEServiceTest
import com.selvelix.app.camera.CameraActivity
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.navigation.QrScanNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice

/** What the page calls on RocketJSInteraction and what comes back to it. */
@RunWith(RobolectricTestRunner::class)
class RocketJSInteractionTest {
    private val app = selveLixApp()
    private val prefs = app.getSharedPreferences("js", 0)
    /**
     * The same preferences object and its editors go to AppPreferences and to RocketJSInteraction,
     * so both read and write one store.
     */
    private val appPreferences = AppPreferences(prefs, prefs.edit(), Gson())
    /**
     * The activity is built but never created; its shadow still records activities started through
     * it, which the camera test reads.
     */
    private val activity = Robolectric.buildActivity(PLMainActivity::class.java).get()
    private val js = RocketJSInteraction(app, appPreferences, QrScanNavigator(activity, null), prefs.edit(), prefs)

    @Test
    fun pageTextIsKeptAndAnUnknownKeyReadsEmpty() {
        js.SaveText("lot", "L-42")
        assertEquals("L-42", js.ReadText("lot"))
        // A key that was never saved reads back as the empty string, not null.
        assertEquals("", js.ReadText("none"))
    }

    @Test
    fun capturePhotoOpensTheCameraForThePhotoFile() {
        js.CapturePhoto(3)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, started.intent.component!!.className)
        // The camera is started for a result with request code 12001, which the activity's result
        // handling has to match.
        assertEquals(12001, started.requestCode)
        assertEquals(3, RocketJSInteraction.capturedPhotoIndex)
        // capturedPhotoIndex and lastCapturedFile are companion state, so they outlive this
        // instance; the "output" extra must be that very file.
        assertEquals(RocketJSInteraction.lastCapturedFile, started.intent.getSerializableExtra("output"))
    }

    @Test
    fun weightScaleReadFromJsComesBackInKilograms() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The service is built but not created; appPreferences is set by hand before onBind.
        val service = Robolectric.buildService(BLEService::class.java).get().apply { appPreferences = this@RocketJSInteractionTest.appPreferences }
        val binder = service.onBind(Intent()) as BLEServiceBinder
        // With this binder registered, any bindService aimed at BLEService gets the in-process
        // binder, so StartReadWeightScale reaches this service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(ComponentName(app, BLEService::class.java), binder)
        val readings = mutableListOf<Double>()
        js.weightCallback = object : BLEServiceBinder.ResultListener {
            override fun onReading(reading: Double) { readings += reading }
        }
        js.StartReadWeightScale()
        // Idling the main looper runs the bind callback and starts the scan before the scan
        // callbacks are awaited.
        shadowOf(Looper.getMainLooper()).idle()
        val scale = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66").also { shadowOf(it).setName("BLE232") }
        // A device named BLE232 at signal strength -40 is reported to every scan callback
        // registered so far.
        awaitScan().forEach { it.onScanResult(1, ScanResult(scale, null, -40, 0L)) }
        val link = BLEServiceTest.discover(shadowOf(scale).bluetoothGatts[0])
        // The padded text "   3.500KG \r\n" must yield exactly one reading, 3.5, with spaces, unit
        // and line end dropped.
        BLEServiceTest.notify(link, "   3.500KG \r\n")
        assertEquals(listOf(3.5), readings)
    }

    /**
     * Polls until the scanner holds at least one callback, then returns them as a list.
     */
    private fun awaitScan() = await { shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).scanCallbacks.takeIf { it.isNotEmpty() } }.toList()
}
