/*
 * Describes a station response: id, station and status strings, optional start and end dates, a
 * product, one optional material and lists of scrap and semi materials, all as WSMaterialInfo. It
 * travels as a Parcel, with writeToParcel and the Parcel constructor handling the nine fields in
 * the same order, and nested materials delegating to WSMaterialInfo's own parceling.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

class WSStationResponse(
    val id: String = "",
    val station: String = "",
    val status: String = "",
    val start: Date? = null,
    val end: Date? = null,
    val product: String = "",
    val material: WSMaterialInfo? = null,
    val scrap: List<WSMaterialInfo> = listOf(),
    val semi: List<WSMaterialInfo> = listOf(),
) : Parcelable {
    /**
     * Dates come back through Java serialization and material through readParcelable, so both keep
     * null; a list written empty reads back empty, and the listOf() fallback covers a null result
     * from createTypedArrayList.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readString() ?: "",
        parcel.readParcelable(WSMaterialInfo::class.java.classLoader),
        parcel.createTypedArrayList(WSMaterialInfo.CREATOR) ?: listOf(),
        parcel.createTypedArrayList(WSMaterialInfo.CREATOR) ?: listOf()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(station)
        parcel.writeString(status)
        parcel.writeSerializable(start)
        parcel.writeSerializable(end)
        parcel.writeString(product)
        // A null material is written as a null marker, which the constructor reads back as null.
        parcel.writeParcelable(material, 0)
        parcel.writeTypedList(scrap)
        parcel.writeTypedList(semi)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WSStationResponse> {
            override fun createFromParcel(parcel: Parcel): WSStationResponse {
                return WSStationResponse(parcel)
            }

            override fun newArray(size: Int): Array<WSStationResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
