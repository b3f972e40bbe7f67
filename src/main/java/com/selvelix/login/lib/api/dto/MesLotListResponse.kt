/*
 * Holds a list of MesLot that can itself be passed through a Parcel. writeToParcel writes the
 * element count followed by each lot. The creator reads that count first and passes it to the
 * Parcel constructor as both the initial capacity and the loop bound.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable

class MesLotListResponse(capacity: Int = 8): ArrayList<MesLot>(capacity), Parcelable {

    /**
     * Expects the caller to have already read the count, as CREATOR does. Here size is 3 means
     * three lots are read next.
     */
    constructor(source: Parcel, size: Int): this(size) {
        for (i in 0 until size) {
            // A null entry is read back as null and skipped, so the rebuilt list can be shorter
            // than size.
            source.readParcelable<MesLot>(MesLot::class.java.classLoader)?.also {
                add(it)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count must come first because createFromParcel reads it before any lot.
        dest.writeInt(size)
        forEach { dest.writeParcelable(it, 0) }
    }

    /**
     * Delegates unchanged to ArrayList. MesLot does not override equals, so matching is by object
     * identity.
     */
    override fun contains(element: MesLot): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: MesLot): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: MesLot): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): MesLot {
        return super.removeAt(index)
    }

    override fun remove(element: MesLot): Boolean {
        return super.remove(element)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MesLotListResponse> = object : Parcelable.Creator<MesLotListResponse> {
            // Kotlin evaluates source.readInt() before the constructor body runs, so the count is
            // consumed ahead of the elements.
            override fun createFromParcel(source: Parcel): MesLotListResponse = MesLotListResponse(source, source.readInt())
            override fun newArray(size: Int): Array<MesLotListResponse?> = arrayOfNulls(size)
        }
    }

}
