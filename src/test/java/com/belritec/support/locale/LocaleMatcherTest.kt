/*
 * Tests LocaleMatcher. matchLocales accepts different countries of one language unless nonStrict
 * is false. For Chinese, the script decides instead, and these cases show the region implying it.
 * getBestLocale picks the supported locale that matches the system locale, or else the first.
 */
package com.belritec.support.locale

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocaleMatcherTest {

    /**
     * Parses BCP 47 tags, so "zh-Hant" yields a script with no country.
     */
    private fun tag(t: String) = Locale.forLanguageTag(t)

    @Test
    fun chineseMatchesBySameScriptNotBySameLanguage() {
        assertTrue(LocaleMatcher.matchLocales(tag("zh-HK"), tag("zh-TW")))
        assertTrue(LocaleMatcher.matchLocales(tag("zh-Hant"), tag("zh-TW")))
        assertTrue(LocaleMatcher.matchLocales(tag("zh-SG"), tag("zh-Hans-CN")))
        // Same language, yet simplified against traditional fails.
        assertFalse(LocaleMatcher.matchLocales(tag("zh-CN"), tag("zh-TW")))
        assertFalse(LocaleMatcher.matchLocales(tag("zh-HK"), tag("zh-Hans-CN")))
    }

    @Test
    fun strictMatchNeedsTheSameLocale() {
        assertTrue(LocaleMatcher.matchLocales(tag("en-US"), tag("en-GB")))
        assertFalse(LocaleMatcher.matchLocales(tag("en-US"), tag("en-GB"), nonStrict = false))
        assertFalse(LocaleMatcher.matchLocales(tag("en-US"), tag("ja-JP")))
    }

    @Test
    @Config(qualifiers = "zh-rHK")
    fun bestLocaleFollowsTheSystemLocaleElseTheFirst() {
        val supported = listOf(tag("en"), tag("zh-CN"), tag("zh-TW"))
        // With system zh-HK, zh-TW wins although zh-CN comes earlier.
        assertEquals(tag("zh-TW"), LocaleMatcher.getBestLocale(supported))
        // zh-CN does not match zh-HK, so the first entry, ja, is returned.
        assertEquals(tag("ja"), LocaleMatcher.getBestLocale(listOf(tag("ja"), tag("zh-CN"))))
    }
}
