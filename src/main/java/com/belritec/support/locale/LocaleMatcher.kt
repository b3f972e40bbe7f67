package com.belritec.support.locale

import android.annotation.TargetApi
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import com.belritec.support.util.locale.unify
import java.util.Locale

object LocaleMatcher {
    /**
     * The region codes HK and MO are compared as TW, so zh-HK and zh-TW count as the same
     * territory.
     */
    private fun normalizeRegion(region: String): String = when (region.toUpperCase(Locale.US)) {
        "HK", "MO" -> "TW"
        else -> region.toUpperCase(Locale.US)
    }

    /**
     * Match 2 locales.
     *
     * If [nonStrict] is `true`, the 'similar' locales (e.g. zh-rHK as zh-rTW, zh-Hant-rTW as zh-rTW)
     * will be tested as matched
     */
    fun matchLocales(
        left: Locale,
        right: Locale,
        nonStrict: Boolean = true
    ): Boolean = when {
        // Strict mode needs full Locale equality, including country and variant.
        !nonStrict -> left == right
        else -> {
            // Unify both locales before comparing them
            val unifiedLeft = left.unify()
            val unifiedRight = right.unify()

            // Languages must match, ignoring case. For Chinese, a match is refused only when the
            // regions still differ after normalizing and the scripts are known and differ, or the
            // version is below Lollipop. For example, zh-Hans-CN against zh-Hant-TW gives no
            // match.
            unifiedLeft?.language.equals(unifiedRight?.language, true)
                    && !(unifiedLeft?.language?.toUpperCase(Locale.US) == "ZH" && (
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP // can't get the script of locale
                            || unifiedLeft.script.isNotEmpty() // script can be known
                            && unifiedRight?.script.let { rightScript ->
                        rightScript?.isNotEmpty() == true // if the other locale has script info
                                && !unifiedLeft.script.equals(rightScript, ignoreCase = true) // test if their script matches
                    }) && normalizeRegion(unifiedLeft.country) // Treat both zh at same territory as match
                    != normalizeRegion(unifiedRight?.country ?: ""))
        }
    }

    private fun List<Locale>.findLanguageMatch(
        locale: Locale
    ) = find {
        // Compares language codes only, with exact case.
        it.language == locale.language
    }

    private fun List<Locale>.findMatchingLocale(
        locale: Locale,
        nonStrict: Boolean = true
    ): Locale? = find { matchLocales(it, locale, nonStrict) }

    @TargetApi(Build.VERSION_CODES.N)
    private fun Configuration.pickLocaleFromList(
        locales: List<Locale>?
    ): Locale = when {
        // With no candidates, the first system locale is used.
        locales == null
                || locales.isEmpty() -> this.locales[0]
        else -> {
            val matchedLocales = mutableListOf<Locale>()

            (0 until this.locales.size()).forEach { i ->
                val locale = this.locales[i]
                // Walks the user's locales in preference order and keeps every candidate that
                // matches in non-strict mode.
                val match = locales.findMatchingLocale(locale)
                if (match != null) {
                    matchedLocales.add(match)
                }
            }

            // The match for the user's highest-ranked locale wins. The first candidate is used
            // only when nothing matched.
            if (matchedLocales.isNotEmpty()) // Took user's preference
                matchedLocales[0]
            else // If user's preference wasn't supported well, then use the target list as preference
                locales[0]
        }
    }

    private fun Configuration.pickLocale(
        locales: List<Locale>?
    ): Locale = when {
        // Before Nougat there is only one configured locale. The order is a non-strict match, then
        // the same language, then the first candidate.
        locales == null
                || locales.isEmpty() -> locale
        else -> locales.findMatchingLocale(locale)
            ?: locales.findLanguageMatch(locale)
            ?: locales[0]
    }

    fun getBestLocale(locales: List<Locale>?): Locale {
        // Reads the system configuration, so any locale override in the app's own resources is not
        // considered.
        val config = Resources.getSystem().configuration
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> config.pickLocaleFromList(locales)
            else -> config.pickLocale(locales)
        }
    }
}
