package com.selvelix.app.login.setup.ble

import com.google.gson.Gson
import com.selvelix.app.login.app.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice

/** B1: a found device shows as paired only when its kind's saved address is its own. */
@RunWith(RobolectricTestRunner::class)
class BleDevicePairingTest {
    @Test
    fun pairedStateFollowsTheSavedAddressOfTheDeviceKind() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ble", 0)
        val appPreferences = AppPreferences(prefs, prefs.edit(), Gson())
        appPreferences.pairedDevices.set(mapOf("Weight" to "00:11:22:33:44:55"))
        val row = BleDeviceViewModel(null, appPreferences)
        val paired = mutableListOf<Boolean>()
        row.paired.observeForever { paired += it }
        for ((address, name) in listOf("00:11:22:33:44:55" to "BLE232", "00:11:22:33:44:56" to "BLE232", "00:11:22:33:44:55" to "SWAN")) {
            row.bleDevice.value = ShadowBluetoothDevice.newInstance(address).also { shadowOf(it).setName(name) }
        }
        assertEquals(listOf(true, false, false), paired)
    }
}
