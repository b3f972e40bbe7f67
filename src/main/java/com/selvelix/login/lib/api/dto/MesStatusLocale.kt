/*
 * Holds a reason and its translation as an immutable value passed between Android components by
 * Parcel; CREATOR rebuilds it through the Parcel constructor, which must read fields in the order
 * writeToParcel writes them.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MesStatusLocale(val reason: String = "", val translation: String = "") :
    Parcelable {
    /**
     * A null read back becomes an empty string, so neither property is ever null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reason)
        parcel.writeString(translation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MesStatusLocale> {
            override fun createFromParcel(parcel: Parcel): MesStatusLocale {
                return MesStatusLocale(parcel)
            }

            override fun newArray(size: Int): Array<MesStatusLocale?> {
                return arrayOfNulls(size)
            }
        }
    }
}
