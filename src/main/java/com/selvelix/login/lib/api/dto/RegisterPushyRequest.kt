/*
 * Immutable request carrying app and token strings and a numeric user id, made Parcelable to pass
 * between Android components; fields are written as two strings then an int and read back in that
 * order.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class RegisterPushyRequest(
    val app: String = "",
    val token: String = "",
    val userid: Int
) : Parcelable {
    /**
     * Null strings read back become empty, so app and token are never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(app)
        parcel.writeString(token)
        parcel.writeInt(userid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegisterPushyRequest> {
            override fun createFromParcel(parcel: Parcel): RegisterPushyRequest {
                return RegisterPushyRequest(parcel)
            }

            override fun newArray(size: Int): Array<RegisterPushyRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
