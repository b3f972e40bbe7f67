/*
 * A list of DemoInfo entries whose parcel layout is an element count followed by each entry.
 * CREATOR reads the count and passes it to the secondary constructor. That constructor reads that
 * many entries and drops any that come back null, and a count of zero yields an empty list.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable

class DemoInfoResponse(initialCapacity: Int= DEFAULT_INITIAL_CAPACITY) : ArrayList<DemoInfo>(initialCapacity), Parcelable {
    override fun describeContents() = 0

    constructor(source: Parcel, count: Int) : this(count) {
        for (i in 0 until count) {
            source.readParcelable<DemoInfo>(DemoInfo::class.java.classLoader)?.let { add(it) }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(size)
        // Inside with(dest), this refers to the parcel, so the list must be named explicitly.
        for (info in this@DemoInfoResponse) {
            writeParcelable(info, flags)
        }
    }



    companion object {
        private const val DEFAULT_INITIAL_CAPACITY = 8
        @JvmField
        val CREATOR: Parcelable.Creator<DemoInfoResponse> = object : Parcelable.Creator<DemoInfoResponse> {
            override fun createFromParcel(
                source: Parcel
            ): DemoInfoResponse = DemoInfoResponse(source, source.readInt())

            override fun newArray(
                size: Int
            ): Array<DemoInfoResponse?> = arrayOfNulls(size)
        }
    }
}
