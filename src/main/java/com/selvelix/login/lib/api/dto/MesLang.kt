/*
 * Pairs a language and its string with an order number, parcels the three in that sequence, and
 * sorts by order.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MesLang(
        val lang: String = "",
        val string: String = "",
        val order: Int
) : Parcelable, Comparable<MesLang> {
    constructor(source: Parcel) : this(
            source.readString() ?: "",
            source.readString() ?: "",
            source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(lang)
        writeString(string)
        writeInt(order)
    }

    /**
     * Sorts ascending by order: order 2 compared with order 5 gives -3, so the order-2 item comes
     * first. Equal orders compare as 0 even when lang or string differ.
     */
    override fun compareTo(other: MesLang): Int = order.minus(other.order)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MesLang> = object : Parcelable.Creator<MesLang> {
            override fun createFromParcel(source: Parcel): MesLang = MesLang(source)
            override fun newArray(size: Int): Array<MesLang?> = arrayOfNulls(size)
        }
    }

}
