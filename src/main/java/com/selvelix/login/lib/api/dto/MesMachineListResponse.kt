/*
 * Holds a list of MesMachine records and parcels it as an int count followed by each machine as a
 * nested Parcelable. The CREATOR reads the count and passes it to the Parcel constructor, which
 * uses it as both the initial capacity and the number of entries to read.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable

class MesMachineListResponse(initialCapacity: Int = 8) : ArrayList<MesMachine>(initialCapacity), Parcelable {
    constructor(source: Parcel, size: Int) : this(size) {
        for (i in 0 until size) {
            // Entries that read back as null are skipped, so a count of 3 with one null entry
            // yields 2 machines.
            source.readParcelable<MesMachine>(MesMachine::class.java.classLoader)?.let { add(it) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(size)
        forEach {
            dest.writeParcelable(it, 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MesMachineListResponse> = object : Parcelable.Creator<MesMachineListResponse> {
            override fun createFromParcel(source: Parcel): MesMachineListResponse {
                return MesMachineListResponse(source, source.readInt())
            }

            override fun newArray(size: Int): Array<MesMachineListResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
