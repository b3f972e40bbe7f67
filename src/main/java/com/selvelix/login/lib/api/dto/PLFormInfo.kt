/*
 * Pairs a form title with its URL, passes between Android components as a Parcel, and orders forms
 * by title for sorting.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable

class PLFormInfo(val title: String?, val formUrl: String?) : Parcelable, Comparable<PLFormInfo> {

    /**
     * Reads title then formUrl, matching the write order; nulls are kept as null.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(formUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Forms without a title sort after titled ones
    override fun compareTo(other: PLFormInfo): Int {
        val otherTitle = other.title
        return if (otherTitle != null) {
            title?.compareTo(otherTitle) ?: 1
        } else {
            if (title == null) 0 else -1
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PLFormInfo> {
            override fun createFromParcel(parcel: Parcel): PLFormInfo {
                return PLFormInfo(parcel)
            }

            override fun newArray(size: Int): Array<PLFormInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
