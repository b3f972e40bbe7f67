/*
 * Robolectric tests that write to a real SharedPreferences file named t and read the values back
 * through fresh field instances. They check that list edits, object fields and long fields persist
 * and that object fields notify their listeners.
 */
package com.belritec.support.rx

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The preference fields AppPreferences and the SDK keep their settings in. */
@RunWith(RobolectricTestRunner::class)
class ObservableSharedPreferencesTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("t", Context.MODE_PRIVATE)

    /**
     * Each call binds a new list to the key times, so the second instance only sees what reached
     * the preferences, joined with commas.
     */
    private fun times() = object : ObservableSharedPreferencesList<Long>(prefs, prefs.edit(), "times") {
        override fun serialize(list: ObservableList<Long>) = list.joinToString(",")
        // Empty pieces are dropped, so an empty stored string gives an empty list rather than a
        // toLong failure.
        override fun deserialize(savedValue: String?) = savedValue?.split(",")?.filter { it.isNotEmpty() }?.map { it.toLong() }
    }

    @Test
    fun listChangesAreStoredAndReadBack() {
        times().apply { add(5L); add(3L); remove(5L) }
        assertEquals(listOf(3L), times().toList())
    }

    @Test
    fun objectFieldStoresThroughWriteValueAndNotifies() {
        val field = object : ObservableSharedPreferencesObjectField<List<String>>(prefs, prefs.edit(), "o") {
            override fun readValue(isFirstSet: Boolean, value: String?) = value?.split(",") ?: listOf("default")
            override fun writeValue(value: List<String>) = value.joinToString(",")
        }
        var changes = 0
        field.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                changes++
            }
        })
        assertEquals(listOf("default"), field.get())
        field.set(listOf("a", "b"))
        assertEquals(listOf("a", "b"), field.get())
        // Null is expected to read back as the default; with the set above, it makes the two
        // callbacks asserted below.
        field.set(null)
        assertEquals(listOf("default"), field.get())
        assertEquals(2, changes)
        val long = ObservableSharedPreferencesLong(prefs, prefs.edit(), "l", -1L)
        long.put(7L)
        assertEquals(7L, prefs.getLong("l", 0L))
    }
}
