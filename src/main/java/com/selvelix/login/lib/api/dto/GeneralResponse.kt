/*
 * A Parcelable pair of an optional response string and a status code that defaults to -1 when not
 * given. The parcel layout is the string followed by the int. The parcel constructor reads them in
 * that order, because Kotlin evaluates arguments left to right.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable

class GeneralResponse constructor(
    val response: String? = null, val status: Int = -1
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    constructor(source: Parcel) : this(source.readString(), source.readInt())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(response)
        dest.writeInt(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeneralResponse> = object : Parcelable.Creator<GeneralResponse> {
            override fun createFromParcel(source: Parcel): GeneralResponse {
                return GeneralResponse(source)
            }

            override fun newArray(size: Int): Array<GeneralResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
