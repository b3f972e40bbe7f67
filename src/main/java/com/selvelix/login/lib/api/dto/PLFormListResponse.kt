/*
 * A Parcelable list of forms: writeToParcel stores the count and then each PLFormInfo, and CREATOR
 * reads the count first and hands it to the Parcel constructor.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable

class PLFormListResponse(initialCapacity: Int = 8) : ArrayList<PLFormInfo>(initialCapacity),
    Parcelable {

    /**
     * size serves both as the initial capacity and as the number of entries read; any entry read
     * back as null is skipped, leaving the list shorter than size.
     */
    constructor(parcel: Parcel, size: Int) : this(size) {
        for (i in 0 until size) {
            parcel.readParcelable<PLFormInfo>(PLFormInfo::class.java.classLoader)?.let { add(it) }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.size)
        for (item in this) {
            dest.writeParcelable(item, 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PLFormListResponse> =
            object : Parcelable.Creator<PLFormListResponse> {
                override fun createFromParcel(source: Parcel): PLFormListResponse =
                    PLFormListResponse(source, source.readInt())

                override fun newArray(size: Int): Array<PLFormListResponse?> = arrayOfNulls(size)
            }
    }
}
