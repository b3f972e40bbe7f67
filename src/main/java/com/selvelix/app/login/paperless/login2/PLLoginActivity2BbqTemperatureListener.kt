/*
 * BLE result listener for BBQ temperature readings. It only writes each value to the verbose log.
 */
package com.selvelix.app.login.paperless.login2

import com.selvelix.app.ble.BLEServiceBinder
import com.belritec.util.EcLog

class PLLoginActivity2BbqTemperatureListener : BLEServiceBinder.ResultListener {
    override fun onReading(reading: Double) {
        EcLog.verbose("bbqTemperatureResultListener: $reading")
    }
}
