/*
 * Drives a BLE device setup screen: it scans for nearby devices into observable lists, lets the
 * user pair a device or remove a paired one, and stores paired addresses in preferences keyed by
 * device type name. Every service call goes through the inner BleServiceConnection, which binds
 * BLEService on demand, queues tasks until the binder arrives and then runs them. onStart calls
 * loadPairedDevices, which publishes the stored addresses and restarts the scan. Clicking an
 * unpaired device stops the scan and shows a pairing dialog. A reading or a dismissal ends pairing
 * through cancelPairing, which reloads and scans again, and a 50 second wait dismisses the dialog.
 * onDestroy stops scanning and releases the connection for good.
 */
package com.selvelix.app.login.setup.ble

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.SystemClock
import androidx.annotation.StringRes
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.selvelix.app.R
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.ble.BLEService
import com.selvelix.app.ble.BLEServiceBinder
import com.selvelix.app.ble.BleDeviceType
import com.selvelix.app.login.dialog.AlertDialogFragment
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.navigation.AppNavigator
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.ui.FragmentCallbacks
import com.belritec.util.EcLog
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BleSetupDataBinder(application: SelveLixApplication,
                         val appPreferences: AppPreferences,
                         private val fragmentNavigator: AppNavigator,
                         private val messenger: FragmentCallbacks) : BaseViewModel(application) {

    companion object

    /**
     * Each address seen in the current scan enters allDevices once, and namedDevices gets only
     * devices that reported a non-empty name; both lists are cleared on the main thread when a
     * scan starts.
     */
    val allDevices = ObservableArrayList<BluetoothDevice>()
    val namedDevices = ObservableArrayList<BluetoothDevice>()
    /**
     * When true, the adapter shows namedDevices; it starts true, so unnamed devices stay hidden
     * until this is toggled.
     */
    val hideNoNameDevice = MutableLiveData(true)
    /**
     * Non-null while a pairing is in progress; onDeviceClicked rejects clicks then, and the
     * battery listener uses it to attribute readings.
     */
    val pairingDevice = MutableLiveData<BluetoothDevice?>()

    /**
     * These hold the stored address for each device type, or null when none is paired; only
     * loadPairedDevices posts them.
     */
    val weightReading =
        MutableLiveData<String?>()
    val thermometerGunReading =
        MutableLiveData<String?>()
    val bbqThermometerReading =
        MutableLiveData<String?>()

    /**
     * Battery level per device address, written by the connection's battery listener and handed to
     * the adapter; the synchronized wrapper makes single gets and puts atomic.
     */
    val batteryLevels =
        Collections.synchronizedMap(HashMap<String, MutableLiveData<Int>>())

    /**
     * Cached adapter, so toggling hideNoNameDevice swaps its backing list instead of building a
     * new adapter.
     */
    private var deviceList: BleDeviceAdapter? = null

    private val deviceClickHandler = object : BleDeviceAdapter.OnDeviceClickListener {
        override fun onDeviceClick(device: BluetoothDevice, isPaired: Boolean) {
            onDeviceClicked(device, isPaired)
        }
    }

    private val bleConnection = BleServiceConnection(application)

    /**
     * Holds the running scan job, or null when none runs; it is cleared when a scan ends or
     * stopScan runs.
     */
    val scanJob = bleConnection.scanJobHolder

    /**
     * Recomputed whenever hideNoNameDevice changes while observed, and after the first build it
     * always yields the same cached adapter.
     */
    val deviceListLiveData = hideNoNameDevice.map {
        buildDeviceList(it)
    }

    /**
     * Example: with hideNoName false on a later call, the cached adapter gets allDevices and is
     * returned; the elvis branch runs only when nothing is cached yet.
     */
    private fun buildDeviceList(hideNoName: Boolean): BleDeviceAdapter {
        @Suppress("NestedLambdaShadowedImplicitParameter")
        return deviceList?.apply {
            setDevices(if (hideNoName) namedDevices else allDevices)
        } ?: BleDeviceAdapter(
            if (hideNoName) namedDevices else allDevices,
            deviceClickHandler, appPreferences, batteryLevels
        ).apply {
            deviceList = this
        }
    }

    /**
     * Synchronized, so two quick clicks cannot both pass the pairingDevice check before it is set.
     */
    @Synchronized
    fun onDeviceClicked(device: BluetoothDevice, isPaired: Boolean) {

        if (pairingDevice.value != null) {
            EcLog.warn("Device is pairing: ${pairingDevice.value?.address}"); return
        }
        EcLog.debug("Click Device: ${device.address}")

        val deviceType = BleDeviceType.deviceToType(device)
        if (deviceType == null) {
            EcLog.debug("Not supported device"); return
        }

        // A click on an already paired device offers removal instead of pairing.
        if (isPaired) {
            showRemoveDialog(deviceType, device.address)
            return
        }

        // Set before binding or any dialog, so later clicks are rejected while the service
        // connects.
        pairingDevice.value = device

        // Scanning stays off during pairing; the loadPairedDevices call in cancelPairing starts it
        // again.
        bleConnection.stopScan()
        // With a bound service this task runs on an IO thread, but a queued one runs from
        // onServiceConnected on the main thread.
        bleConnection.runWhenConnected { bleService ->
            // The pairing dialog is a fragment, so it is built and shown on the main thread.
            CoroutineScope(Dispatchers.Main).launch {

            @StringRes
            val msgRes = when (deviceType) {
                BleDeviceType.Weight -> R.string.msg_pair_weight_station
                BleDeviceType.ThermometerGun -> R.string.msg_pair_thermometer_gun
                BleDeviceType.BBQThermometer -> R.string.msg_pair_bbq_thermometer
            }

            // Declared ahead as vars because the dismiss listener and the result listener capture
            // them before they are assigned below.
            var pairWaitJob: Job? = null
            var cancelPairing: (() -> Unit)? = null

            val pairDialog = PairingDialogFragment.newInstance(
                DialogInterface.OnDismissListener {
                    EcLog.debug("BLE dialog dismissed")
                    cancelPairing?.invoke()
                },
                msgRes
            )

            val pairResultListener = object : BLEServiceBinder.ResultListener {
                override fun onReading(value: Double) {
                    when {
                        // If pairingDevice no longer points at this device, the attempt has
                        // already ended, so the reading is reported as a timeout.
                        pairingDevice.value != device -> {
                            EcLog.warn("Pairing timeout: ${device.address}")
                            messenger.setOverlay(R.string.msg_paired_timed_out, 0)
                        }
                        // These sentinel readings report a failed pairing
                        value == -100000.0 || value == -100001.0 -> {
                            EcLog.warn("Failed to pair: ${device.address}")
                            messenger.setOverlay(R.string.msg_paired_failed, 0)
                        }
                        else -> {
                            EcLog.debug("Paired with [${deviceType.name}]: ${device.address}")
                            messenger.setOverlay(R.string.msg_paired_successful, 0)

                            // Copies the stored map, sets this type's key and writes the copy
                            // back; a map holding only Weight gains a second key on a BBQ pairing,
                            // while a new Weight pairing overwrites the old address.
                            appPreferences.pairedDevices.set(
                                (appPreferences.pairedDevices.get()
                                    ?: emptyMap()).toMutableMap().apply {
                                    this[deviceType.name] = device.address
                                }
                            )
                        }
                    }
                    // Every branch ends the attempt, the timeout branch included.
                    cancelPairing?.invoke()
                }
            }

            // The order is to close the dialog, clear pairingDevice with postValue so it works off
            // the main thread, detach the listener, cancel the timeout and reload, which also
            // restarts scanning.
            cancelPairing = {
                EcLog.debug("bleCancel")
                pairDialog.dismiss()
                pairingDevice.postValue(null)

                bleService.removeListener(device, pairResultListener)
                pairWaitJob?.cancel()
                loadPairedDevices()
            }
            // Registered before the wait starts, so an early reading is not missed.
            bleService.addListener(device, pairResultListener)
            pairWaitJob = CoroutineScope(Dispatchers.Main).launch {

                // Without a fragment manager no dialog appears, but the 50 second wait still runs.
                fragmentNavigator.fragmentManager?.let {
                    pairDialog.show(it, "PairBLEDialog")
                }
                // cancelPairing cancels this job, so delay throws and the timeout overlay is
                // skipped.
                try {
                    delay(50000L)
                } catch (e: Exception) {
                    EcLog.verbose("Cancelled pair wait")
                    return@launch
                }

                // This path does not call cancelPairing itself; only the dismiss listener passed
                // to newInstance does.
                pairDialog.dismiss()
                messenger.setOverlay(R.string.msg_paired_timed_out, 0)
            }
            }
        }
    }

    /**
     * A missing preference map gives null for every reading; because it ends with startScan, each
     * call also restarts scanning, subject to the 600 ms throttle.
     */
    fun loadPairedDevices() {
        val pairedDevices = appPreferences.pairedDevices.get()

        weightReading.postValue(pairedDevices?.get(BleDeviceType.Weight.name))
        thermometerGunReading.postValue(pairedDevices?.get(BleDeviceType.ThermometerGun.name))
        bbqThermometerReading.postValue(pairedDevices?.get(BleDeviceType.BBQThermometer.name))

        bleConnection.startScan()
    }

    fun showRemoveDialog(bleType: BleDeviceType, deviceAddress: String) {
        RemoveDeviceDialogFragment.newInstance(object: AlertDialogFragment.ButtonCallback {
            override fun onClick() {
                EcLog.debug("Remove paired device: $deviceAddress")
                // Removes the entry by type name, whatever address it holds; a missing key leaves
                // the map unchanged.
                appPreferences.pairedDevices.set(
                    (appPreferences.pairedDevices.get()
                        ?: emptyMap()).toMutableMap().apply { this.remove(bleType.name)
                    }
                )
                loadPairedDevices()
            }
        })
            .let {
                fragmentNavigator.fragmentManager?.let { fm ->
                    it.show(fm, "RemoveBLEDialog")
                }
            }

    }


    override fun onStart() {
        loadPairedDevices()
    }

    override fun onDestroy() {
        // Stop comes first, then release; release marks the connection released, so any stop task
        // still waiting to run is dropped instead of binding again.
        bleConnection.stopScan()
        bleConnection.release()
    }

    inner class BleServiceConnection(private val application: Application)
        : ServiceConnection {

        /**
         * Non-null only between onServiceConnected and a disconnect or release; read and written
         * under lock.
         */
        private var connectedService: BLEServiceBinder? = null
        private var bound = false
        private var released = false
        private val lock = Any()
        /**
         * A set, so the singleton StopScanAction queued several times before binding runs once,
         * while each lambda is a distinct object and stays.
         */
        private val pendingTasks = Collections.synchronizedCollection(HashSet<(BLEServiceBinder) -> Unit>())
        val scanJobHolder = ObservableField<Job?>()

        /**
         * Battery readings are stored only while a BBQ thermometer is pairing, keyed by its
         * address; any other reading is just logged.
         */
        private val binderCallback = object : BLEServiceBinder.ResultListener {
            override fun onReading(value: Double) {
                val pairingDevice = pairingDevice.value
                val deviceType = BleDeviceType.deviceToType(pairingDevice)
                EcLog.debug("Pairing [${pairingDevice?.address}]($deviceType) Battery reading: $value")
                if (pairingDevice != null &&
                    deviceType == BleDeviceType.BBQThermometer) {

                    EcLog.debug("Log battery level - ${pairingDevice.address}: $value")

                    val batteryLevel = batteryLevels[pairingDevice.address]
                    if (batteryLevel != null) {
                        batteryLevel.value = value.toInt()
                    } else {
                        batteryLevels[pairingDevice.address] = MutableLiveData(value.toInt())
                    }
                }
            }
        }

        /**
         * Under lock on an IO coroutine: after release the task is dropped, with a binder it runs
         * at once on that thread, and otherwise it is queued and bindService is called.
         */
        fun runWhenConnected(task: (BLEServiceBinder) -> Unit) {

            CoroutineScope(Dispatchers.IO).launch {
                synchronized(lock) {
                    if (released) return@launch
                    connectedService?.let { task(it) }
                        ?: run {
                            pendingTasks.add(task)
                            EcLog.debug("Start to bind BLEService.")
                            bound = true
                            application.bindService(
                                Intent(application, BLEService::class.java),
                                this@BleServiceConnection,
                                Context.BIND_AUTO_CREATE
                            )
                        }
                }
            }
        }

        private val lastScanTime = AtomicLong(0L) // prevent call scan too fast

        @Synchronized
        fun startScan() {

            // With the last accepted call at 10,000 ms, a call at 10,500 is ignored (500 < 600),
            // while one at 10,700 runs and becomes the new mark.
            if (SystemClock.elapsedRealtime() - lastScanTime.get() < 600) {
                EcLog.verbose("Too many scan request within 600. Ignored")
                return
            } else {
                lastScanTime.set(SystemClock.elapsedRealtime())
            }

            // Cancels any running scan job before the new one starts.
            stopScan()
            runWhenConnected { bleService ->
                bleService.service?.closeBle()

                // The lists and the scan callback are handled on the main thread; the job waits 60
                // seconds and then stops the scan itself.
                CoroutineScope(Dispatchers.Main).async {
                    allDevices.clear()
                    namedDevices.clear()

                    // seenAddresses holds every address seen, named or not; namedAddresses only
                    // those seen with a name. A device first seen without a name joins
                    // namedDevices once a named result arrives.
                    val seenAddresses = HashSet<String>()
                    val namedAddresses = HashSet<String>()

                    val scanCallback = object : ScanCallback() {
                        override fun onScanFailed(errorCode: Int) {
                            EcLog.info("BLE Scan failed: $errorCode")
                        }

                        override fun onScanResult(callbackType: Int, result: ScanResult?) {
                            EcLog.debug("BLE Scan ($callbackType): ${result?.device?.address}")
                            val bleDevice = result?.device ?: return

                            val noName = bleDevice.name.isNullOrEmpty()
                            // HashSet.add returns false for repeats, so each address enters each
                            // list at most once per scan.
                            val isFirstSeen = seenAddresses.add(bleDevice.address)
                            val isNamed = !noName && namedAddresses.add(bleDevice.address)

                            if (isFirstSeen) allDevices += (bleDevice)
                            if (isNamed) {
                                EcLog.debug("Found Named Device: ${bleDevice.address}")
                                namedDevices += (bleDevice)
                            }
                        }
                    }

                    bleService.service?.scanBle(scanCallback)
                    try {
                        // A cancellation from stopScan throws here, so the end-of-scan steps below
                        // are skipped and only logged.
                        delay(60000L)
                        scanJobHolder.set(null)
                        stopScan()

                    } catch (e: Exception) {
                        EcLog.error("Cancel scanning earlier", e)
                    }
                }.apply { start() }.let {
                    // Kept so stopScan can cancel it.
                    scanJobHolder.set(it)
                }
            }
        }

        @Synchronized
        fun stopScan() {
            EcLog.debug("Stop BLE scanning")
            // The stop request goes through the connection, so while unbound it is queued and also
            // starts binding.
            runWhenConnected(StopScanAction)
            // The holder is cleared before the job is cancelled, so observers see no job.
            scanJobHolder.get().let {
                scanJobHolder.set(null)
                it?.cancel()
            }
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            EcLog.debug("BLEServiceConnection onServiceConnected ")
            (service as? BLEServiceBinder)?.let { bleBinder ->
                synchronized(lock) {
                    connectedService = bleBinder
                    bleBinder.addBbqTemperatureBatteryListener(binderCallback)
                    // Runs each queued task with the new binder on this callback's thread; the
                    // predicate always returns true, so the queue ends empty.
                    pendingTasks.removeAll {
                        it(bleBinder)
                        true
                    }
                }
            } ?: run {
                EcLog.error("Error on connect BLE service!")
            }
        }

        /**
         * Drops queued tasks, stops the scan, removes the battery listener and unbinds BLEService.
         * Tasks asked for later, such as the stop that onDestroy queues, no longer bind it again.
         */
        fun release() {
            synchronized(lock) {
                released = true
                pendingTasks.clear()
                connectedService?.let {
                    StopScanAction(it)
                    it.removeBbqTemperatureBatteryListener(binderCallback)
                }
                connectedService = null
                // unbindService is called only when a bind was requested.
                if (bound) application.unbindService(this)
                bound = false
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            EcLog.debug("BLEServiceConnection onServiceDisconnected ")
            synchronized(lock) {
                // With the binder cleared, later runWhenConnected calls queue their tasks and bind
                // again.
                connectedService?.removeBbqTemperatureBatteryListener(binderCallback)
                connectedService = null
            }
        }

    }


    /**
     * Passing null to scanBle tells the service to stop scanning; one shared instance lets the
     * pending set hold it only once.
     */
    private object StopScanAction: (BLEServiceBinder) -> Unit {
        override fun invoke(binder: BLEServiceBinder) {
            EcLog.debug("stop BLE service scanning")
            binder.service?.scanBle(null)
        }
    }
}
