/*
 * Chains a date picker into a time picker and hands the combined result to a callback. The
 * listener holds its owner, a fragment or an activity, only weakly. When a date is set, it builds
 * a Calendar from the picked day and opens a TimePickerDialog whose TimePickerCallback fills in
 * the time and calls onPicked.
 */
package com.selvelix.app.login.dialog

import android.text.format.DateFormat
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.selvelix.app.AppColors
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

class DatePickerCallback : DatePickerDialog.OnDateSetListener {
    /**
     * Sets only the hour and minute first shown in the time picker; when it is null, the current
     * time is used.
     */
    private val initialDate: Date?
    private val onPicked: ((Date) -> Unit)
    private val fragmentRef: WeakReference<Fragment>?
    private val activityRef: WeakReference<AppCompatActivity>?

    constructor(fragment: Fragment, date: Date?, onPickDateTime: (Date) -> Unit) {
        initialDate = date
        onPicked = onPickDateTime
        fragmentRef = WeakReference(fragment)
        activityRef = null
    }

    constructor(activity: AppCompatActivity, date: Date?, onPickDateTime: (Date) -> Unit) {
        initialDate = date
        onPicked = onPickDateTime
        fragmentRef = null
        activityRef = WeakReference(activity)
    }

    override fun onDateSet(view: DatePickerDialog, year: Int, month: Int, dayOfMonth: Int) {
        // Exactly one reference is set. If its owner was collected or its activity is null, the
        // pick is dropped silently.
        val manager = fragmentRef?.get()?.activity?.supportFragmentManager ?: activityRef?.get()?.supportFragmentManager ?: return
        val activity = fragmentRef?.get()?.activity ?: activityRef?.get() ?: return
        // Calendar.MONTH is zero-based like the picker's month, so it is passed through unchanged.
        // Seconds and milliseconds from the current instant are later overwritten by
        // TimePickerCallback.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }
        // For example, an initial date at 14:30 opens the time picker at 14:30.
        val hourMinCalendar = Calendar.getInstance().apply {
            if (initialDate != null)
                time = initialDate
        }
        TimePickerDialog.newInstance(
            TimePickerCallback(calendar, onPicked),
            hourMinCalendar.get(Calendar.HOUR_OF_DAY),
            hourMinCalendar.get(Calendar.MINUTE),
            DateFormat.is24HourFormat(view.activity))
            .apply {
                version = TimePickerDialog.Version.VERSION_2
                setAccentColor(ContextCompat.getColor(activity, AppColors.accent_dialog))
            }.show(manager, null)
    }
}
