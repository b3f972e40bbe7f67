/*
 * Holds one auto-logout row's time as LiveData and derives its display text with the given
 * formatter, showing "--" when no time is set.
 */
package com.selvelix.app.login.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import java.text.DateFormat
import java.util.Date

internal class AutoLogoutItem(
    private val timeFormatter: DateFormat,
    val onClickListener: (Long, String) -> Unit
) {

    val timeValue = MutableLiveData<Long>()

    val formattedTime: LiveData<String> = timeValue.map { formatTime(it) }

    private fun formatTime(timeValue: Long?): String = if(timeValue == null) {
        "--"
    } else timeFormatter.format(Date(timeValue))
}
