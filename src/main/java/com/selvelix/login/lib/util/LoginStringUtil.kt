/*
 * Shared SimpleDateFormat giving year-month-day and 24-hour time in English.
 */
package com.selvelix.login.lib.util

import java.text.SimpleDateFormat
import java.util.Locale

object LoginStringUtil {
    @JvmField
    val DATE_AND_TIME_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
}
