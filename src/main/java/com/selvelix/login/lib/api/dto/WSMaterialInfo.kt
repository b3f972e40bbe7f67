/*
 * Immutable material entry with id and mo strings, a quantity and a percent; as a data class it
 * compares and hashes by all four fields, and its Parcel support lets WSStationResponse carry it
 * singly and in lists.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable

data class WSMaterialInfo(
    val id: String = "",
    val mo: String = "",
    val quantity: Double = 0.0,
    val percent: Double = 0.0,
) : Parcelable {
    /**
     * Reads the strings, then quantity and percent, in write order; a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(mo)
        parcel.writeDouble(quantity)
        parcel.writeDouble(percent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WSMaterialInfo> {
            override fun createFromParcel(parcel: Parcel): WSMaterialInfo {
                return WSMaterialInfo(parcel)
            }

            override fun newArray(size: Int): Array<WSMaterialInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
