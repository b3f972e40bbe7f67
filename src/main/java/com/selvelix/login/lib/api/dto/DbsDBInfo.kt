/*
 * A Parcelable holder for one database entry with three nullable strings. The parcel constructor
 * reads them in the order writeToParcel writes them (AcctID, DBName, DisplayName), so both must
 * change together.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming the class and its members.
 */
@Keep
class DbsDBInfo(val AcctID: String?, val DBName: String?, val DisplayName: String?) : Parcelable {
    constructor(
        source: Parcel
    ) : this(source.readString(), source.readString(), source.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(AcctID)
        dest.writeString(DBName)
        dest.writeString(DisplayName)
    }

    /**
     * Returns the display name, or an empty string when it is null.
     */
    override fun toString(): String {
        return DisplayName ?: ""
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DbsDBInfo> = object : Parcelable.Creator<DbsDBInfo> {
            override fun createFromParcel(source: Parcel): DbsDBInfo {
                return DbsDBInfo(source)
            }

            override fun newArray(size: Int): Array<DbsDBInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
