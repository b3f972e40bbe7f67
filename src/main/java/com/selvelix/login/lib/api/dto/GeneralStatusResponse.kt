/*
 * Holds a server status string and optional message, checks the status for success, and parcels
 * both fields in a fixed order.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable

data class GeneralStatusResponse(
    val status: String = "",
    val msg: String? = null
) : Parcelable {

    /**
     * Reads in writeToParcel order; a null status arrives as an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString()
    )

    /**
     * The check ignores case, so "ok" and "Ok" also count as success.
     */
    fun isOK(): Boolean {
        return status.equals("OK", ignoreCase = true)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<GeneralStatusResponse> {
                override fun createFromParcel(parcel: Parcel): GeneralStatusResponse {
                    return GeneralStatusResponse(parcel)
                }

                override fun newArray(size: Int): Array<GeneralStatusResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
