/*
 * Maps a Bluetooth device's advertised name to one of three device kinds and gives each kind a
 * localized display label.
 */
package com.selvelix.app.ble

import android.bluetooth.BluetoothDevice
import androidx.annotation.Keep
import com.selvelix.app.R
import com.selvelix.app.SelveLixApplication
import java.util.Locale

@Keep
enum class BleDeviceType(val normalDeviceName: String) {
    Weight("BLE232"),
    ThermometerGun("SWAN"),
    BBQThermometer("IBBQ");

    companion object {
        @JvmStatic
        fun deviceToType(device: BluetoothDevice?): BleDeviceType? {
            // The name is upper-cased with Locale.ENGLISH so the result does not depend on the
            // device locale. Matching is exact: "ibbq" becomes "IBBQ" and maps to BBQThermometer,
            // while "IBBQ-2", a null device or a null name gives null.
            return when (device?.name?.toUpperCase(Locale.ENGLISH)) {
                Weight.normalDeviceName -> Weight
                ThermometerGun.normalDeviceName -> ThermometerGun
                BBQThermometer.normalDeviceName -> BBQThermometer
                else -> null
            }
        }
    }

    /**
     * Returns a string resource, not the constant name, so text built from a value shows the
     * localized label; name still gives the constant.
     */
    override fun toString(): String {
        val context = SelveLixApplication.applicationInjector
        return when (this) {
            Weight -> context.getString(R.string.ble_device_weight)
            ThermometerGun -> context.getString(R.string.ble_device_thermometer_gun)
            BBQThermometer -> context.getString(R.string.ble_device_bbq_thermometer)
        }
    }
}
