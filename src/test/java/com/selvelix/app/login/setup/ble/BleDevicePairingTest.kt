/*
 * Checks the BLE device screen two ways. The first test grants location permission, enables the
 * adapter, registers a created BLEService for binding and opens the Bluetooth devices row from
 * SetupActivity. It then reports a scale through the scan callback and taps its address, which
 * must show PairBLEDialog and put the service into pairing. The second test feeds devices straight
 * into a BleDeviceViewModel and records each value its paired LiveData emits.
 */
package com.selvelix.app.login.setup.ble

import android.Manifest
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.ble.BLEService
import com.selvelix.app.views
import com.selvelix.app.login.setup.SetupActivity
import com.selvelix.login.lib.BackendTest
import com.selvelix.app.login.app.AppPreferences
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBluetoothDevice

/**
 * Tapping a found device on the BLE screen opens pairing; a device shows as paired only when
 * its kind's saved address is its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelveLixApplication::class)
class BleDevicePairingTest : BackendTest() {

    @Test
    fun tappingAFoundScaleOnTheBleScreenOpensThePairingDialog() {
        val app = RuntimeEnvironment.getApplication()
        // Location permission and an enabled adapter are in place before the setup screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter.also { shadowOf(it).setEnabled(true) }
        // Android binds the app's BLE service
        val service = Robolectric.buildService(BLEService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BLEService::class.java), service.onBind(Intent()))
        val setup = Robolectric.buildActivity(SetupActivity::class.java).setup().get()
        // a device has been up longer than the scan's 600 ms throttle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (views(setup.window.decorView).first { it is TextView && it.text == "Bluetooth devices" }.parent as View).performClick()
        // The scan starts only after the Bluetooth devices row is tapped, so its callback is
        // awaited.
        val scan = await { shadowOf(adapter.bluetoothLeScanner).scanCallbacks.firstOrNull() }
        val scale = ShadowBluetoothDevice.newInstance("00:11:22:33:44:57").also { shadowOf(it).setName("BLE232") }
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(scale, null, -50, 0))
        (await { views(setup.window.decorView).firstOrNull { it is TextView && it.text == "00:11:22:33:44:57" } }.parent as View).performClick()
        await { setup.supportFragmentManager.findFragmentByTag("PairBLEDialog") }
        // Opening the dialog has also switched the bound service into pairing.
        assertTrue(service.isPairing())
    }

    @Test
    fun pairedStateFollowsTheSavedAddressOfTheDeviceKind() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ble", 0)
        val appPreferences = AppPreferences(prefs, prefs.edit(), Gson())
        // Only the "Weight" kind has a saved address, 00:11:22:33:44:55.
        appPreferences.pairedDevices.set(mapOf("Weight" to "00:11:22:33:44:55"))
        val row = BleDeviceViewModel(null, appPreferences)
        val paired = mutableListOf<Boolean>()
        // observeForever needs no lifecycle owner and records every emitted value in order.
        row.paired.observeForever { paired += it }
        // Trace: BLE232 at :55 gives true; BLE232 at :56 gives false because the address differs;
        // SWAN at :55 gives false because that name is not matched to the Weight kind.
        for ((address, name) in listOf("00:11:22:33:44:55" to "BLE232", "00:11:22:33:44:56" to "BLE232", "00:11:22:33:44:55" to "SWAN")) {
            row.bleDevice.value = ShadowBluetoothDevice.newInstance(address).also { shadowOf(it).setName(name) }
        }
        // Exactly one emission per device set, in the order the devices were set.
        assertEquals(listOf(true, false, false), paired)
    }
}
