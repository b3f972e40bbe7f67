/*
 * Holds a tag name, a related-file URL and a list of MediaData, and writes them to and reads them
 * from an Android Parcel. writeToParcel and the Parcel constructor must keep the same field order,
 * because fields are read back by position.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable

class MediaTagContent(
    val tagname: String = "",
    val urlToRelatedFile: String = "",
    val Medias: List<MediaData> = emptyList()
) : Parcelable {

    /**
     * A null string or list read back becomes an empty value, so no field is null after
     * unparceling.
     */
    constructor(source: Parcel) : this(
            source.readString() ?: "",
            source.readString() ?: "",
            source.createTypedArrayList(MediaData.CREATOR) ?: emptyList()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(tagname)
        writeString(urlToRelatedFile)
        writeTypedList(Medias)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaTagContent> = object : Parcelable.Creator<MediaTagContent> {
            override fun createFromParcel(source: Parcel): MediaTagContent = MediaTagContent(source)
            override fun newArray(size: Int): Array<MediaTagContent?> = arrayOfNulls(size)
        }
    }
}
