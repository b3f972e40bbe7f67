/*
 * Wraps the app's SharedPreferences in observable fields so each setting is read and written
 * through one object. Simple values map straight to keys, while the language list, paired devices
 * and auto-logout times are stored as JSON with the shared Gson. The language list is tied to the
 * locale support library: saveLangs pushes the derived locales into the library before persisting,
 * and currentLang matches saved languages against the library's app locale.
 */
package com.selvelix.app.login.app

import android.content.SharedPreferences
import androidx.core.os.LocaleListCompat
import androidx.databinding.ObservableList
import com.google.gson.Gson
import com.selvelix.login.lib.api.dto.MesLang
import com.selvelix.login.lib.api.dto.MesLangListResponse
import com.belritec.support.BelritecSupportLib
import com.belritec.support.locale.LocaleMatcher
import com.belritec.support.rx.ObservableSharedPreferencesBoolean
import com.belritec.support.rx.ObservableSharedPreferencesBooleanField
import com.belritec.support.rx.ObservableSharedPreferencesInt
import com.belritec.support.rx.ObservableSharedPreferencesList
import com.belritec.support.rx.ObservableSharedPreferencesLong
import com.belritec.support.rx.ObservableSharedPreferencesObjectField
import com.belritec.support.rx.ObservableSharedPreferencesStringField
import com.belritec.util.EcLog
import java.util.Collections
import java.util.Locale

class AppPreferences(
    private val sharedPreferences: SharedPreferences,
    private val editor: SharedPreferences.Editor,
    private val gson: Gson
) {
    companion object {
        val supportedLocaleList = listOf(Locale.ENGLISH, Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, Locale.JAPANESE)

        /** The locales the app offers before any language list is saved. */
        fun defaultLocales(): List<Locale> = supportedLocaleList
        /**
         * Compares case-insensitively using English rules, so "ZH-Hant" maps to traditional
         * Chinese whatever the device locale; codes outside the four known ones are parsed as
         * language tags and the first locale of the resulting list is used.
         */
        fun toLocale(lang: MesLang): Locale = when (lang.lang.toLowerCase(Locale.ENGLISH)) {
            "en" -> Locale.ENGLISH
            "zh" -> Locale.SIMPLIFIED_CHINESE
            "zh-hant" -> Locale.TRADITIONAL_CHINESE
            "jp" -> Locale.JAPANESE
            else -> LocaleListCompat.forLanguageTags(lang.lang).get(0)
        }
    }
    val developerMode = ObservableSharedPreferencesBoolean(sharedPreferences, editor, "DeveloperMode", false)
    val useFrontCamera = ObservableSharedPreferencesBooleanField(sharedPreferences, editor, "UseFrontCamera")
    val savedUsername = ObservableSharedPreferencesStringField(sharedPreferences, editor, "SavedUsername", "")
    val nextAutoLogoutTime = ObservableSharedPreferencesLong(sharedPreferences, editor, "NextAutoLogoutTime", -1L)
    val requestAppOrientation = ObservableSharedPreferencesInt(sharedPreferences, editor, "RequestAppOrientation", -1)
    /**
     * Both are looked up from the support library singleton on first access, not when the
     * preferences object is built.
     */
    val supportedLocales by lazy { BelritecSupportLib.getInstance().supportedLocales }
    val appLocale by lazy { BelritecSupportLib.getInstance().appLocale }
    val savedLangs = object : ObservableSharedPreferencesObjectField<MesLangListResponse>(sharedPreferences, editor, "SavedLangs") {
        // If nothing is stored or the JSON parses to null, a default list of simplified Chinese,
        // traditional Chinese and English, in that order, is returned.
        override fun readValue(isFirstSet: Boolean, value: String?): MesLangListResponse =
            (if (value == null) null else gson.fromJson(value, MesLangListResponse::class.java)) ?: MesLangListResponse().apply {
                add(MesLang("zh","中文(简)", 1))
                add(MesLang("zh-hant","中文(繁)", 2))
                add(MesLang("en", "English", 3))
            }

        override fun writeValue(value: MesLangListResponse): String? = gson.toJson(value)
    }
    val paperlessVersion = ObservableSharedPreferencesStringField(sharedPreferences, editor, "PaperlessVersion", null as String?)
    val pairedDevices = object : ObservableSharedPreferencesObjectField<Map<String, String>>(sharedPreferences, editor, "PairedDevices") {
        override fun writeValue(value: Map<String, String>): String? {
            EcLog.error("Save paired devices. ${value.entries.joinToString(", ") { "(${it.key} : ${it.value})" }}")
            // Caching a synchronized wrapper here means later reads return this map without
            // reparsing the stored JSON.
            cachedPairedDevices = Collections.synchronizedMap(value)
            return gson.toJson(value)
        }
        private var cachedPairedDevices: Map<String, String>? = null
        // Reads prefer the cache; otherwise the JSON is parsed as a generic map, and a missing or
        // unparseable value yields an empty synchronized map.
        override fun readValue(isFirstSet: Boolean, value: String?): Map<String, String> =
            cachedPairedDevices
                ?: Collections.synchronizedMap(
                    (if (value == null) null else
                        try {
                            val result = gson.fromJson(value, Map::class.java) as Map<String, String>
                            EcLog.error("Read paired devices from pref. ${result.entries.joinToString(", ") { "(${it.key} : ${it.value})" }}")
                            cachedPairedDevices = result
                            result
                        } catch (ex: Exception) { null }) ?: emptyMap())
    }
    val autoLogoutTimes by lazy {
        object : ObservableSharedPreferencesList<Long>(sharedPreferences, editor, "AutoLogoutTimeList") {
            override fun serialize(list: ObservableList<Long>): String = gson.toJson(list)
            /**
             * Gson reads untyped numbers as doubles, so each entry is converted to Long; numeric
             * strings are parsed and other entries dropped, e.g. [300, "600", "x"] gives [300,
             * 600], while unparseable JSON gives null.
             */
            override fun deserialize(savedValue: String?): List<Long>? = if (savedValue == null) null else {
                // Entries may be stored as numbers or as numeric strings
                runCatching { gson.fromJson(savedValue, List::class.java) }
                    .mapCatching { objList -> objList.mapNotNull { (it as? Number)?.toLong() ?: it.toString().toLongOrNull() } }
                    .getOrNull()
            }
        }
    }
    /**
     * True only when a saved username exists and begins with 86.
     */
    val isChinaPhone: Boolean
        get() = savedUsername.get()?.startsWith("86") == true
    /**
     * Null when the app locale is unset or no saved language's locale matches it; otherwise the
     * first match in saved order.
     */
    val currentLang: MesLang?
        get() = appLocale.get()?.let { locale -> savedLangs.get()?.firstOrNull { LocaleMatcher.matchLocales(toLocale(it), locale) }
        }

    fun resetLocale() {
        BelritecSupportLib.getInstance().resetLocaleToSystemBestMatched()
    }

    /**
     * Updates the library's supported locales before persisting the list, dropping any entry whose
     * conversion yields no locale.
     */
    fun saveLangs(response: MesLangListResponse) {
        supportedLocales.set(response.mapNotNull { toLocale(it) })
        savedLangs.set(response)
    }
}
