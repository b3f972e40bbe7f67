/*
 * A list of DbsDBInfo entries that can travel in a Parcel. writeToParcel writes the size and then
 * each entry. CREATOR reads that size first and passes it to the secondary constructor, which uses
 * it as both the capacity and the loop count.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The raw response of [com.selvelix.login.lib.api.dbs.DbServiceInternal.getU8dbs].
 */
@Keep
class DbsU8Response(initialCapacity: Int = DEFAULT_INITIAL_CAPACITY) : ArrayList<DbsDBInfo>(initialCapacity), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    constructor(source: Parcel, count: Int) : this(count) {
        var i = 0
        while (i < count) {
            // Entries read as null are skipped, so three written entries with one read as null
            // leave a list of size two.
            source.readParcelable<DbsDBInfo>(DbsDBInfo::class.java.classLoader)?.let { add(it) }
            i++
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(size)
        for (dbInfo in this) {
            dest.writeParcelable(dbInfo, flags)
        }
    }

    companion object {
        const val DEFAULT_INITIAL_CAPACITY = 8

        @JvmField
        val CREATOR: Parcelable.Creator<DbsU8Response> = object : Parcelable.Creator<DbsU8Response> {
            override fun createFromParcel(source: Parcel): DbsU8Response {
                // readInt runs before the constructor, consuming the count ahead of the entries.
                return DbsU8Response(source, source.readInt())
            }

            override fun newArray(size: Int): Array<DbsU8Response?> {
                return arrayOfNulls(size)
            }
        }
    }
}
