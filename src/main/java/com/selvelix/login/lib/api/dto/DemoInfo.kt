/*
 * A Parcelable record of a demo region, host, user and password. Both directions use that parcel
 * order. A null string read back becomes an empty string, because the properties are non-null.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable

data class DemoInfo(
    val region: String,
    val host: String,
    val user: String,
    val password: String
) : Parcelable {

    constructor(
        source: Parcel
    ) : this(
        source.readString()?:"",
        source.readString()?:"",
        source.readString()?:"",
        source.readString()?:""
    )

    override fun describeContents() = 0

    /**
     * These four writes must stay in the order that the parcel constructor reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(region)
        writeString(host)
        writeString(user)
        writeString(password)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DemoInfo> = object : Parcelable.Creator<DemoInfo> {
            override fun createFromParcel(source: Parcel): DemoInfo = DemoInfo(source)
            override fun newArray(size: Int): Array<DemoInfo?> = arrayOfNulls(size)
        }
    }
}
