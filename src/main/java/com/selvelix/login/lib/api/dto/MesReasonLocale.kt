/*
 * Holds the translations for one reason and looks them up by key without regard to case. At
 * construction, keys is indexed into reasonMap by upper-cased key. getReasonLocale looks entries
 * up there, and isReasonOthers and isSameReason use that lookup to decide whether a key falls
 * under the catch-all "Others" entry. Parcels carry only reason and keys, and the map is rebuilt
 * from keys when the object is created.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.concurrent.ConcurrentHashMap

@Keep
data class MesReasonLocale(
    val reason: String = "",
    val keys: MutableList<MesReasonKeyLocale> = mutableListOf()
) : Parcelable {
    /**
     * It is not a constructor parameter, so the data-class equals and hashCode ignore it; copy
     * re-runs init and builds a new map.
     */
    @Transient
    private val reasonMap: ConcurrentHashMap<String, MesReasonKeyLocale> = ConcurrentHashMap()

    init {
        initReasonMap()
    }

    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.createTypedArrayList(MesReasonKeyLocale.CREATOR) ?: ArrayList()
    )

    /**
     * Keys that differ only by case collide, and the later one in the list wins.
     */
    private fun initReasonMap() {
        keys.forEach {
            reasonMap[it.key.toUpperCase()] = it
        }
    }

    fun getReasonLocale(key: String?): MesReasonKeyLocale? {
        // The map is rebuilt only while empty, so keys added to the list after a non-empty map was
        // built stay invisible to lookups.
        if (reasonMap.isEmpty()) {
            initReasonMap()
        }
        // A null key looks up the empty string.
        return reasonMap[key?.toUpperCase() ?: ""]
    }

    /**
     * Returns true for a null key, for a key whose entry is "Others" in any case, and for a key
     * not found among keys. For example, with keys Jam and Others, "jam" gives false and "Smoke"
     * gives true.
     */
    fun isReasonOthers(reasonKey: String?): Boolean {
        reasonKey?.let {
            val reasonLocale = getReasonLocale(it)
            val isReasonKeyOthers = reasonLocale?.key.equals("Others", true)
            if (isReasonKeyOthers.not() && this.keys.none { reason ->
                    reason.key.equals(
                        reasonKey,
                        true
                    )
                }) {
                // If not others but not found in the known keys, treat as others
                return true
            }
            return isReasonKeyOthers
        }
        return true
    }

    /**
     * This is used for checking if two reason locale key are refer to the same reason
     */
    fun isSameReason(other: MesReasonKeyLocale?, reasonKey: String?): Boolean {

        // Two null keys compare equal here.
        val otherKey = other?.key?.toUpperCase()
        val targetKey = reasonKey?.toUpperCase()
        val equal = otherKey == targetKey
        // For example, other key "Others" with reasonKey "Smoke", which is absent from keys, gives
        // true through isReasonOthers.
        if (equal.not() && "Others".equals(other?.key, true)) {
            // If the key locale is Others, use isReasonOthers to check whether
            // the reason key also counts as others.
            return isReasonOthers(reasonKey)
        }
        return equal
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reason)
        // writeTypedList pairs with createTypedArrayList in the Parcel constructor.
        dest.writeTypedList(keys)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MesReasonLocale> = object : Parcelable.Creator<MesReasonLocale> {
            override fun createFromParcel(source: Parcel): MesReasonLocale {
                return MesReasonLocale(source)
            }

            override fun newArray(size: Int): Array<MesReasonLocale?> {
                return arrayOfNulls(size)
            }
        }
    }
}
