package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Answer of version/{package}/{versionName}: the newest version and where to download its APK.
 * Passed in a Bundle to the update dialog.
 */
class LIVersionCheckResponse(
    val version: String? = null,
    val downloadUrl: String? = null
) : Parcelable {

    constructor(source: Parcel) : this(source.readString(), source.readString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(version)
        dest.writeString(downloadUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LIVersionCheckResponse> = object : Parcelable.Creator<LIVersionCheckResponse> {
            override fun createFromParcel(source: Parcel) = LIVersionCheckResponse(source)
            override fun newArray(size: Int): Array<LIVersionCheckResponse?> = arrayOfNulls(size)
        }
    }
}
