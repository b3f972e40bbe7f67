/*
 * Carries one nullable url through a Parcel, so a module parameter can travel in an Intent or
 * Bundle.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * The Parameter of a module: the URL the module opens.
 */
class LIModuleParameter(val url: String? = null) : Parcelable {

    /**
     * Reads back the one string writeToParcel wrote; a null url survives the round trip.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(url)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LIModuleParameter> {
            override fun createFromParcel(parcel: Parcel) = LIModuleParameter(parcel)
            override fun newArray(size: Int): Array<LIModuleParameter?> = arrayOfNulls(size)
        }
    }
}
