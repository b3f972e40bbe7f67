/*
 * Shared date and time formatters with an English locale. The two UTC-pinned formats write a
 * literal Z suffix, while dateTimeZoneFormat writes the numeric offset of the default zone, for
 * example +0100.
 */
package com.selvelix.login.lib.util

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal object DateFormats {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
    private val timeSecondsFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
    val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
    /**
     * The quoted 'Z' is only text, so the time zone is set to UTC to make the suffix accurate.
     */
    val dateTimeUtcFormat = SimpleDateFormat("yyyy-MM-dd HH:mm'Z'", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
    val isoDateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
    val dateTimeZoneFormat = SimpleDateFormat("yyyy-MM-dd HH:mm Z", Locale.ENGLISH)

}
