/*
 * Describes one media item with an optional id, filename, thumbnail and upload date and a non-null
 * urlToFile, and writes them to a Parcel in one fixed order that the Parcel constructor reads
 * back.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * One media file on the media server: its name, thumbnail, download path and upload date.
 */
class MediaData(
    val id: String? = null,
    val filename: String? = null,
    val thumbnail: String? = null,
    val urlToFile: String = "",
    val uploadDate: String? = null
) : Parcelable {

    /**
     * Reads the five strings in writeToParcel's order; a null urlToFile comes back as the empty
     * string, so the field stays non-null.
     */
    constructor(source: Parcel) : this(
        source.readString(), source.readString(), source.readString(), source.readString() ?: "", source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(filename)
        writeString(thumbnail)
        writeString(urlToFile)
        writeString(uploadDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaData> = object : Parcelable.Creator<MediaData> {
            override fun createFromParcel(source: Parcel): MediaData = MediaData(source)
            override fun newArray(size: Int): Array<MediaData?> = arrayOfNulls(size)
        }
    }
}
