/*
 * Holds a nullable name and notification flag and parcels them so that a null in either field
 * survives the round trip.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable

class LIConfigResponse(
    val Name: String? = null,
    val Notification: Boolean? = null
) : Parcelable {

    /**
     * readValue with the Boolean class loader pairs with writeValue below, so a null Notification
     * reads back as null rather than false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Name)
        parcel.writeValue(Notification)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LIConfigResponse> {
            override fun createFromParcel(parcel: Parcel): LIConfigResponse {
                return LIConfigResponse(parcel)
            }

            override fun newArray(size: Int): Array<LIConfigResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
