/*
 * BLE result listener for weight readings. It only writes each value to the verbose log.
 */
package com.selvelix.app.login.paperless.login2

import com.selvelix.app.ble.BLEServiceBinder
import com.belritec.util.EcLog

class PLLoginActivity2WeightListener : BLEServiceBinder.ResultListener {
    override fun onReading(reading: Double) {
        EcLog.verbose("weightResultListener: $reading")
    }
}
