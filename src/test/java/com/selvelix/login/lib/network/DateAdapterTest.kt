package com.selvelix.login.lib.network

import java.util.Date
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Response dates read on several network threads at once, by the SDK's two Gson instances, all come out right. */
@RunWith(RobolectricTestRunner::class)
class DateAdapterTest {

    @Test
    fun datesReadOnSeveralThreadsAtOnceAreRight() {
        val gsons = listOf(DateAdapter().createGson(), DateAdapter().createGson())
        val json = "\"2026-12-17 08:30 +0100\""
        val pool = Executors.newFixedThreadPool(8)
        val dates = (1..4000).map { i -> pool.submit<Date> { gsons[i % 2].fromJson(json, Date::class.java) } }
        assertEquals(setOf(Date(1797492600000L)), dates.map { it.get() }.toSet())
    }
}
