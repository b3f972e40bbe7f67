/*
 * Immutable request with app, token and topic strings plus a numeric user id, Parcelable for
 * passing between Android components; the three strings then the int are written and read in the
 * same order.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * userid has no default, so every direct construction must supply it, while the three strings
 * default to empty.
 */
class SubscribePushyRequest(
    val app: String = "",
    val token: String = "",
    val topic: String = "",
    val userid: Int,
) : Parcelable {
    /**
     * Null strings read back become empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(app)
        parcel.writeString(token)
        parcel.writeString(topic)
        parcel.writeInt(userid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscribePushyRequest> {
            override fun createFromParcel(parcel: Parcel): SubscribePushyRequest {
                return SubscribePushyRequest(parcel)
            }

            override fun newArray(size: Int): Array<SubscribePushyRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
