/*
 * BLE result listener, attached as the bridge's pending callback, that only writes each reading to
 * the verbose log.
 */
package com.selvelix.app.login.paperless.login2

import com.selvelix.app.ble.BLEServiceBinder
import com.belritec.util.EcLog

class PLLoginActivity2BbqBatteryListener : BLEServiceBinder.ResultListener {
    override fun onReading(reading: Double) {
        EcLog.verbose("bbqBatteryResultListener: $reading")
    }
}
