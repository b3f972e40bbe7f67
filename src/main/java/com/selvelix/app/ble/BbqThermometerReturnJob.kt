/*
 * After waiting delayMillis, hands the reading to the service listener as a BBQ temperature, if a
 * listener is set.
 */
package com.selvelix.app.ble

import com.belritec.util.EcLog
import kotlinx.coroutines.delay

suspend fun bbqThermometerReturnJob(delayMillis: Long, reading: Double, service: BLEService) {
    delay(delayMillis)
    EcLog.error("Time to return BBQ thermometer reading: $reading")
    service.listener?.reportBbqTemperature(reading)
}
