/*
 * Carries one language's string and order, plus status and reason localizations that can be looked
 * up by key without regard to case. Two maps marked @Transient are filled in init, keyed by each
 * entry's upper-cased reason. The lookup methods refill a map when it is empty before reading from
 * it. Parceling writes the scalar fields and then both lists, in the order the Parcel constructor
 * reads them.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.concurrent.ConcurrentHashMap

@Keep
data class MesLocalizationResponse(
        val lang: String = "",
        val string: String = "",
        val order: Int = 0,
        val status: List<MesStatusLocale> = ArrayList(),
        val reason: List<MesReasonLocale> = ArrayList()
) : Parcelable {
    /**
     * A null list from the parcel becomes an empty ArrayList, so init always has a list to build
     * the maps from.
     */
    constructor(source: Parcel) : this(
            source.readString() ?: "",
            source.readString() ?: "",
            source.readInt(),
            source.createTypedArrayList(MesStatusLocale.CREATOR) ?: ArrayList(),
            source.createTypedArrayList(MesReasonLocale.CREATOR) ?: ArrayList()
    )

    @Transient
    private val statusMap = ConcurrentHashMap<String, MesStatusLocale>()

    @Transient
    private val statusReasonsMap = ConcurrentHashMap<String, MesReasonLocale>()

    init {
        initStatusMap()
        initReasonsMap()
    }

    private fun initReasonsMap() {
        // If two entries have the same reason once upper-cased, the later one replaces the
        // earlier, e.g. "late" then "LATE" keeps only the second.
        reason.forEach { reasonLocalization ->
            reasonLocalization.reason.toUpperCase().let {
                statusReasonsMap[it] = reasonLocalization
            }
        }
    }

    private fun initStatusMap() {
        val listSize = status.size
        var index = 0
        while (index < listSize) {
            val statusLocalization = status[index]
            statusLocalization.reason.toUpperCase().let {
                statusMap[it] = statusLocalization
            }
            index++
        }
    }

    /**
     * A null key is looked up as an empty string. If there are no status entries the map stays
     * empty, so every call repeats the rebuild.
     */
    fun getStatusLocale(statusKey: String?) = if (statusMap.isEmpty()) {
        initStatusMap()
        statusMap[statusKey?.toUpperCase() ?: ""]
    } else {
        statusMap[statusKey?.toUpperCase() ?: ""]
    }

    fun getStatusReasons(reasonKey: String?) = if (statusReasonsMap.isEmpty()) {
        initReasonsMap()
        statusReasonsMap[reasonKey?.toUpperCase() ?: ""]
    } else {
        statusReasonsMap[reasonKey?.toUpperCase() ?: ""]
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(lang)
        writeString(string)
        writeInt(order)
        writeTypedList(status)
        writeTypedList(reason)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MesLocalizationResponse> = object : Parcelable.Creator<MesLocalizationResponse> {
            override fun createFromParcel(source: Parcel): MesLocalizationResponse = MesLocalizationResponse(source)
            override fun newArray(size: Int): Array<MesLocalizationResponse?> = arrayOfNulls(size)
        }
    }
}
