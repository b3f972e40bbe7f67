/*
 * Builds a Gson that reads and writes java.util.Date through the shared DateFormats, with a lock
 * on DateFormats held for each conversion, and that leaves one LIEncryptable field out when
 * serializing. The constructor registers both date adapters on the builder, so createGson only
 * adds the exclusion strategy and leniency. Parsing tries fixed formats in turn, then a
 * minute-precision pattern.
 */
package com.selvelix.login.lib.network

import android.text.TextUtils
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.selvelix.login.lib.api.dto.LIEncryptable
import com.selvelix.login.lib.util.DateFormats
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateAdapter(
  private val gsonBuilder: GsonBuilder = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
) {

  // the shared DateFormats are not thread-safe, and responses are parsed on several network threads at once
  private val dateDeserializer = JsonDeserializer { json, typeOfT, context ->
    synchronized(DateFormats) { parseDate(json, typeOfT, context) }
  }

  private val dateSerializer = JsonSerializer<Date> { src, typeOfSrc, context ->
    synchronized(DateFormats) { formatDate(src, typeOfSrc, context) }
  }

  init {
    gsonBuilder
      .registerTypeAdapter(Date::class.java, dateDeserializer)
      .registerTypeAdapter(Date::class.java, dateSerializer)
  }

  /**
   * Each call adds another exclusion strategy to the same builder before building.
   */
  fun createGson(): Gson {
    return gsonBuilder
      .addSerializationExclusionStrategy(EncryptableExclusion())
      .setLenient()
      .create()
  }

  /**
   * Returns null for an empty string. Otherwise the first format that parses wins, and a string
   * that no format accepts also yields null.
   */
  private fun parseDate(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date? {
    val strDate = json.asString

    if (TextUtils.isEmpty(strDate)) {
      return null
    }

    var date: Date? = null

    // The formats are tried in a fixed order, so a string that several of them accept is read with
    // the earliest one.
    try {
      date = DateFormats.dateTimeUtcFormat.parse(strDate)
    } catch (e: ParseException) {
      // Just continue...
    }

    if (date == null) {
      try {
        date = DateFormats.dateTimeZoneFormat.parse(strDate)
      } catch (e: ParseException) {
        // Just continue...
      }

    }

    if (date == null) {
      try {
        date = DateFormats.isoDateTimeFormat.parse(strDate)
      } catch (e: ParseException) {
        // Just continue...
      }

    }

    if (date == null) {
      try {
        date = SimpleDateFormat("", Locale.ENGLISH).parse(strDate)
      } catch (e: Exception) {
        // Just continue...
      }

    }

    if (date != null)
      return date

    try {
      val sdf =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)

      // A value with at least three space-separated tokens uses the third one as the zone ID.
      // TimeZone.getTimeZone returns GMT for an unknown ID rather than null.
      var timeZone: TimeZone? = strDate.split(" ")
        .getOrNull(2)
        ?.let(TimeZone::getTimeZone)
      if (timeZone == null) {
        val indexOf = strDate.indexOfAny(charArrayOf())
        val indexOf1 = strDate.indexOfAny(charArrayOf())
        if (indexOf >= 0 && indexOf1 < indexOf) {
          timeZone = TimeZone.getTimeZone("GMT" + strDate.substring(indexOf))
        } else {
          timeZone = Calendar.getInstance().timeZone
        }
      }
      sdf.timeZone = timeZone
      // SimpleDateFormat.parse reads only the leading date and minute and ignores trailing text. A
      // failure is swallowed, so date stays null.
      date = sdf.parse(strDate)
    } catch (e: Exception) {
    }
    return date
  }

  private fun formatDate(
    src: Date?,
    typeOfSrc: Type,
    context: JsonSerializationContext
  ): JsonElement? {
    src ?: return null

    // Output always uses the zoned format, which parseDate tries second.
    return JsonPrimitive(DateFormats.dateTimeZoneFormat.format(src))
  }

  private class EncryptableExclusion : ExclusionStrategy {

    override fun shouldSkipField(f: FieldAttributes): Boolean {
      // Skips a field whose declaring class is LIEncryptable or one of its supertypes and whose
      // name matches the first entry of LIEncryptable's public fields. No class is skipped as a
      // whole.
      return f.declaredClass.isAssignableFrom(LIEncryptable::class.java) &&
        f.name == LIEncryptable::class.java.fields[0].name
    }

    override fun shouldSkipClass(clazz: Class<*>) = false
  }
}
