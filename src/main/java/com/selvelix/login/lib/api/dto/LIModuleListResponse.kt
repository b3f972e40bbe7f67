/*
 * Wraps a nullable list of modules and parcels it as a typed list.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable

class LIModuleListResponse(
    var Modules: List<LIModule>? = null
) : Parcelable {
    /**
     * createTypedArrayList pairs with writeTypedList, so a null Modules list comes back as null
     * and each element is rebuilt through LIModule.CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(LIModule.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(Modules)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LIModuleListResponse> {
            override fun createFromParcel(parcel: Parcel): LIModuleListResponse {
                return LIModuleListResponse(parcel)
            }

            override fun newArray(size: Int): Array<LIModuleListResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
