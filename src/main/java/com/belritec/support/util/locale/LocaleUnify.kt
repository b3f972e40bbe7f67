package com.belritec.support.util.locale

import java.util.Locale

/**
 * The locale in one form for comparing and storing: Chinese gets the script its region writes
 * (Hant for TW, HK and MO; Hans for CN, SG and MY), and a Chinese script without a region gets
 * the script's main region (TW for Hant, CN for Hans). Other locales stay as they are.
 */
fun Locale.unify(): Locale {
    if (!language.equals("zh", ignoreCase = true)) return this
    val region = country.uppercase(Locale.US)
    val unifiedScript = script.ifEmpty {
        when (region) {
            "TW", "HK", "MO" -> "Hant"
            "CN", "SG", "MY" -> "Hans"
            else -> ""
        }
    }
    val unifiedRegion = region.ifEmpty {
        when (unifiedScript.lowercase(Locale.US)) {
            "hant" -> "TW"
            "hans" -> "CN"
            else -> ""
        }
    }
    return Locale.Builder().setLanguage("zh").setScript(unifiedScript).setRegion(unifiedRegion).build()
}
