/*
 * Holds a list of MesLang that parcels itself as a count followed by each element.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class MesLangListResponse(capacity: Int = 8) : ArrayList<MesLang>(capacity), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MesLangListResponse> = object : Parcelable.Creator<MesLangListResponse> {

            // The count is read first and passed in as both the capacity and the loop bound,
            // matching the leading writeInt in writeToParcel.
            override fun createFromParcel(source: Parcel): MesLangListResponse =
                MesLangListResponse(source, source.readInt())

            override fun newArray(size: Int): Array<MesLangListResponse?> = arrayOfNulls(size)
        }
    }

    constructor(source: Parcel, size: Int) : this(size) {
        for (i in 0 until size) {
            // Any element that reads back as null is skipped, so the rebuilt list can be shorter
            // than the stored count.
            source.readParcelable<MesLang>(MesLang::class.java.classLoader)?.let {
                add(it)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(size)
        forEach {
            dest.writeParcelable(it, 0)
        }
    }
}
