/*
 * Runs Bluetooth LE links for three device kinds, a scale, a thermometer gun and a BBQ
 * thermometer, and reports their readings through the bound BLEServiceBinder. A wait call either
 * reuses a connected GATT or starts a 45-second filtered scan, and the scan callback connects the
 * matching device. Each GATT callback then discovers services, subscribes to notifications, parses
 * packets and hands values to the listener. State shared across binder calls, callback threads and
 * coroutines lives in @Volatile fields, atomics, ObservableInt connection states and methods
 * synchronized on the service. At most one user-selected device pairs at a time, timeouts and
 * unexpected disconnects are reported as negative sentinel readings, and onBind must run before
 * any scan because it obtains the scanner.
 */
package com.selvelix.app.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.ParcelUuid
import android.os.SystemClock
import androidx.annotation.RequiresPermission
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableField
import com.selvelix.app.login.app.AppPreferences
import com.belritec.util.EcLog
import dagger.android.DaggerService
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BLEService : DaggerService() {

    /**
     * Created once in onBind and then reused. Every reading, sentinel and battery level goes out
     * through it with a safe call, so anything reported before the first bind is silently lost.
     */
    @Volatile
    internal var listener: BLEServiceBinder? = null

    /**
     * Set by initBluetoothAdapter on each bind and left null when no manager or adapter scanner is
     * available. While it is null every startScan and stopScan here does nothing, and the BBQ
     * setNotification logs an error instead of writing.
     */
    private var scanner: BluetoothLeScanner? = null

    /**
     * One GATT per device kind. Each is replaced by its connect method and closed and nulled by
     * its close method, and the matching ObservableInt state below tracks that link.
     */
    private var weightGatt: BluetoothGatt? = null

    private var thermometerGatt: BluetoothGatt? = null

    private var bbqGatt: BluetoothGatt? = null

    /**
     * Timeout job of whichever scan started last, shared by all four scan methods. Each scan
     * method cancels it before starting, and a scan callback cancels it on finding its device,
     * which suppresses the timeout sentinel. A job's finally block clears the field only while it
     * still points at that job.
     */
    @Volatile
    private var scanJob: Job? = null

    /**
     * Latest timeout job per device kind. A finally block stops that kind's scan callback only
     * while its job is still the latest, so an older cancelled job of the same kind does not stop
     * a newer scan.
     */
    @Volatile
    private var bbqScanJob: Job? = null

    @Volatile
    private var thermometerScanJob: Job? = null

    @Volatile
    private var weightScanJob: Job? = null

    @Inject
    lateinit var appPreferences: AppPreferences

    private val weightScanCallback = WeightScanCallback()
    /**
     * Connection state of the scale link. Deliberate disconnects set it to DISCONNECTED first,
     * because the disconnect callback reports ERROR_READING only when it finds any other state.
     */
    private var weightState = ObservableInt(BluetoothProfile.STATE_DISCONNECTED)
    private val weightGattCallback = WeightGattCallback()
    /**
     * Threshold set by waitWeightReading. Parsed scale readings below it are dropped, while
     * sentinels reach onWeightRead without this check.
     */
    private var minWeight: Double = MIN_WEIGHT

    private val thermometerScanCallback = ThermometerScanCallback()
    /**
     * Becomes CONNECTED as soon as the link comes up, before service discovery, unlike
     * weightState.
     */
    private var thermometerState = ObservableInt(BluetoothProfile.STATE_DISCONNECTED)
    private val thermometerGattCallback = ThermometerGattCallback()

    private val bbqScanCallback = BbqScanCallback()
    /**
     * The branches of connectBbqThermometer depend on this state, and the pairing and command
     * writes in BbqGattCallback are issued only while it is CONNECTED.
     */
    private var bbqState = ObservableInt(BluetoothProfile.STATE_DISCONNECTED)
    private val bbqGattCallback = BbqGattCallback()

    /**
     * elapsedRealtime deadline before which BBQ readings are held back; 0 or a time already past
     * means readings are reported at once.
     */
    private val waitUntilMillis = AtomicLong(0)
    /**
     * Requested hold time in milliseconds, kept so the deadline can be recomputed when the
     * device's 0x20 reply ends a trigger wait.
     */
    private val waitDurationMillis = AtomicLong(0)
    /**
     * While true, BBQ readings are ignored. It is cleared by the 0x20 setting-result reply, by the
     * scan timeout, or by the trigger timeout that onBbqThermometerRead checks.
     */
    private val waitingForTrigger = AtomicBoolean(false)
    /**
     * Delayed BBQ report waiting for waitUntilMillis. Swapping in a newer job cancels the older
     * one, so only the latest reading of a hold period is reported.
     */
    private val pendingReadingJob = AtomicReference<Job?>()

    /**
     * Device chosen by the user and being paired, or null. A non-null value widens which scan
     * results are accepted and makes the BBQ link send the hand-pair command. The first reading or
     * sentinel from that kind of device disconnects the link and clears the field.
     */
    private val pairingDevice = ObservableField<BluetoothDevice?>()

    fun isPairing(): Boolean = pairingDevice.get() != null

    /**
     * Clears the pairing first. scanBle(null) then cancels the running scan timeout and stops the
     * three internal scan callbacks, and finally every GATT is closed. Nothing happens when no
     * device is pairing.
     */
    fun cancelPair() {
        if (!isPairing()) {
            EcLog.debug("Nothing pairing")
            return
        }
        EcLog.debug("cancelPair")
        pairingDevice.set(null)
        scanBle(null)
        closeBle()
    }

    /**
     * Closes all three links unconditionally, each after setting its state to DISCONNECTED; scans
     * are not touched here.
     */
    fun closeBle() {
        EcLog.verbose("closeBLE")
        closeWeightGatt()
        closeThermometerGatt()
        closeBbqThermometerGatt()
    }

    /**
     * The state is reset before close() so that any disconnect callback still delivered sees
     * DISCONNECTED and reports no ERROR_READING. The field is nulled so the next connect opens a
     * fresh GATT.
     */
    private fun closeBbqThermometerGatt() {
        EcLog.verbose("closeBBQThermometerBLE")
        bbqState.set(BluetoothProfile.STATE_DISCONNECTED)
        bbqGatt?.close()
        bbqGatt = null
    }

    private fun closeThermometerGatt() {
        EcLog.verbose("closeThermometerBLE")
        thermometerState.set(BluetoothProfile.STATE_DISCONNECTED)
        thermometerGatt?.close()
        thermometerGatt = null
    }

    private fun closeWeightGatt() {
        EcLog.verbose("closeWeightBLE")
        weightState.set(BluetoothProfile.STATE_DISCONNECTED)
        weightGatt?.close()
        weightGatt = null
    }

    /**
     * Returns true on every path. A new address, or the same address while still connecting,
     * closes the old GATT and opens a fresh direct connection. For the same address, a
     * disconnected link is re-established on the existing GATT, and a connected one is reused at
     * once for either reading or pairing.
     */
    private fun connectBbqThermometer(device: BluetoothDevice): Boolean {
        if (device.address == bbqGatt?.device?.address) {
            // Previously connected device. Try to reconnect.
            EcLog.debug("Trying to use an existing bbqThermometerBleGatt for connection.")
            if (bbqState.get() == BluetoothProfile.STATE_DISCONNECTED) {
                bbqState.set(BluetoothProfile.STATE_DISCONNECTED)
                bbqGatt?.disconnect()

                // The state becomes CONNECTING before the 1500 ms wait. A second call for the same
                // device during that wait therefore takes the branch that closes this GATT and
                // opens a new one.
                CoroutineScope(Dispatchers.Default).launch {
                    bbqState.set(BluetoothProfile.STATE_CONNECTING)
                    delay(WAIT_BEFORE_RE_CONNECT_MILLIS)
                    if (bbqGatt?.connect() == true) {
                        EcLog.debug("Re-connecting bbqThermometerBleGatt: ${bbqGatt?.device?.address}")
                    }
                }.start()
                return true
            } else if (bbqState.get() == BluetoothProfile.STATE_CONNECTED) {
                EcLog.verbose("Already connected with BBQ thermometer: ${device.address}")
                // With no pairing and no trigger wait, the reading command sequence starts
                // directly. Otherwise the hand-pair command is written, and the device's
                // setting-result reply drives the rest of the handshake in BbqGattCallback.
                if (pairingDevice.get() == null && !waitingForTrigger.get()) {
                    EcLog.debug("Start listening reading")
                    bbqGattCallback.startListenReading()
                } else {
                    EcLog.debug("Start hard pair")
                    bbqGattCallback.sendHandPair()
                }
                return true
            } else {
                EcLog.verbose("BBQ thermometer connecting")
            }
        }
        // readyFlag is cleared for the fresh link so that the setting-result descriptor write in
        // BbqGattCallback sends a pair command.
        bbqGatt?.close()
        // We want to directly connect to the device, so we are setting the autoConnect parameter to false.
        bbqGattCallback.readyFlag.set(false)
        bbqState.set(BluetoothProfile.STATE_CONNECTING)
        bbqGatt = device.connectGatt(this, false, bbqGattCallback)
        EcLog.debug("BBQ Trying to create a new connection with ${device.address}")
        EcLog.debug("BBQ device.getBondState==" + device.bondState)
        return true
    }

    /**
     * For the same address, any state other than CONNECTED, including CONNECTING, is handled as a
     * reconnect on the existing GATT after 100 ms. CONNECTING is set only when connect() returns
     * true. A different address gets a new direct GATT.
     */
    @SuppressLint("MissingPermission")
    private fun connectThermometer(device: BluetoothDevice): Boolean {
        if (device.address == thermometerGatt?.device?.address) {
            // Previously connected device. Try to reconnect.
            EcLog.debug("Trying to use an existing thermometerBleGatt for connection.")
            if (thermometerState.get() != BluetoothProfile.STATE_CONNECTED) {
                thermometerState.set(BluetoothProfile.STATE_DISCONNECTED)
                thermometerGatt?.disconnect()

                CoroutineScope(Dispatchers.Default).launch {
                    delay(ONE_HUNDRED_MILLIS)
                    if (thermometerGatt?.connect() == true) {
                        EcLog.debug("Re-connecting thermometerBleGatt: ${thermometerGatt?.device?.address}")
                        thermometerState.set(BluetoothProfile.STATE_CONNECTING)
                    }
                }
            } else {
                EcLog.debug("Already connected thermometer")
            }
            return true
        }
        thermometerGatt?.close()
        // We want to directly connect to the device, so we are setting the autoConnect parameter to false.
        // 是否自动重连
        thermometerGatt = device.connectGatt(this, false, thermometerGattCallback)
        EcLog.debug("Trying to create a new connection with " + device.address)
        thermometerState.set(BluetoothProfile.STATE_CONNECTING)
        EcLog.debug("device.getBondState==" + device.bondState)
        return true
    }

    /**
     * Same reuse logic as connectThermometer, but a new GATT uses autoConnect. weightState stays
     * CONNECTING until onServicesDiscovered finds a notifying characteristic, so until then a
     * linked scale still counts as not connected here.
     */
    private fun connectWeight(device: BluetoothDevice): Boolean {
        if (device.address == weightGatt?.device?.address) {
            // Previously connected device. Try to reconnect.
            EcLog.debug("Trying to use an existing weightBleGatt for connection.")
            if (weightState.get() != BluetoothProfile.STATE_CONNECTED) {
                weightState.set(BluetoothProfile.STATE_DISCONNECTED)
                weightGatt?.disconnect()

                CoroutineScope(Dispatchers.Default).launch {
                    delay(ONE_HUNDRED_MILLIS)
                    if (weightGatt?.connect() == true) {
                        EcLog.debug("Re-connecting weightBleGatt: ${weightGatt?.device?.address}")
                        weightState.set(BluetoothProfile.STATE_CONNECTING)
                    }
                }
            } else {
                EcLog.debug("Already connected weight")
            }
            return true
        }
        weightGatt?.close()
        // We want to auto reconnect to the device
        weightGatt = device.connectGatt(this, true, weightGattCallback)
        EcLog.debug("Trying to create a new connection with " + device.address)
        weightState.set(BluetoothProfile.STATE_CONNECTING)
        EcLog.debug("device.getBondState==" + device.bondState)
        return true
    }

    /**
     * Returns false when LE scanning cannot be set up, which leaves scanner null. onBind calls
     * this on each bind and ignores the result.
     */
    private fun initBluetoothAdapter(): Boolean {
        // Get a reference to BluetoothAdapter through BluetoothManager.
        val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        if (bluetoothManager == null) {
            EcLog.error("Unable to initialize BluetoothManager.")
            return false
        }
        scanner = bluetoothManager.adapter?.bluetoothLeScanner
        if (scanner == null) {
            EcLog.error("Unable to obtain a BluetoothAdapter.")
            return false
        }
        return true
    }

    /**
     * The level comes from calcBatteryLevel, so it is 0, 100 or a threshold band number between
     * them.
     */
    private fun notifyBatteryLevel(level: Int) {
        listener?.reportBbqBattery(level)
    }

    /**
     * Three gates decide what happens to a BBQ reading: during a trigger wait it is dropped, a
     * pairing device is released, and while the hold deadline is ahead the report is delayed.
     * Example: a 10000 ms wait whose trigger arrives at t=3000 sets the deadline to 13000.
     * Readings at 5000 and 7000 then schedule reports 8000 and 6000 ms later, and the second
     * cancels the first, so only the 7000 reading is reported, at about 13000. Sentinels take the
     * same path.
     */
    private fun onBbqThermometerRead(reading: Double) {
        EcLog.debug("onBBQThermometerRead: $reading")

        if (waitingForTrigger.get()) {
            EcLog.debug("BBQ waiting for trigger. Ignore reading: $reading")
            // The wait began at deadline minus duration. Example: waitBbqThermometerReading(millis
            // = 20000) called at t=1000 stores deadline 21000, so the start is 1000. The trigger
            // wait then times out on the first reading after 46000, which reports TIMEOUT_READING
            // instead. The check only runs when a reading arrives.
            val startWaitMillis: Long = waitUntilMillis.get() - waitDurationMillis.get()
            if (SystemClock.elapsedRealtime() > startWaitMillis + TRIGGER_TIMEOUT_MILLIS) {
                EcLog.warn("Waiting trigger timeout")
                waitingForTrigger.set(false)
                waitDurationMillis.set(0)
                waitUntilMillis.set(0)

                listener?.reportBbqTemperature(TIMEOUT_READING)
            }
            return
        }
        // The first accepted reading ends pairing. The state is set to DISCONNECTED first so the
        // disconnect callback stays silent, and the reading is still reported below.
        if (pairingDevice.get() != null) {
            EcLog.debug("Deregister pairing BBQ thermometer")
            bbqState.set(BluetoothProfile.STATE_DISCONNECTED)
            bbqGatt?.disconnect()
            pairingDevice.set(null)
        }
        // Zero or negative when no hold is set, either because waitUntilMillis is 0 or because it
        // has passed, so the reading goes out immediately.
        val millisToNextReading = waitUntilMillis.get() - SystemClock.elapsedRealtime()
        if (millisToNextReading > 0) {
            EcLog.info("Now yet time to return BBQ thermometer reading")
            // Return the reading once the waiting time is over; a newer reading replaces a pending one.
            CoroutineScope(Dispatchers.Default).launch {
                delay(millisToNextReading)
                listener?.reportBbqTemperature(reading)
            }.also { job ->
                job.start()
            }.also { job ->
                pendingReadingJob.getAndSet(job)?.cancel()
            }
        } else {
            listener?.reportBbqTemperature(reading)
        }
    }

    /**
     * Splits the packet into 2-byte channel values read by ByteArrayReader and divides each by 10.
     * A value that rounds into 1..300 goes to onBbqThermometerRead, and anything else is only
     * logged. Example: raw 253 gives 25.3, which rounds to 25 and is reported as 25.3, while raw 0
     * is logged as no data. Each valid channel reports separately, so during a hold a later
     * channel's report cancels an earlier pending one.
     */
    private fun parseBbqPacket(value: ByteArray) {
        var i = 0
        while (i < value.size) {
            var thermometerValue = ByteArrayReader.readShort(value, i).toDouble()
            thermometerValue /= 10.0
            EcLog.debug("BBQ onBbqThermometerReading: $thermometerValue")
            val intTemp = thermometerValue.roundToInt().toShort()
            EcLog.debug("BBQ onBbqThermometerReading round: $intTemp")
            if (intTemp in 1..300) {
                // The channel index i / 2 only picks a log label.
                EcLog.debug(
                    "BBQ state: " + bbqServiceActions[i / 2] + " - " + intTemp.toInt()
                )
                onBbqThermometerRead(thermometerValue)
            } else {
                EcLog.error("BBQ state: " + bbqNoDataActions[i / 2])
            }
            i += 2
        }
    }

    /**
     * Parses a little-endian frame of seven bytes: header, mode, 16-bit memory field, 16-bit
     * temperature in tenths and a status byte. Frames shorter than 8 bytes are ignored. A 16-byte
     * frame with the header at offset 8 is read from there, which still fits. Only a status with
     * bit 0 clear reports a reading, and mode, memory and the other bits are only logged. Example:
     * temperature bytes 0x2B 0x01 give 0x012B = 299, reported as 29.9.
     */
    private fun parseThermometerPacket(value: ByteArray?) {
        value?.let { bytes ->
            if (bytes.size >= 8) {
                val byteBuffer = ByteBuffer.wrap(bytes)
                byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                if (bytes.size == 16 && bytes[8] == HEADER) {
                    byteBuffer.position(8)
                }
                val head = byteBuffer.get()
                if (head == HEADER) {
                    // Only the low three bits select the mode, so values 6 and 7 match no branch
                    // of the when below.
                    val mode = (byteBuffer.get().toInt() and 7).toByte() //Measurement mode
                    val memory = byteBuffer.getShort().toInt() //Storage address
                    val temperature = byteBuffer.getShort().toFloat() / 10.0
                    EcLog.verbose("TAG", "测量温度 $temperature", null)
                    val status = byteBuffer.get().toInt()
                    // Bit 0x20 is only logged; the temperature is passed on without any unit
                    // conversion.
                    if (status and 0x20 != 0) {
                        EcLog.verbose("TAG", "单位 F", null)
                    }
                    if (status and 0x01 == 0) { //Measurement status
                        EcLog.verbose("TAG", "HOLD", null)
                        onThermometerRead(temperature)
                    } else {
                        EcLog.verbose("TAG", "SCAN", null)
                    }
                    if (status and 0x02 == 0) { //Whether to store the data at this time
                        EcLog.verbose("TAG", "MEM OFF", null)
                        //实时数据
                        when (mode.toInt()) {
                            0 -> EcLog.verbose("TAG", "测量模式: MAX " + memory, null)
                            1 -> EcLog.verbose("TAG", "测量模式: AVG " + memory, null)
                            2 -> EcLog.verbose("TAG", "测量模式: MIN " + memory, null)
                            3 -> EcLog.verbose("TAG", "测量模式: LAL " + memory, null)
                            4 -> EcLog.verbose("TAG", "测量模式: HAL " + memory, null)
                            5 -> {
                                EcLog.verbose("TAG", "测量模式: EMS ", null)
                                EcLog.verbose("TAG", "发射率 " + (memory shr 8), null)
                            }
                        }
                    }
                    EcLog.verbose("TAG", "MEM ON", null)
                    EcLog.verbose("TAG", "mem no " + (memory shr 8), null)
                }
            }
        }
    }

    /**
     * Synchronized on the service. The payload is decoded as text with the default charset and
     * searched with SCALE_READING_PATTERN. A value is reported only if it parses, some listener
     * wants weights, and it is at least minWeight.
     */
    @Synchronized
    private fun parseWeightReading(characteristic: BluetoothGattCharacteristic) {
        characteristic.value?.let {
            if (it.isEmpty()) {
                return
            }
            // A leading 0x02 byte is dropped so it does not become part of the decoded text;
            // find() then looks for the pattern anywhere in what remains.
            val rawBytes = if (it.getOrNull(0) == 0x02.toByte()) {
                it.copyOfRange(1, it.size)
            } else {
                it
            }
            val rawScale = String(rawBytes)
            EcLog.debug("Read raw value: $rawScale")
            val matcher = SCALE_READING_PATTERN.matcher(rawScale)
            val reading = if (matcher.find()) parseScaleMatch(matcher) else null
            EcLog.debug("Scale reading : $reading")
            if (reading == null) {
                EcLog.warn("Cannot read scale reading")
                return
            }
            // Readings are dropped both when no binder exists yet and when the binder reports no
            // weight listeners. Because let and run are inline, these returns leave
            // parseWeightReading itself, not just the lambda.
            listener?.let { listener ->
                if (listener.isWeightListenersEmpty()) {
                    EcLog.info("Drop reading as no listener")
                    return
                }
            } ?: run {
                EcLog.info("Drop reading as no listener")
                return
            }
            // The comparison is strict: with minWeight 1.0 a reading of 0.4 is dropped, and
            // exactly 1.0 is kept.
            if (reading < minWeight) {
                EcLog.info("Drop reading: $reading < $minWeight")
                return
            }
            onWeightRead(reading)
        }
    }

    /**
     * Receives parsed HOLD temperatures, TIMEOUT_READING from the scan timeout and ERROR_READING
     * from an unexpected disconnect. Any of them ends a pairing in progress before being reported.
     */
    private fun onThermometerRead(reading: Double) {
        EcLog.debug("onThermometerRead: $reading")
        if (pairingDevice.get() != null) {
            EcLog.debug("Deregister pairing thermometer")
            thermometerState.set(BluetoothProfile.STATE_DISCONNECTED)
            thermometerGatt?.disconnect()
            pairingDevice.set(null)
        }

        listener?.reportTemperature(reading)
    }


    /**
     * Called with parsed weights that already passed the listener and minWeight checks, and
     * directly with the timeout and error sentinels, which skip those checks. As on the
     * thermometer path, it ends a pairing before reporting.
     */
    private fun onWeightRead(reading: Double) {
        EcLog.debug("onWeightValueRead: $reading")
        if (pairingDevice.get() != null) {
            EcLog.debug("Deregister pairing weight")
            weightState.set(BluetoothProfile.STATE_DISCONNECTED)
            weightGatt?.disconnect()
            pairingDevice.set(null)
        }

        listener?.reportWeight(reading)
    }

    /**
     * Starts a low-latency scan for the BBQ service, plus the stored paired address when there is
     * one. Android reports a result that matches any single filter, so the address filter adds
     * devices rather than narrowing the scan, and BbqScanCallback does the address check. A 45 s
     * timeout job clears the trigger wait and reports TIMEOUT_READING unless it is cancelled
     * first.
     */
    @Synchronized
    @RequiresPermission(value = "android.permission.ACCESS_FINE_LOCATION")
    private fun scanBbqThermometer(enable: Boolean) {
        if (enable) {
            scanJob?.cancel()

            EcLog.verbose("start BBQ scanning................")
            // Scan for devices advertising
            val filters: MutableList<ScanFilter> = ArrayList()
            val uuid = BBQ_THERMOMETER_SERVICE_UUID
            EcLog.debug("Add BBQ Thermometer service filter: $uuid")
            filters.add(ScanFilter.Builder().setServiceUuid(ParcelUuid(uuid)).build())
            val bluetoothLeScanSettings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            val bbqThermometerAddress =
                appPreferences.pairedDevices.get()?.get(BleDeviceType.BBQThermometer.name)
            if (bbqThermometerAddress != null) {
                EcLog.debug("Add BBQ Thermometer device filter: $bbqThermometerAddress")
                filters.add(ScanFilter.Builder().setDeviceAddress(bbqThermometerAddress).build())
            }
            // Found addresses are cleared for each scan, so a device seen in an earlier scan can
            // connect again.
            bbqScanCallback.clearFoundAddresses()
            scanner?.startScan(filters, bluetoothLeScanSettings.build(), bbqScanCallback)
            // When a scan callback or another scan cancels this job, delay throws a
            // CancellationException, which the catch logs, so no timeout reading is sent. The
            // finally block takes the same service lock as this method, so it sees the job fields
            // assigned here before comparing them.
            scanJob = CoroutineScope(Dispatchers.Default).launch {
                try {
                    delay(BLUETOOTH_LE_SCAN_TIMEOUT_MILLIS)
                    EcLog.warn("Failed to read BBQ Thermometer reading before timeout")
                    // The trigger and hold state is cleared before the sentinel, so
                    // onBbqThermometerRead reports it at once instead of ignoring or delaying it.
                    waitingForTrigger.set(false)
                    waitDurationMillis.set(0)
                    waitUntilMillis.set(0)
                    onBbqThermometerRead(TIMEOUT_READING)
                } catch (t: Throwable) {
                    EcLog.error("scan wait BBQ", tr = t)
                } finally {
                    // Only the latest BBQ timeout job stops the BBQ scan, and only the job still
                    // held in scanJob clears that field. A BBQ job superseded by a newer BBQ scan
                    // leaves that scan running.
                    synchronized(this@BLEService) {
                        if (bbqScanJob === coroutineContext[Job]) {
                            scanner?.stopScan(bbqScanCallback)
                        }
                        if (scanJob === coroutineContext[Job]) {
                            scanJob = null
                        }
                    }
                }
            }.also { bbqScanJob = it }
        } else {
            // Stopping cancels scanJob, whichever scan it belongs to, then stops the BBQ callback
            // directly.
            scanJob?.cancel()
            EcLog.verbose("stopping BBQ................")
            scanner?.stopScan(bbqScanCallback)
        }
    }

    /**
     * Same scheme as scanBbqThermometer, using the thermometer service and the stored thermometer
     * address. The timeout reports TIMEOUT_READING through onThermometerRead, and there is no
     * trigger state to reset.
     */
    @Synchronized
    @RequiresPermission(value = "android.permission.ACCESS_FINE_LOCATION")
    private fun scanThermometer(enable: Boolean) {
        if (enable) {
            scanJob?.cancel()

            EcLog.verbose("start scanning thermometer................")
            // Scan for devices advertising
            val filters: MutableList<ScanFilter> = ArrayList()
            val uuid = THERMOMETER_SERVICE_UUID
            EcLog.debug("Add Thermometer service filter: $uuid")
            filters.add(ScanFilter.Builder().setServiceUuid(ParcelUuid(uuid)).build())
            val bluetoothLeScanSettings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            val thermometerAddress =
                appPreferences.pairedDevices.get()?.get(BleDeviceType.ThermometerGun.name)
            if (thermometerAddress != null) {
                EcLog.debug("Add Thermometer device filter: $thermometerAddress")
                filters.add(ScanFilter.Builder().setDeviceAddress(thermometerAddress).build())
            }
            thermometerScanCallback.clearFoundAddresses()
            scanner?.startScan(filters, bluetoothLeScanSettings.build(), thermometerScanCallback)
            scanJob = CoroutineScope(Dispatchers.Default).launch {
                try {
                    delay(BLUETOOTH_LE_SCAN_TIMEOUT_MILLIS)
                    EcLog.warn("Failed to read Thermometer reading before timeout")
                    onThermometerRead(TIMEOUT_READING)
                } catch (t: Throwable) {
                    EcLog.error("scan wait thermometer", tr = t)
                } finally {
                    synchronized(this@BLEService) {
                        if (thermometerScanJob === coroutineContext[Job]) {
                            scanner?.stopScan(thermometerScanCallback)
                        }
                        if (scanJob === coroutineContext[Job]) scanJob = null
                    }
                }
            }.also { thermometerScanJob = it }
        } else {
            scanJob?.cancel()
            EcLog.verbose("stopping thermometer................")
            scanner?.stopScan(thermometerScanCallback)
        }
    }

    /**
     * Same scheme for the scale; the timeout sentinel goes straight to onWeightRead, bypassing the
     * minWeight check.
     */
    @Synchronized
    @RequiresPermission(value = "android.permission.ACCESS_FINE_LOCATION")
    private fun scanWeight(enable: Boolean) {
        if (enable) {
            scanJob?.cancel()
            EcLog.verbose("start scanning weight................")
            // Scan for devices advertising
            val filters: MutableList<ScanFilter> = ArrayList()
            val uuid = WEIGHT_SERVICE_UUID
            EcLog.debug("Add weight service filter: $uuid")
            filters.add(ScanFilter.Builder().setServiceUuid(ParcelUuid(uuid)).build())
            val bluetoothLeScanSettings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            val weightAddress = appPreferences.pairedDevices.get()?.get(BleDeviceType.Weight.name)
            if (weightAddress != null) {
                EcLog.debug("Add weight device filter: $weightAddress")
                filters.add(ScanFilter.Builder().setDeviceAddress(weightAddress).build())
            }
            weightScanCallback.clearFoundAddresses()
            scanner?.startScan(filters, bluetoothLeScanSettings.build(), weightScanCallback)
            scanJob = CoroutineScope(Dispatchers.Default).launch {
                try {
                    delay(BLUETOOTH_LE_SCAN_TIMEOUT_MILLIS)
                    EcLog.warn("Failed to read weight reading before timeout")
                    onWeightRead(TIMEOUT_READING)
                } catch (t: Throwable) {
                    EcLog.error("scan wait weight", tr = t)
                } finally {
                    synchronized(this@BLEService) {
                        if (weightScanJob === coroutineContext[Job]) {
                            scanner?.stopScan(weightScanCallback)
                        }
                        if (scanJob === coroutineContext[Job]) scanJob = null
                    }
                }
            }.also { weightScanJob = it }
        } else {
            scanJob?.cancel()
            EcLog.verbose("stopping weight................")
            scanner?.stopScan(weightScanCallback)
        }
    }

    /**
     * Switches notifications both locally with setCharacteristicNotification and on the device by
     * writing the client configuration descriptor. The descriptor write completes later in
     * onDescriptorWrite.
     */
    private fun writeNotificationSetting(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        enable: Boolean
    ) {
        gatt.setCharacteristicNotification(characteristic, enable)

        // 0x0100 for enabling notification
        val descriptor = characteristic.getDescriptor(CLIENT_CONFIG_UUID)
        if (enable) {
            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        } else {
            descriptor.value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
        }
        gatt.writeDescriptor(descriptor)
    }

    /**
     * Each bind re-reads the scanner. The binder is created at most once, with double-checked
     * locking on the service, so every client shares one listener.
     */
    override fun onBind(intent: Intent?): IBinder? {
        initBluetoothAdapter()
        return listener ?: synchronized(this) {
            listener ?: BLEServiceBinder(this).also {
                listener = it
            }
        }
    }

    /**
     * Unbinding closes all three links through closeBle; scans are not stopped here.
     */
    override fun onUnbind(intent: Intent): Boolean {
        closeBle()
        return super.onUnbind(intent)
    }


    /**
     * Starts pairing only when nothing is pairing. The device kind comes from
     * BleDeviceType.deviceToType, and a scale is paired with the default MIN_WEIGHT threshold.
     * Unknown kinds are only logged and leave pairingDevice unset.
     */
    fun startPairing(device: BluetoothDevice) {
        if (pairingDevice.get() != null) {
            EcLog.warn("Already pairing: ${pairingDevice.get()?.address}")
            return
        }
        when (BleDeviceType.deviceToType(device)) {
            BleDeviceType.Weight -> waitWeightReading(
                MIN_WEIGHT,
                device
            )
            BleDeviceType.ThermometerGun -> waitThermometerReading(device)
            BleDeviceType.BBQThermometer -> waitBbqThermometerReading(device)
            else -> EcLog.error("No device type - $device")
        }
    }

    /**
     * Discovery scan for all three services with the caller's callback. Its timeout job always
     * stops that callback in its finally block, whether it ran the full 45 s or was cancelled, so
     * scanBle(null) ends it by cancelling scanJob. The null branch also stops the three internal
     * callbacks. Unlike the per-device scans, no sentinel is reported on timeout.
     */
    @Synchronized
    fun scanBle(callback: ScanCallback?) {
        if (callback != null) {
            scanJob?.cancel()

            EcLog.verbose("start scanning ble................")
            // Scan for devices advertising
            val filters: MutableList<ScanFilter> = ArrayList()
            (WEIGHT_SERVICE_UUID).also { uuid ->
                EcLog.debug("Add Weight service filter: $uuid")
                filters.add(ScanFilter.Builder().setServiceUuid(ParcelUuid(uuid)).build())
            }
            (THERMOMETER_SERVICE_UUID).also { uuid ->
                EcLog.debug("Add Thermometer service filter: $uuid")
                filters.add(ScanFilter.Builder().setServiceUuid(ParcelUuid(uuid)).build())
            }
            (BBQ_THERMOMETER_SERVICE_UUID).also { uuid ->
                EcLog.debug("Add BBQ Thermometer service filter: $uuid")
                filters.add(ScanFilter.Builder().setServiceUuid(ParcelUuid(uuid)).build())
            }
            val bluetoothLeScanSettings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            scanner?.startScan(filters, bluetoothLeScanSettings.build(), callback)
            scanJob = CoroutineScope(Dispatchers.Default).launch {
                try {
                    delay(BLUETOOTH_LE_SCAN_TIMEOUT_MILLIS)
                    EcLog.verbose("Scan until timeout")
                } catch (t: Throwable) {
                    scanner?.stopScan(callback)
                } finally {
                    scanner?.stopScan(callback)
                    synchronized(this@BLEService) {
                        if (scanJob === coroutineContext[Job]) scanJob = null
                    }
                }
            }
        } else {
            scanJob?.cancel()

            EcLog.verbose("stopping ble scan................")
            scanner?.stopScan(weightScanCallback)
            scanner?.stopScan(thermometerScanCallback)
            scanner?.stopScan(bbqScanCallback)
        }
    }

    /**
     * millis holds BBQ readings back for that long, counted from this call or, with waitTrigger,
     * from the device's 0x20 reply; during the trigger wait readings are ignored. A call with a
     * device starts pairing and is refused only if another device is pairing. A call without a
     * device clears pairingDevice and proceeds.
     */
    @Synchronized
    fun waitBbqThermometerReading(
        device: BluetoothDevice? = null,
        millis: Long = 0,
        waitTrigger: Boolean = false
    ) {
        if (device != null && pairingDevice.get() != null) {
            EcLog.warn("Another device is pairing! - ${pairingDevice.get()}")
            return
        }
        EcLog.debug("waitBbqThermometerReading: ${device?.address}")
        waitingForTrigger.set(waitTrigger)
        waitDurationMillis.set(millis)
        // With millis 0, waitUntilMillis is not changed.
        if (millis > 0) {
            waitUntilMillis.set(SystemClock.elapsedRealtime() + millis)
        }
        pairingDevice.set(device)
        if (device != null) {
            EcLog.debug("Connect selected BBQ thermometer: ${device.address}")
            connectBbqThermometer(device)
        } else {
            val bbqThermometerAddress = appPreferences.pairedDevices.get()?.get(
                BleDeviceType.BBQThermometer.name
            )
            // The current link is reused only if it is connected and nothing is stored as paired
            // or it is the stored device. Otherwise the state is set to DISCONNECTED before
            // disconnecting, so the callback sends no error sentinel, and a fresh scan starts.
            bbqGatt?.device.also { connectedDevice ->
                if (bbqState.get() == BluetoothProfile.STATE_CONNECTED
                    && connectedDevice != null
                    && (
                        bbqThermometerAddress == null
                            || bbqThermometerAddress == connectedDevice.address
                        )
                ) {
                    EcLog.debug("Re-connect BBQ thermometer")
                    connectBbqThermometer(connectedDevice)
                } else {
                    EcLog.debug("Scan to connect BBQ thermometer")
                    bbqState.set(BluetoothProfile.STATE_DISCONNECTED)
                    bbqGatt?.disconnect()
                    scanBbqThermometer(true)
                }
            }
        }
    }

    /**
     * Same flow as the BBQ wait, without hold or trigger handling. A reused connected link goes
     * through connectThermometer, which for a connected device only logs, and readings keep
     * arriving as notifications.
     */
    @Synchronized
    fun waitThermometerReading(device: BluetoothDevice? = null) {
        if (device != null && pairingDevice.get() != null) {
            EcLog.warn("Another device is pairing! - ${pairingDevice.get()}")
            return
        }
        EcLog.debug("waitThermometerReading: ${device?.address}")

        pairingDevice.set(device)

        if (device != null) {
            EcLog.debug("Connect selected thermometer: ${device.address}")
            connectThermometer(device)
        } else {
            val thermometerAddress = appPreferences.pairedDevices.get()?.get(
                BleDeviceType.ThermometerGun.name
            )
            thermometerGatt?.device.also { connectedDevice ->
                if (thermometerState.get() == BluetoothProfile.STATE_CONNECTED
                    && connectedDevice != null
                    && (
                        thermometerAddress == null
                            || thermometerAddress == connectedDevice.address
                        )
                ) {
                    EcLog.debug("Re-connect thermometer")
                    connectThermometer(connectedDevice)
                } else {
                    EcLog.debug("Scan to connect thermometer")
                    thermometerState.set(BluetoothProfile.STATE_DISCONNECTED)
                    thermometerGatt?.disconnect()
                    scanThermometer(true)
                }
            }
        }
    }

    /**
     * Same flow for the scale. minimumWeight replaces minWeight for every later reading until the
     * next call, not just for this wait.
     */
    @Synchronized
    fun waitWeightReading(minimumWeight: Double, device: BluetoothDevice? = null) {
        if (device != null && pairingDevice.get() != null) {
            EcLog.warn("Another device is pairing! - ${pairingDevice.get()}")
            return
        }
        EcLog.debug("waitWeightReading: ${device?.address}")
        pairingDevice.set(device)
        minWeight = minimumWeight

        if (device != null) {
            EcLog.debug("Connect selected weight: ${device.address}")
            connectWeight(device)
        } else {
            val weightAddress = appPreferences.pairedDevices.get()?.get(BleDeviceType.Weight.name)
            weightGatt?.device.also { connectedDevice ->
                if (weightState.get() == BluetoothProfile.STATE_CONNECTED
                    && connectedDevice != null
                    && (
                        weightAddress == null
                            || weightAddress == connectedDevice.address
                        )
                ) {
                    EcLog.debug("Re-connect weight")
                    connectWeight(connectedDevice)
                } else {
                    EcLog.debug("Scan to connect weight")
                    weightState.set(BluetoothProfile.STATE_DISCONNECTED)
                    weightGatt?.disconnect()
                    scanWeight(true)
                }
            }
        }
    }

    /**
     * A result is accepted when it is the pairing device, the stored paired BBQ thermometer, or,
     * with neither set, any device advertising the service. foundAddresses lets each address
     * connect only once per scan. Accepting a result cancels scanJob, whose finally block then
     * stops this scan.
     */
    private inner class BbqScanCallback : ScanCallback() {
        private val foundAddresses = Collections.synchronizedSet(HashSet<String>())

        @SuppressLint("MissingPermission")
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            EcLog.debug("BBQ Thermometer Scan ($callbackType): ${result?.device?.address}")
            val device = result?.device ?: return
            val rssi = result.rssi
            EcLog.info("Address: ${device.address}")
            EcLog.info("Name: ${device.name}")
            EcLog.info("rssi: $rssi")
            EcLog.info("Pairing: ${pairingDevice.get()}")
            val pairedAddress =
                appPreferences.pairedDevices.get()?.get(BleDeviceType.BBQThermometer.name)
            EcLog.debug("Try to read with paired: $pairedAddress")
            if ((pairingDevice.get()?.address == device.address ||
                    pairedAddress == device.address ||
                    (pairingDevice.get() == null && pairedAddress == null)) &&
                foundAddresses.add(device.address)
            ) {
                scanJob?.cancel()

                EcLog.debug("Found BBQ Thermometer: ${device.name}")
                connectBbqThermometer(device)
            }
        }

        override fun onScanFailed(errorCode: Int) {
            EcLog.error("BBQ Thermometer scan failed: $errorCode")
        }

        fun clearFoundAddresses() {
            foundAddresses.clear()
        }
    }

    /**
     * Same acceptance rule for thermometer guns, keyed by the stored ThermometerGun address.
     */
    private inner class ThermometerScanCallback : ScanCallback() {
        private val foundAddresses = Collections.synchronizedSet(HashSet<String>())

        @SuppressLint("MissingPermission")
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            EcLog.debug("Thermometer Scan ($callbackType): ${result?.device?.address}")
            val device = result?.device ?: return
            val rssi = result.rssi
            EcLog.info("Address: ${device.address}")
            EcLog.info("Name: ${device.name}")
            EcLog.info("rssi: $rssi")
            EcLog.info("Pairing: ${pairingDevice.get()}")
            val pairedAddress =
                appPreferences.pairedDevices.get()?.get(BleDeviceType.ThermometerGun.name)
            EcLog.debug("Try to read with paired: $pairedAddress")
            if ((pairingDevice.get()?.address == device.address ||
                    pairedAddress == device.address ||
                    (pairingDevice.get() == null && pairedAddress == null)) &&
                foundAddresses.add(device.address)
            ) {
                scanJob?.cancel()

                EcLog.debug("Found Thermometer: ${device.name}")
                connectThermometer(device)
            }
        }

        override fun onScanFailed(errorCode: Int) {
            EcLog.error("Thermometer scan failed: $errorCode")
        }

        fun clearFoundAddresses() {
            foundAddresses.clear()
        }
    }

    /**
     * Thermometer link sequence: on connect the state becomes CONNECTED and discovery starts, and
     * discovery subscribes to the notify characteristic. The descriptor write completion then
     * sends a fixed command to the write characteristic. Notifications and reads afterwards go to
     * parseThermometerPacket.
     */
    private inner class ThermometerGattCallback : BluetoothGattCallback() {

        override fun onConnectionStateChange(
            bluetoothGatt: BluetoothGatt,
            status: Int,
            newState: Int
        ) {
            var intentAction = "onConnectionStateChange "
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    intentAction += "Connected to GATT server."
                    thermometerState.set(BluetoothProfile.STATE_CONNECTED)
                    EcLog.verbose(
                        "Attempting to start service discovery: " +
                            thermometerGatt?.discoverServices()
                    )
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    intentAction += "Disconnected from GATT server."
                    EcLog.verbose("Thermometer disconnected from GATT server.")
                    // Only an unexpected drop reports ERROR_READING, since deliberate disconnects
                    // set DISCONNECTED beforehand.
                    if (thermometerState.get() != BluetoothProfile.STATE_DISCONNECTED) {
                        EcLog.debug("Thermometer report disconnected")
                        onThermometerRead(ERROR_READING)
                    }
                    thermometerState.set(BluetoothProfile.STATE_DISCONNECTED)
                }
                else -> return
            }
            EcLog.verbose("onConnectionStateChange $intentAction")
        }

        override fun onServicesDiscovered(bluetoothGatt: BluetoothGatt, status: Int) {
            EcLog.debug("TAG", "onServicesDiscovered received - ${bluetoothGatt.device.address}: $status", null)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Notifications are enabled only when the write characteristic also exists; a
                // missing service leaves the link connected without any subscription.
                val service = bluetoothGatt.getService(THERMOMETER_SERVICE_UUID)
                    ?: return
                val notifyCharacteristic = service.getCharacteristic(THERMOMETER_NOTIFY_CHAR_UUID)
                service.getCharacteristic(THERMOMETER_WRITE_CHAR_UUID)?.let {
                    EcLog.verbose("onServicesDiscovered: thermometerSettingsCharacteristic")
                    EcLog.debug("Thermometer subscribe notification")
                    bluetoothGatt.setCharacteristicNotification(notifyCharacteristic, true)
                    val descriptor = notifyCharacteristic.getDescriptor(CLIENT_CONFIG_UUID)
                    descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    bluetoothGatt.writeDescriptor(descriptor)
                }
            } else {
                EcLog.debug("thermometer.gatt.services.disconnection")
            }
        }

        override fun onCharacteristicRead(
            bluetoothGatt: BluetoothGatt,
            bluetoothGattCharacteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            EcLog.debug("onCharacteristicRead: " + bluetoothGattCharacteristic.uuid + " - " + status)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                parseThermometerPacket(bluetoothGattCharacteristic.value)
            }
        }

        override fun onCharacteristicWrite(
            bluetoothGatt: BluetoothGatt,
            bluetoothGattCharacteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            EcLog.verbose("onCharacteristicWrite - " + bluetoothGattCharacteristic.uuid + ": " + status)
        }

        override fun onCharacteristicChanged(
            bluetoothGatt: BluetoothGatt,
            bluetoothGattCharacteristic: BluetoothGattCharacteristic
        ) {
            EcLog.verbose("onCharacteristicChanged: " + bluetoothGattCharacteristic.uuid)
            parseThermometerPacket(bluetoothGattCharacteristic.value)
        }

        override fun onDescriptorRead(
            bluetoothGatt: BluetoothGatt,
            bluetoothGattDescriptor: BluetoothGattDescriptor,
            status: Int
        ) {
            EcLog.verbose("onDescriptorRead - " + bluetoothGattDescriptor.uuid + ": " + status)
        }

        /**
         * Any successful descriptor write triggers the fixed 8-byte command, written without
         * response so no write confirmation is awaited.
         */
        override fun onDescriptorWrite(
            bluetoothGatt: BluetoothGatt,
            bluetoothGattDescriptor: BluetoothGattDescriptor,
            status: Int
        ) {
            EcLog.verbose("onDescriptorWrite - " + bluetoothGattDescriptor.uuid + ": " + status)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                EcLog.debug("Run \"Boot\" command")
                val bytes = byteArrayOf(
                    0xAC.toByte(), 0xFF.toByte(), 0xFE.toByte(), 0x15, 0x01, 0x00, 0xCC.toByte(), 0xE0.toByte()
                )
                bluetoothGatt.getService(THERMOMETER_SERVICE_UUID)?.getCharacteristic(
                    THERMOMETER_WRITE_CHAR_UUID
                )?.apply {
                    value = bytes
                    writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                    bluetoothGatt.writeCharacteristic(this)
                }
            }
        }
    }

    /**
     * Same acceptance rule for scales, keyed by the stored Weight address.
     */
    private inner class WeightScanCallback : ScanCallback() {
        private val foundAddresses = Collections.synchronizedSet(HashSet<String>())

        @SuppressLint("MissingPermission")
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            EcLog.debug("Weight scan ($callbackType): ${result?.device?.address}")
            val device = result?.device ?: return
            val rssi = result.rssi
            EcLog.info("Address: ${device.address}")
            EcLog.info("Name: ${device.name}")
            EcLog.info("rssi: $rssi")
            EcLog.info("Pairing: ${pairingDevice.get()}")
            val weightAddress = appPreferences.pairedDevices.get()?.get(BleDeviceType.Weight.name)
            EcLog.debug("Try to read with paired: $weightAddress")
            if ((pairingDevice.get()?.address == device.address ||
                    weightAddress == device.address ||
                    (pairingDevice.get() == null && weightAddress == null)) &&
                foundAddresses.add(device.address)
            ) {
                scanJob?.cancel()

                EcLog.debug("Found weight: ${device.name}")
                connectWeight(device)
            }
        }

        override fun onScanFailed(errorCode: Int) {
            EcLog.error("Weight scan failed: $errorCode")
        }

        fun clearFoundAddresses() {
            foundAddresses.clear()
        }
    }

    /**
     * Scale link: discovery starts on connect, the first notifying characteristic of the weight
     * service is subscribed, and each notification is parsed by parseWeightReading. weightState
     * becomes CONNECTED only once that subscription has been issued.
     */
    private inner class WeightGattCallback : BluetoothGattCallback() {

        override fun onConnectionStateChange(
            bluetoothGatt: BluetoothGatt,
            status: Int,
            newState: Int
        ) {
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    EcLog.verbose("Connected to GATT server.")
                    EcLog.verbose(
                        "Attempting to start service discovery: " +
                            weightGatt?.discoverServices()
                    )
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    EcLog.verbose("WeightBLE disconnected from GATT server.")
                    if (weightState.get() != BluetoothProfile.STATE_DISCONNECTED) {
                        EcLog.debug("WeightBLE Report disconnected")
                        onWeightRead(ERROR_READING)
                    }
                    weightState.set(BluetoothProfile.STATE_DISCONNECTED)
                }
                else -> Unit
            }
        }

        override fun onServicesDiscovered(bluetoothGatt: BluetoothGatt, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                EcLog.verbose("onServicesDiscovered called GATT_SUCCESS")
            } else {
                EcLog.warn("onServicesDiscovered received: $status")
            }
            // Discovery continues despite a failing status as long as the weight service is
            // present. Without a notifying characteristic the link is dropped while the state is
            // still CONNECTING, so the disconnect callback reports ERROR_READING.
            val service = bluetoothGatt.getService(WEIGHT_SERVICE_UUID) ?: return
            val notificationCharacteristic = service.characteristics.firstOrNull {
                (it.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
            }
            if (notificationCharacteristic == null) {
                EcLog.error("Weight service without any notification characteristic!")
                weightGatt?.disconnect()
                return
            }
            EcLog.debug("Weight send subscribe WEIGHT_NOTIFICATION_CHAR")
            weightGatt?.let { gatt ->
                writeNotificationSetting(gatt, notificationCharacteristic, true)
            }
            // Set right after the subscription is issued, without waiting for onDescriptorWrite.
            weightState.set(BluetoothProfile.STATE_CONNECTED)
        }

        override fun onCharacteristicRead(
            bluetoothGatt: BluetoothGatt,
            bluetoothGattCharacteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            EcLog.verbose("--onCharacteristicRead called-- $status")
        }

        @SuppressLint("MissingPermission")
        override fun onCharacteristicChanged(
            bluetoothGatt: BluetoothGatt,
            bluetoothGattCharacteristic: BluetoothGattCharacteristic
        ) {
            EcLog.debug("onCharacteristicChanged")
            parseWeightReading(bluetoothGattCharacteristic)
        }

        override fun onCharacteristicWrite(
            bluetoothGatt: BluetoothGatt,
            bluetoothGattCharacteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            EcLog.debug("--onCharacteristicWrite--: $status")
        }

        override fun onDescriptorRead(
            bluetoothGatt: BluetoothGatt,
            bluetoothGattDescriptor: BluetoothGattDescriptor,
            status: Int
        ) {
            super.onDescriptorRead(bluetoothGatt, bluetoothGattDescriptor, status)
            EcLog.debug("----onDescriptorRead status: $status")
            val value = bluetoothGattDescriptor.value
            if (value != null) {
                EcLog.debug("----onDescriptorRead value: ${String(value)}")
            }
        }

        override fun onDescriptorWrite(
            bluetoothGatt: BluetoothGatt,
            bluetoothGattDescriptor: BluetoothGattDescriptor,
            status: Int
        ) {
            super.onDescriptorWrite(bluetoothGatt, bluetoothGattDescriptor, status)
            EcLog.debug("--onDescriptorWrite--: $status")
        }

        override fun onReadRemoteRssi(
            bluetoothGatt: BluetoothGatt,
            rssi: Int,
            status: Int
        ) {
            super.onReadRemoteRssi(bluetoothGatt, rssi, status)
            EcLog.debug("--onReadRemoteRssi--: $status")
        }

        override fun onReliableWriteCompleted(
            bluetoothGatt: BluetoothGatt,
            status: Int
        ) {
            super.onReliableWriteCompleted(bluetoothGatt, status)
            EcLog.debug("--onReliableWriteCompleted--: $status")
        }
    }

    /**
     * BBQ handshake as a chain of callbacks. Discovery caches four characteristics and subscribes
     * to setting results, and that descriptor write sends a hand-pair or auto-pair command. A 0x20
     * reply stores the key, marks the link ready and sends auto-pair. A 0x21 reply with status 0
     * starts listening, and other statuses close the link. Listening writes the unit, then runs
     * commandQueue one entry per completed write, ending with the reading subscription whose
     * packets go to parseBbqPacket.
     */
    private inner class BbqGattCallback : BluetoothGattCallback() {

        private var settingResultCharacteristic: BluetoothGattCharacteristic? = null

        private var autoPairCharacteristic: BluetoothGattCharacteristic? = null

        private var readingCharacteristic: BluetoothGattCharacteristic? = null

        private var commandCharacteristic: BluetoothGattCharacteristic? = null

        /**
         * Filled from a 0x20 reply and only logged.
         */
        private var pairingKey: Int? = null

        private var legacyVersionFlag = 0

        /**
         * Set once the device accepts the link, by a 0x20 reply or a successful 0x21. It is
         * cleared on a new connection, on discovery, on disconnect and on a failed 0x21. While it
         * is set, the setting-result descriptor write sends no pair command.
         */
        val readyFlag = AtomicBoolean(false)

        /**
         * BluetoothGatt runs one operation at a time, so follow-up commands wait here, and each
         * write completion or the reading descriptor write runs the next. The queue is cleared on
         * disconnect, so nothing queued for an old link runs on a new one.
         */
        private val commandQueue = LinkedBlockingQueue<() -> Unit>()

        fun getNotifyCharacteristic(): BluetoothGattCharacteristic? = readingCharacteristic

        /**
         * Writes only when the auto-pair characteristic was found and the link is CONNECTED, and
         * returns whether a write was issued. The device answers on the setting-result
         * characteristic.
         */
        fun sendHandPair(): Boolean {
            EcLog.verbose("BBQ handPair")
            if (autoPairCharacteristic != null && bbqState.get() == BluetoothProfile.STATE_CONNECTED) {
                EcLog.verbose("BBQ handPair write")
                autoPairCharacteristic?.value = handPairBytes
                autoPairCharacteristic?.let {
                    bbqGatt?.writeCharacteristic(it)
                }
                return true
            }
            return false
        }

        /**
         * The command writers below share this guard, and each write's completion lets
         * onCharacteristicWrite run the next queued command.
         */
        private fun openTemp() {
            EcLog.verbose("BBQ open ff5 temp")
            if (commandCharacteristic != null && bbqState.get() == BluetoothProfile.STATE_CONNECTED) {
                EcLog.verbose("BBQ open ff5 temp write")
                commandCharacteristic?.let {
                    it.value = openTempBytes
                    bbqGatt?.writeCharacteristic(it)
                }
            }
        }

        private fun setUnit(isCelsius: Boolean) {
            EcLog.verbose("set unit: $isCelsius")
            if (commandCharacteristic != null && bbqState.get() == BluetoothProfile.STATE_CONNECTED) {
                EcLog.verbose("set unit write")
                commandCharacteristic?.let {
                    if (isCelsius) {
                        it.value = unitCelsiusBytes
                    } else {
                        it.value = unitFahrenheitBytes
                    }
                    bbqGatt?.writeCharacteristic(it)
                }
            }
        }

        private fun setAlarm(isON: Boolean) {
            EcLog.verbose("setDeviceAlarm: $isON")
            if (commandCharacteristic != null && bbqState.get() == BluetoothProfile.STATE_CONNECTED) {
                EcLog.verbose("setDeviceAlarm write")
                commandCharacteristic?.let {
                    if (isON) {
                        it.value = alarmOnBytes
                    } else {
                        it.value = alarmOffBytes
                    }
                    bbqGatt?.writeCharacteristic(it)
                }
            }
        }

        private fun readVoltage() {
            EcLog.verbose("readVoltage")
            if (commandCharacteristic != null && bbqState.get() == BluetoothProfile.STATE_CONNECTED) {
                EcLog.verbose("readVoltage write")
                commandCharacteristic?.let {
                    it.value = readVoltageBytes
                    bbqGatt?.writeCharacteristic(it)
                }
            }
        }

        /**
         * Same guard and return value as sendHandPair, but writes autoPairBytes.
         */
        fun sendAutoPair(): Boolean {
            EcLog.verbose("BBQ autoPair")
            if (autoPairCharacteristic != null && bbqState.get() == BluetoothProfile.STATE_CONNECTED) {
                EcLog.verbose("BBQ autoPair write")
                autoPairCharacteristic?.let {
                    it.value = autoPairBytes
                    bbqGatt?.writeCharacteristic(it)
                }
                return true
            }
            return false
        }

        /**
         * Scales the thresholds by fullBattery / 6550. It returns 0 at or below the lowest, 100
         * above the highest, and otherwise the 1-based number of the band containing battery.
         * Example: fullBattery 6550 keeps the table as is, and battery 5600 lies above 5595 and at
         * most 5609, the second band, so the result is 2. With fullBattery 3275 every threshold is
         * halved, so battery 2800 also gives 2.
         */
        private fun calcBatteryLevel(battery: Int, fullBattery: Int): Int {
            val ratio = fullBattery / 6550.0f
            if (battery > ratio * batteryLevelThresholds[batteryLevelThresholds.size - 1]) {
                return 100
            }
            if (battery <= ratio * batteryLevelThresholds[0]) {
                return 0
            }
            var batteryIndex = 0
            while (batteryIndex < batteryLevelThresholds.size - 1) {
                if (battery > ratio * batteryLevelThresholds[batteryIndex] &&
                    battery <= ratio * batteryLevelThresholds[batteryIndex + 1]
                ) {
                    return batteryIndex + 1
                }
                batteryIndex++
            }
            return 100
        }

        /**
         * Synchronized on this callback. setUnit(true) is written at once, and its completion runs
         * the alarm-off entry. Each later completion runs the next entry: voltage read, then open
         * temperature. The last entry subscribes to the reading characteristic.
         */
        @Synchronized
        fun startListenReading() {
            EcLog.debug("BBQ thermometer startListenReading")
            commandQueue.add {
                setAlarm(false)
            }
            commandQueue.add {
                readVoltage()
            }
            commandQueue.add {
                openTemp()
            }
            commandQueue.add {
                getNotifyCharacteristic()?.let {
                    setNotification(it, true)
                }
            }
            // Written directly rather than queued, so its write completion is what starts draining
            // commandQueue.
            setUnit(true)
        }

        /**
         * Works on the service's bbqGatt, not on the GATT passed to the callback, and requires
         * scanner to be set. Only a null scanner is logged; a null bbqGatt silently skips the
         * write.
         */
        @SuppressLint("MissingPermission")
        private fun setNotification(characteristic: BluetoothGattCharacteristic?, enable: Boolean) {
            scanner?.let { _ ->
                bbqGatt?.let {
                    EcLog.debug("BBQ BluetoothGatt: ${it.device?.address}")
                    EcLog.debug("BBQ characteristic: ${characteristic?.uuid}")
                    it.setCharacteristicNotification(characteristic, enable)
                    val descriptor = characteristic?.getDescriptor(CLIENT_CONFIG_UUID)
                    if (enable) {
                        descriptor?.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    } else {
                        descriptor?.value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                    }
                    it.writeDescriptor(descriptor)
                    EcLog.debug("setNotification done")
                }
            } ?: EcLog.error("BBQ setNotification is not done")
        }

        /**
         * Link up marks CONNECTED and starts discovery. An unexpected drop reports ERROR_READING
         * through onBbqThermometerRead, so it is ignored during a trigger wait and held during a
         * hold period. Every drop resets readyFlag and empties commandQueue.
         */
        @SuppressLint("MissingPermission")
        override fun onConnectionStateChange(
            bluetoothGatt: BluetoothGatt,
            status: Int,
            newState: Int
        ) {
            var intentAction = "BBQ onConnectionStateChange "
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    intentAction += "Connected to GATT server."
                    bbqState.set(BluetoothProfile.STATE_CONNECTED)
                    EcLog.verbose(
                        "BBQ Attempting to start service discovery: " +
                            bbqGatt?.discoverServices()
                    )
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    intentAction += "Disconnected from GATT server."
                    EcLog.verbose("BBQ Thermometer disconnected from GATT server.")
                    if (bbqState.get() != BluetoothProfile.STATE_DISCONNECTED) {
                        EcLog.debug("BBQ Thermometer report disconnected")
                        onBbqThermometerRead(ERROR_READING)
                    }
                    bbqState.set(BluetoothProfile.STATE_DISCONNECTED)
                    readyFlag.set(false)
                    commandQueue.clear()
                }
                else -> return
            }
            EcLog.verbose("BBQ onConnectionStateChange $intentAction")
        }

        @SuppressLint("MissingPermission")
        override fun onServicesDiscovered(bluetoothGatt: BluetoothGatt, status: Int) {
            EcLog.warn("onServicesDiscovered received - ${bluetoothGatt.device.address}: $status")
            // Readiness is reset so the setting-result subscription that follows sends a pair
            // command.
            readyFlag.set(false)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The service is found by UUID, or else as the first service holding the
                // setting-result characteristic (compared as strings), or else as the first
                // service of all. The four characteristics are then looked up on whichever service
                // was chosen, and each may be null.
                var service: BluetoothGattService? = bluetoothGatt.getService(BBQ_THERMOMETER_SERVICE_UUID)
                EcLog.debug("BBQ_THERMOMETER_SERVICE_UUID get service: $service")
                if (service == null) {
                    EcLog.debug("BBQ_THERMOMETER null BBQ_THERMOMETER_SERVICE_UUID service")
                    // Take the first service that has the setting result characteristic
                    service = bluetoothGatt.services?.firstOrNull { bleService ->
                        EcLog.debug("BBQ_THERMOMETER look bleService: ${bleService.uuid}")
                        bleService.characteristics?.firstOrNull { char ->
                            EcLog.debug("BBQ_THERMOMETER service ${bleService.uuid} char: ${char.uuid}")
                            char.uuid.toString() == BBQ_THERMOMETER_SETTING_RESULT_CHAR_UUID.toString()
                        } != null
                    }
                }
                if (service == null) {
                    EcLog.debug("BBQ_THERMOMETER try first service")
                    service = bluetoothGatt.services?.getOrNull(0)
                }
                service?.let { bleService ->
                    EcLog.debug("BBQ_THERMOMETER get chars")
                    settingResultCharacteristic =
                        bleService.getCharacteristic(BBQ_THERMOMETER_SETTING_RESULT_CHAR_UUID)
                    autoPairCharacteristic =
                        bleService.getCharacteristic(BBQ_THERMOMETER_AUTO_PAIR_CHAR_UUID)
                    readingCharacteristic =
                        bleService.getCharacteristic(BBQ_THERMOMETER_READING_CHAR_UUID)
                    commandCharacteristic =
                        bleService.getCharacteristic(BBQ_THERMOMETER_COMMAND_CHAR_UUID)
                    // Only setting results are subscribed now; the reading characteristic is
                    // subscribed at the end of startListenReading.
                    settingResultCharacteristic?.let {
                        EcLog.debug("BBQ_THERMOMETER subscribe BBQ_THERMOMETER_SETTING_RESULT")
                        setNotification(it, true)
                    }
                }
            } else {
                EcLog.debug("thermometer.gatt.services.disconnection")
            }
        }

        /**
         * Every write completion, successful or not, runs the next queued command. Completions of
         * pair commands also poll, which does nothing while the queue is empty.
         */
        override fun onCharacteristicWrite(
            bluetoothGatt: BluetoothGatt,
            bluetoothGattCharacteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            EcLog.debug("BBQ onCharacteristicWrite - " + bluetoothGattCharacteristic.uuid + ": " + status)
            commandQueue.poll()?.let {
                EcLog.debug("Execute next command")
                it.invoke()
            }
        }

        override fun onCharacteristicChanged(
            bluetoothGatt: BluetoothGatt,
            bluetoothGattCharacteristic: BluetoothGattCharacteristic
        ) {
            val value = bluetoothGattCharacteristic.value
            EcLog.verbose("BBQ onCharacteristicChanged: ${bluetoothGattCharacteristic.uuid} - ${value[0].toInt()}")
            // Dispatches first on the characteristic UUID, then, for setting results, on the first
            // byte of the reply.
            if (bluetoothGattCharacteristic.uuid.toString().equals(
                    BBQ_THERMOMETER_SETTING_RESULT_CHAR_UUID.toString(),
                    ignoreCase = true
                )
            ) {
                EcLog.debug("BBQ got BBQ_THERMOMETER_SETTING_RESULT value: ${value[0].toInt()}")
                // 0x20 reply: the key is read from offset 1 via ByteArrayReader. If a trigger wait
                // was on, getAndSet ends it and the hold starts now; for example, a duration of
                // 10000 at t=3000 gives deadline 13000. The auto-pair command follows.
                if (value[0].toInt() == 0x20) {
                    pairingKey = ByteArrayReader.readInt(value, 1)
                    EcLog.verbose("BBQ 0x20   配对密钥: $pairingKey")
                    readyFlag.set(true)
                    if (waitingForTrigger.getAndSet(false)) {
                        waitUntilMillis.set(SystemClock.elapsedRealtime() + waitDurationMillis.get())
                        EcLog.debug(
                            "BBQ thermometer triggered and start wait: ${
                            waitUntilMillis.get()
                            }"
                        )
                    }
                    sendAutoPair()
                } else if (value[0].toInt() == 0x21) {
                    EcLog.verbose("BBQ 0x21")
                    // 0x21 reply: a second byte of 0 means accepted and starts the reading
                    // sequence. Any other value closes the GATT through closeBbqThermometerGatt,
                    // which sets DISCONNECTED first, so no error sentinel follows.
                    if (value[1].toInt() == 0x0) {
                        readyFlag.set(true)
                        EcLog.debug("value[1] 0x00")
                        EcLog.debug("BBQ connect success!")
                        EcLog.debug("BBQ start reading data")
                        startListenReading()
                    } else {
                        EcLog.error("BBQ connect fail: ${value[1].toInt()}")
                        readyFlag.set(false)
                        closeBbqThermometerGatt()
                    }
                } else if (value[0].toInt() == 0x23) {
                    // 1 for versions below 3.2 and 0 otherwise: 2.9 and 3.1 give 1, while 3.2 and
                    // 4.0 give 0.
                    legacyVersionFlag = if (value[1].toInt() <= 3 &&
                        !(value[1].toInt() == 3 && value[2].toInt() >= 2)
                    ) {
                        1
                    } else {
                        0
                    }
                    EcLog.debug("mainVersions: ${value[1].toInt()}")
                    EcLog.debug("secondVersions: ${value[2].toInt()}")
                } else if (value[0].toInt() == 0x24) {
                    // 0x24 reply: two 16-bit values at offsets 1 and 3. A zero full value is
                    // replaced by 6550, giving ratio 1. Left at 0, every threshold would scale to
                    // 0 and any positive battery value would read 100.
                    val battery = ByteArrayReader.readShort(value, 1).toInt()
                    var fullBattery = ByteArrayReader.readShort(value, 3).toInt()
                    if (fullBattery == 0) {
                        EcLog.debug("fullVoltage 0")
                        fullBattery = 6550
                    }
                    val batteryLevel = calcBatteryLevel(battery, fullBattery)
                    EcLog.verbose(
                        "onCharacteristicChanged: " +
                            "($batteryLevel) Battery: $battery, FullBattery: $fullBattery"
                    )
                    notifyBatteryLevel(batteryLevel)
                } else if (value[0].toInt() == 0x04 && value[1].toInt() == 0xff.toByte().toInt()) {
                    EcLog.verbose("f1522c.mo888a()")
                }
            } else if (bluetoothGattCharacteristic.uuid.toString().equals(BBQ_THERMOMETER_READING_CHAR_UUID.toString(), ignoreCase = true)) {
                // Packets from the reading characteristic carry the channel temperatures.
                parseBbqPacket(bluetoothGattCharacteristic.value)
            }
        }

        override fun onDescriptorRead(
            bluetoothGatt: BluetoothGatt,
            bluetoothGattDescriptor: BluetoothGattDescriptor,
            status: Int
        ) {
            EcLog.verbose(
                "BBQ onDescriptorRead - " +
                    bluetoothGattDescriptor.uuid + ": " + status
            )
        }

        /**
         * When the setting-result subscription completes and the link is not yet ready, the
         * hand-pair command goes out if a device is pairing or a trigger wait is on, and auto-pair
         * otherwise. When the reading subscription completes, the next queued command runs. UUIDs
         * are compared as case-insensitive strings.
         */
        override fun onDescriptorWrite(
            bluetoothGatt: BluetoothGatt,
            bluetoothGattDescriptor: BluetoothGattDescriptor,
            status: Int
        ) {
            EcLog.verbose(
                "BBQ (" +
                    bluetoothGattDescriptor.characteristic +
                    ") onDescriptorWrite - " + bluetoothGattDescriptor.uuid + ": " + status
            )
            if (bluetoothGattDescriptor.characteristic.uuid.toString().uppercase(
                    Locale.ENGLISH
                ).equals(BBQ_THERMOMETER_SETTING_RESULT_CHAR_UUID.toString(), ignoreCase = true)
            ) {
                EcLog.debug("onDescriptorWrite BBQ_THERMOMETER_SETTING_RESULT: $status")
                if (status == BluetoothGatt.GATT_SUCCESS && !readyFlag.get()) {
                    if (pairingDevice.get() != null || waitingForTrigger.get()) {
                        sendHandPair()
                    } else {
                        sendAutoPair()
                    }
                }
            } else if (bluetoothGattDescriptor.characteristic.uuid.toString().uppercase(
                    Locale.ENGLISH
                ).equals(BBQ_THERMOMETER_READING_CHAR_UUID.toString(), ignoreCase = true)
            ) {
                commandQueue.poll()?.let {
                    EcLog.debug("Execute next command")
                    it.invoke()
                }
            }
        }
    }

    companion object {

        /**
         * Pause between disconnect and reconnect on an existing thermometer or scale GATT.
         */
        private const val ONE_HUNDRED_MILLIS = 100L

        private const val MIN_WEIGHT = 1.0

        /**
         * Pause before reconnecting an existing BBQ GATT.
         */
        private const val WAIT_BEFORE_RE_CONNECT_MILLIS = 1500L

        /**
         * Sentinels sent to the listener in place of a measurement: TIMEOUT_READING when a scan or
         * trigger wait runs out, and ERROR_READING when a link drops unexpectedly.
         */
        private const val TIMEOUT_READING = -100000.0

        private const val ERROR_READING = -100001.0

        /**
         * Shared by all four scans; TRIGGER_TIMEOUT_MILLIS is measured from the start of a BBQ
         * wait.
         */
        private const val BLUETOOTH_LE_SCAN_TIMEOUT_MILLIS = 45 * 1000L

        private const val TRIGGER_TIMEOUT_MILLIS = 45 * 1000L

        /**
         * First byte of a thermometer frame; parseThermometerPacket also looks for it at offset 8
         * in 16-byte packets.
         */
        private const val HEADER = 0xBC.toByte()

        /**
         * Descriptor written to switch notifications on or off for a characteristic.
         */
        private val CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        private val WEIGHT_SERVICE_UUID: UUID =
            UUID.fromString("0003ABCD-0000-1000-8000-00805F9B0131")

        private val THERMOMETER_SERVICE_UUID: UUID =
            UUID.fromString("0000FFB0-0000-1000-8000-00805F9B34FB")
        private val THERMOMETER_WRITE_CHAR_UUID: UUID =
            UUID.fromString("0000FFB1-0000-1000-8000-00805F9B34FB")
        private val THERMOMETER_NOTIFY_CHAR_UUID: UUID =
            UUID.fromString("0000FFB2-0000-1000-8000-00805F9B34FB")

        private val BBQ_THERMOMETER_SERVICE_UUID: UUID =
            UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")

        private val BBQ_THERMOMETER_SETTING_RESULT_CHAR_UUID: UUID =
            UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")

        private val BBQ_THERMOMETER_AUTO_PAIR_CHAR_UUID: UUID =
            UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb")

        private val BBQ_THERMOMETER_EXTRA_CHAR_UUID: UUID =
            UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb")

        private val BBQ_THERMOMETER_READING_CHAR_UUID: UUID =
            UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb")

        private val BBQ_THERMOMETER_COMMAND_CHAR_UUID: UUID =
            UUID.fromString("0000fff5-0000-1000-8000-00805f9b34fb")

        /**
         * Group 1 is the sign (space or minus), group 2 is seven spaces, digits or dots, and
         * groups 3 to 5 are one letter or space each, followed by optional line ends.
         * parseScaleMatch takes group 3 as the unit and requires group 5 to be a space.
         */
        private val SCALE_READING_PATTERN: Pattern =
            Pattern.compile(
                "([ -])" +
                    "([ \\d\\.]{7})" +
                    "([A-Za-z ])" +
                    "([A-Za-z ])" +
                    "([A-Za-z ])" +
                    "[\n\r]*"
            )

        /**
         * handPairBytes and autoPairBytes are written to the auto-pair characteristic; the unit,
         * alarm, open-temperature and voltage payloads go to the command characteristic.
         */
        private val handPairBytes =
            byteArrayOf(0x20, 0x07, 0x06, 0x05, 0x04, 0x03, 0x02, 0x01, 0x01, 0x01, 0x01, 0x01, 0x00, 0x00, 0x00)
        private val autoPairBytes =
            byteArrayOf(0x21, 0x07, 0x06, 0x05, 0x04, 0x03, 0x02, 0x01, 0xB8.toByte(), 0x22, 0x00, 0x00, 0x00, 0x00, 0x00)
        private val openTempBytes = byteArrayOf(0x0b, 0x01, 0x00, 0x00, 0x00, 0x00)
        private val unitCelsiusBytes = byteArrayOf(0x02, 0x01, 0x00, 0x00, 0x00, 0x00)
        private val unitFahrenheitBytes = byteArrayOf(0x02, 0x00, 0x00, 0x00, 0x00, 0x00)
        private val alarmOnBytes = byteArrayOf(0xfd.toByte(), 0x01, 0x01, 0x01, 0x00, 0x00)
        private val alarmOffBytes = byteArrayOf(0xfd.toByte(), 0x01, 0x00, 0x01, 0x00, 0x00)
        private val versionQueryBytes = byteArrayOf(0x08, 0x23, 0x00, 0x00, 0x00, 0x00)
        private val readVoltageBytes = byteArrayOf(0x08, 0x24, 0x00, 0x00, 0x00, 0x00)

        /**
         * Log labels for up to six channels, picked by i / 2 in parseBbqPacket.
         */
        private val bbqNoDataActions = arrayOf(
            "com.example.bbqtemperature.CH0_NODATA",
            "com.example.bbqtemperature.CH1_NODATA",
            "com.example.bbqtemperature.CH2_NODATA",
            "com.example.bbqtemperature.CH3_NODATA",
            "com.example.bbqtemperature.CH4_NODATA",
            "com.example.bbqtemperature.CH5_NODATA"
        )
        private val bbqServiceActions = arrayOf(
            "com.example.bbqtemperature.SERVICE_CH0",
            "com.example.bbqtemperature.SERVICE_CH1",
            "com.example.bbqtemperature.SERVICE_CH2",
            "com.example.bbqtemperature.SERVICE_CH3",
            "com.example.bbqtemperature.SERVICE_CH4",
            "com.example.bbqtemperature.SERVICE_CH5"
        )

        /**
         * Non-decreasing thresholds, some repeated, scanned by calcBatteryLevel after scaling. A
         * repeated value forms an empty band that no battery value can fall into.
         */
        private val batteryLevelThresholds = intArrayOf(
            5580,
            5595,
            5609,
            5624,
            5639,
            5644,
            5649,
            5654,
            5661,
            5668,
            5676,
            5683,
            5698,
            5712,
            5727,
            5733,
            5739,
            5744,
            5750,
            5756,
            5759,
            5762,
            5768,
            5771,
            5774,
            5777,
            5780,
            5783,
            5786,
            5789,
            5792,
            5795,
            5798,
            5801,
            5807,
            5813,
            5818,
            5824,
            5830,
            5830,
            5830,
            5835,
            5840,
            5845,
            5851,
            5857,
            5864,
            5870,
            5876,
            5882,
            5888,
            5894,
            5900,
            5906,
            5915,
            5924,
            5934,
            5943,
            5952,
            5961,
            5970,
            5980,
            5989,
            5998,
            6007,
            6016,
            6026,
            6035,
            6044,
            6052,
            6062,
            6072,
            6081,
            6090,
            6103,
            6115,
            6128,
            6140,
            6153,
            6172,
            6191,
            6211,
            6230,
            6249,
            6265,
            6280,
            6296,
            6312,
            6328,
            6344,
            6360,
            6370,
            6381,
            6391,
            6407,
            6423,
            6431,
            6439,
            6455
        )

        /**
         * Returns null unless group 5 is a space and group 2 parses as a number. The sign comes
         * from group 1, then group 3 selects a factor. Example: " 0012.34L  " gives 12.34 / 2.205
         * ≈ 5.596, or -5.596 with a minus sign. " 1234.00   " has a blank unit and gives 1.234.
         * Unit letters are case-sensitive, so lowercase or other letters are returned unscaled.
         */
        private fun parseScaleMatch(m: Matcher): Double? {
            return m
                .takeIf { it.group(5) == " " }
                ?.group(2)
                ?.toDoubleOrNull()
                ?.let { roughValue ->
                    applySign(roughValue, m.group(1) == "-")
                }
                ?.let { roughValue ->
                    when (m.group(3)) {
                        "G" -> roughValue / 15432.358
                        "T" -> roughValue * 1000
                        "L" -> roughValue / 2.205
                        "O" -> roughValue / 35.274
                        "K" -> roughValue
                        " " -> roughValue / 1000
                        else -> {
                            EcLog.warn("Unknown unit [${m.group(3)}]. Just return it.")
                            roughValue
                        }
                    }
                }
        }

        /**
         * The magnitude is taken with abs, so the sign of the result depends only on the flag.
         */
        private fun applySign(value: Double, isNegative: Boolean) =
            if (isNegative) {
                -abs(value)
            } else {
                abs(value)
            }
    }
}
