/*
 * Keeps the app locale and the supported-locale list in a private SharedPreferences file, each
 * exposed as an ObservableField whose get and set go straight to that file. The factories build a
 * new field on every call, so the file is the only shared state, and notifyChange reaches only
 * callbacks on the instance that was set. Setting the supported list can reset the app locale
 * before the list is saved.
 */
package com.belritec.support

import android.content.Context
import android.content.SharedPreferences
import androidx.core.os.LocaleListCompat
import androidx.databinding.ObservableField
import com.belritec.support.locale.LocaleMatcher
import com.belritec.support.util.locale.unify
import java.util.Locale

internal class LocalePreferences {

    companion object {
        private const val SHARED_PREF_NAME = "belritec-support-lib"
        private const val APP_LOCALE = "AppLocale"
        private const val SUPPORTED_LOCALES = "SupportedLocales"
    }

    /*----------|App Locale|----------*/
    fun createAppLocaleField(sharedPreferences: SharedPreferences,
                             editor: SharedPreferences.Editor
    ) : ObservableField<Locale> = AppLocaleField(sharedPreferences,editor)

    private inner class AppLocaleField(
        private val sharedPreferences: SharedPreferences,
        private val editor: SharedPreferences.Editor
    ) : ObservableField<Locale>() {
        @Synchronized
        override fun get(): Locale {
            // A stored value is a language-tag list whose first locale wins; an empty list falls
            // back to the best match among the supported locales.
            var appLocale: Locale? = sharedPreferences.getString(APP_LOCALE, null)?.let { LocaleListCompat.forLanguageTags(it) }?.let {
                if(it.isEmpty) {
                    LocaleMatcher.getBestLocale(
                        createSupportedLocalesField(
                            sharedPreferences,
                            editor
                        ).get()
                    )
                } else {
                    it[0]
                }
            }
            // A missing key leaves null here, so the same best-match fallback applies.
            if(appLocale == null) {
                appLocale = LocaleMatcher.getBestLocale(
                    createSupportedLocalesField(
                        sharedPreferences,
                        editor
                    ).get()
                )
            }
            return appLocale
        }

        @Synchronized
        override fun set(value: Locale) {
            // Equal values cause no write and no notification, so with nothing stored, setting the
            // current best match stores nothing.
            if (get() == value) return

            // The locale is unified, then saved as a one-entry tag list that get can parse back
            // with forLanguageTags.
            editor.putString(APP_LOCALE, LocaleListCompat.create(value.unify()).toLanguageTags())
            editor.apply()
            notifyChange()
        }
    }
    /*----------|App Locale|----------*/

    /*----------|Supported Locales|----------*/
    fun createSupportedLocalesField(sharedPreferences: SharedPreferences,
                                    editor: SharedPreferences.Editor
    ) : ObservableField<List<Locale>> = SupportedLocalesField(sharedPreferences,editor, emptyList())

    private inner class SupportedLocalesField(
        private val sharedPreferences: SharedPreferences,
        private val editor: SharedPreferences.Editor,
        value: List<Locale>
    ) : ObservableField<List<@kotlin.jvm.JvmSuppressWildcards Locale>>(value) {
        // Each comma-separated tag keeps only its first parsed locale and empty parses are
        // dropped; a missing key gives the library's default list.
        @Synchronized
        override fun get() = sharedPreferences.getString(SUPPORTED_LOCALES, null)?.let { txt ->
            txt.split(",").mapNotNull { LocaleListCompat.forLanguageTags(it)[0] }
        } ?: BelritecSupportLib.getDefaultSupportedLocales()

        @Synchronized
        override fun set(value: List<Locale>?) {
            // Clean the Shared Preferences in case value is null or empty
            if (value.isNullOrEmpty()) {
                // With the key gone, get returns the default supported locales.
                editor.remove(SUPPORTED_LOCALES)
                editor.apply()
                notifyChange()
                return
            }

            // Reset the app locale when it matches none of the assigned locales
            val appLocale = requireNotNull(createAppLocaleField(sharedPreferences,editor).get())
            // This runs before the new list is written, so the reset is given the incoming list;
            // it fires only when matchLocales accepts none of its entries.
            if (value.find { LocaleMatcher.matchLocales(appLocale, it) } == null) {
                BelritecSupportLib.getInstance().resetLocaleToSystemBestMatched(value)
            }

            // Value is not empty. Write it to shared preferences.
            val valueString = value.joinToString(",") {
                LocaleListCompat.create(it.unify()).toLanguageTags()
            }

            // Setting the same list again writes nothing and raises no change.
            if(valueString != sharedPreferences.getString(SUPPORTED_LOCALES, null)){
                editor.putString(SUPPORTED_LOCALES, valueString)
                editor.apply()
                notifyChange()
            }
        }
    }
    /*----------|Supported Locales|----------*/

    fun getPreferences(context: Context): SharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)

    fun getEditor(sharedPreferences: SharedPreferences): SharedPreferences.Editor = sharedPreferences.edit()
}
