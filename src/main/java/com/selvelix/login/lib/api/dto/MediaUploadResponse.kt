/*
 * Holds an upload result, an optional MediaData with a message and a status code, and parcels it
 * in one fixed field order that reading must match.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable

class MediaUploadResponse(
    val Content: MediaData? = null,
    val Message: String = "",
    val StatusCode: Int = 0
) : Parcelable {
    /**
     * MediaData's class loader is needed to rebuild the nested Content, and a null Message comes
     * back as an empty string.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<MediaData>(MediaData::class.java.classLoader),
        source.readString() ?: "",
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(Content, 0)
        writeString(Message)
        writeInt(StatusCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaUploadResponse> = object : Parcelable.Creator<MediaUploadResponse> {
            override fun createFromParcel(source: Parcel): MediaUploadResponse = MediaUploadResponse(source)
            override fun newArray(size: Int): Array<MediaUploadResponse?> = arrayOfNulls(size)
        }
    }
}
