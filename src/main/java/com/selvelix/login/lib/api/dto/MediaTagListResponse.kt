/*
 * Wraps an optional MediaTagContent with a message and a status code for parceling; the Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable

class MediaTagListResponse(
    val Content: MediaTagContent? = null,
    val Message: String = "",
    val StatusCode: Int = 0
) : Parcelable {
    /**
     * Content is nested with writeParcelable, so reading it needs MediaTagContent's class loader;
     * a null Content that was written out comes back as null.
     */
    constructor(source: Parcel) : this(
            source.readParcelable<MediaTagContent>(MediaTagContent::class.java.classLoader),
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
        val CREATOR: Parcelable.Creator<MediaTagListResponse> = object : Parcelable.Creator<MediaTagListResponse> {
            override fun createFromParcel(source: Parcel): MediaTagListResponse = MediaTagListResponse(source)
            override fun newArray(size: Int): Array<MediaTagListResponse?> = arrayOfNulls(size)
        }
    }
}
