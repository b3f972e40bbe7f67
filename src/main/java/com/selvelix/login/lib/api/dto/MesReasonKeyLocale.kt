/*
 * Pairs a reason key with its translated text and parcels the two strings in the order key, then
 * translation.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MesReasonKeyLocale(
    val key: String = "",
    val translation: String = ""
) : Parcelable {
    /**
     * A null string read from the parcel becomes empty, so both fields stay non-null.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(translation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MesReasonKeyLocale> = object : Parcelable.Creator<MesReasonKeyLocale> {
            override fun createFromParcel(source: Parcel): MesReasonKeyLocale {
                return MesReasonKeyLocale(source)
            }

            override fun newArray(size: Int): Array<MesReasonKeyLocale?> {
                return arrayOfNulls(size)
            }
        }
    }
}
