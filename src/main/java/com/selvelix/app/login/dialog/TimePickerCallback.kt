/*
 * Writes the picked hour and minute into the shared Calendar in place and passes its Date to
 * onPicked. Milliseconds are always zeroed, and seconds too unless resetSeconds is false, so 9:05
 * with second 42 gives 09:05:00.000.
 */
package com.selvelix.app.login.dialog

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.Calendar
import java.util.Date

class TimePickerCallback(
    private val calendar: Calendar,
    private val onPicked: ((Date) -> Unit),
    private val resetSeconds: Boolean = true
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(timePicker: TimePickerDialog, hourOfDay: Int, minute: Int, second: Int) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, if (resetSeconds) 0 else second)
        calendar.set(Calendar.MILLISECOND, 0)

        onPicked(calendar.time)
    }
}
