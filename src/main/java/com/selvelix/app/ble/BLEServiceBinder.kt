/*
 * Registers one-shot reading listeners for the scale, thermometer gun and BBQ thermometer, plus
 * lasting BBQ battery listeners, and passes readings from the BLE service to them. addListener
 * files a listener by device type and starts pairing, and removeListener undoes that and cancels
 * pairing. The three reading sets are emptied on each report, so callers must register again for
 * every reading. Every method locks on the binder.
 */
package com.selvelix.app.ble

import android.bluetooth.BluetoothDevice
import android.os.Binder
import com.belritec.util.EcLog
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashSet
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BLEServiceBinder
constructor(service: BLEService)
    : Binder() {
    // Held weakly so the binder does not keep the service alive; once it is collected, service is
    // null and the pairing calls are skipped.
    private val serviceRef = WeakReference(service)
    val service: BLEService?
        get() = serviceRef.get()

    private val weightListeners = Collections.synchronizedCollection(HashSet<ResultListener>())
    private val temperatureListeners =
        Collections.synchronizedCollection(HashSet<ResultListener>())
    private val bbqTemperatureListeners =
            Collections.synchronizedCollection(HashSet<ResultListener>())
    // Weak keys let a battery listener drop out once nothing else references it; the Unit values
    // only make the map act as a set.
    private val bbqTemperatureBatteryListeners =
            Collections.synchronizedMap(WeakHashMap<ResultListener, Unit>())

    // Copies the set, clears it, then calls each copy, so each registration gets at most one
    // reading. Example: with two weight listeners, reportWeight(72.5) copies and clears both, and
    // a following reportWeight(73.0) finds the set empty and returns early.
    @Synchronized
    private fun reportReading(listeners: MutableCollection<ResultListener>, reading: Double) {
        // The message and the trace are built but not written anywhere.
        if (listeners.isEmpty()) {
            val message = "No listener wait for reading: $reading"
            val trace = Exception("To trace the reading report from where.")
            return
        } else {
            val message = "Report reading: $reading"
            val trace = Exception("To trace the reading report from where.")
        }
        val cloneListeners = HashSet(listeners)
        listeners.clear()
        // Listeners run later in a coroutine on the main thread, not inside this call, so one can
        // register again from onReading for the next reading.
        CoroutineScope(Dispatchers.Main).launch {
            cloneListeners.forEach { listener ->
                EcLog.error("Report to [$listener] : $reading")
                listener.onReading(reading)
            }
        }
    }

    @Synchronized
    fun addBbqTemperatureBatteryListener(listener: ResultListener) {
        bbqTemperatureBatteryListeners.put(listener, Unit)
    }

    @Synchronized
    fun addBbqTemperatureListener(listener: ResultListener) {
        bbqTemperatureListeners.add(listener)
    }

    @Synchronized
    fun addTemperatureListener(listener: ResultListener) {
        temperatureListeners.add(listener)
    }

    @Synchronized
    fun addWeightListener(listener: ResultListener) {
        weightListeners.add(listener)
    }

    // Unknown types only log, but pairing is cancelled for any device while the service is alive.
    @Synchronized
    fun removeListener(device: BluetoothDevice, listener: ResultListener) {
        when (BleDeviceType.deviceToType(device)) {
            BleDeviceType.Weight -> {
                removeWeightListener(listener)
            }
            BleDeviceType.ThermometerGun -> {
                removeTemperatureListener(listener)
            }
            BleDeviceType.BBQThermometer -> {
                removeBbqTemperatureListener(listener)
            }
            else -> {
                EcLog.info("No device type - $device")
            }
        }
        service?.cancelPair()
    }

    @Synchronized
    fun isWeightListenersEmpty(): Boolean = weightListeners.isEmpty()

    @Synchronized
    fun reportBbqTemperature(reading: Double) {
        reportReading(bbqTemperatureListeners, reading)
    }

    // Unlike the other reports, this calls listeners on the calling thread and leaves them
    // registered; the key list is copied before the loop.
    @Synchronized
    fun reportBbqBattery(reading: Int) {
        for (listener in bbqTemperatureBatteryListeners.keys.toList()) {
            EcLog.verbose("$listener onRead: $reading")
            listener.onReading(reading.toDouble())
        }
    }

    @Synchronized
    fun reportTemperature(reading: Double) {
        reportReading(temperatureListeners, reading)
    }

    @Synchronized
    fun reportWeight(reading: Double) {
        reportReading(weightListeners, reading)
    }

    // Unrecognized devices are logged and get no listener, yet pairing is still started for them.
    @Synchronized
    fun addListener(device: BluetoothDevice, listener: ResultListener) {
        when (BleDeviceType.deviceToType(device)) {
            BleDeviceType.Weight -> {
                addWeightListener(listener)
            }
            BleDeviceType.ThermometerGun -> {
                addTemperatureListener(listener)
            }
            BleDeviceType.BBQThermometer -> {
                addBbqTemperatureListener(listener)
            }
            else -> {
                EcLog.info("No device type - $device")
            }
        }
        service?.startPairing(device)
    }

    @Synchronized
    fun removeBbqTemperatureBatteryListener(listener: ResultListener) {
        bbqTemperatureBatteryListeners.remove(listener)
    }

    @Synchronized
    fun removeBbqTemperatureListener(listener: ResultListener) {
        bbqTemperatureListeners.remove(listener)
    }

    @Synchronized
    fun removeTemperatureListener(listener: ResultListener) {
        temperatureListeners.remove(listener)
    }

    @Synchronized
    fun removeWeightListener(listener: ResultListener) {
        weightListeners.remove(listener)
    }

    interface ResultListener {
        fun onReading(reading: Double)
    }
}
