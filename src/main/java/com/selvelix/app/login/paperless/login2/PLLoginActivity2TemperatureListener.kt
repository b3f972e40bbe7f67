/*
 * BLE result listener for thermometer readings. It only writes each value to the verbose log.
 */
package com.selvelix.app.login.paperless.login2

import com.selvelix.app.ble.BLEServiceBinder
import com.belritec.util.EcLog

class PLLoginActivity2TemperatureListener : BLEServiceBinder.ResultListener {
    override fun onReading(reading: Double) {
        EcLog.verbose("temperatureResultListener: $reading")
    }
}
