/*
 * Checks, under the Japanese system locale set by the config qualifiers, that the app locale
 * starts as the system locale and takes an explicit choice with its script added. It then checks
 * that the app locale falls back to the first supported locale once neither the choice nor the
 * system locale is supported.
 */
package com.belritec.support

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ja-rJP")
class BelritecSupportLibTest {

    private fun tag(t: String) = Locale.forLanguageTag(t)

    @Test
    fun appLocaleFollowsTheSystemUntilSetAndResetsWhenNoLongerSupported() {
        BelritecSupportLib.setDefaultLocales(listOf(tag("en"), tag("ja")))
        BelritecSupportLib.registerApp(RuntimeEnvironment.getApplication())
        val lib = BelritecSupportLib.getInstance()
        assertEquals(tag("ja"), lib.appLocale.get())

        lib.appLocale.set(tag("zh-TW"))
        // Script subtags are filled in, so zh-TW reads back as zh-Hant-TW.
        assertEquals(tag("zh-Hant-TW"), lib.appLocale.get())

        // zh-TW is not among the new locales and the system's ja is neither: the first one wins.
        lib.supportedLocales.set(listOf(tag("en"), tag("zh-CN")))
        assertEquals(tag("en"), lib.appLocale.get())
        assertEquals(listOf(tag("en"), tag("zh-Hans-CN")), lib.supportedLocales.get())
    }
}
