/*
 * Holds what one device row displays. The adapter puts a BluetoothDevice into bleDevice, and the
 * address, type, name and paired state are mapped from it each time it changes. The listener and
 * batteryLevel are swapped in by the adapter on every bind.
 */
package com.selvelix.app.login.setup.ble

import android.bluetooth.BluetoothDevice
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.selvelix.app.ble.BleDeviceType
import com.selvelix.app.login.app.AppPreferences

class BleDeviceViewModel(
    var listener: BleDeviceAdapter.OnDeviceClickListener?,
    private val appPreferences: AppPreferences
) {

    val bleDevice = MutableLiveData<BluetoothDevice>()

    val address: LiveData<String?> = bleDevice.map(Companion::addressOf)

    val deviceType: LiveData<String?> = bleDevice.map(Companion::typeOf)

    val deviceName: LiveData<String> = bleDevice.map(Companion::nameOf)

    var batteryLevel: MutableLiveData<Int>? = null

    /**
     * Preferences are read only when bleDevice changes, so a new pairing shows only after the
     * device is set again.
     */
    val paired: LiveData<Boolean> = bleDevice.map(::isPairedDevice)

    companion object {

        private fun addressOf(device: BluetoothDevice?): String? {
            return device?.address
        }

        private fun nameOf(device: BluetoothDevice?): String {
            return device?.name ?: ""
        }

        private fun typeOf(device: BluetoothDevice?): String? {
            return BleDeviceType.deviceToType(device)?.toString()
        }
    }

    private fun isPairedDevice(device: BluetoothDevice?): Boolean {
        val pairedDevices = appPreferences.pairedDevices.get()
        val type = BleDeviceType.deviceToType(device)
        return if (type != null) {
            // A device counts as paired when the address stored under its type's name equals the
            // device address; a missing map or entry gives false.
            pairedDevices?.get(type.name)?.let { it == device?.address } ?: false
        } else {
            false
        }
    }
}
