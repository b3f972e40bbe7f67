/*
 * Mutable request describing a machine update, filled field by field, copied from a MesMachine, or
 * rebuilt from a Parcel. Parceling writes five strings and a Date in a fixed order that the Parcel
 * constructor reads back, and CREATOR links that constructor to the platform.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.Date

@Keep
class MesUpdateMachineRequest(
    var machine: String? = null,
    var status: String? = null,
    var reason: String? = null,
    var fix: String? = null,
    var eta: Date? = null,
    var op: String? = null
) : Parcelable {
    /**
     * Copies the six matching properties of the given machine, in constructor order.
     */
    constructor(machine: MesMachine) : this(
        machine.machine,
        machine.status,
        machine.reason,
        machine.fix,
        machine.eta,
        machine.op
    )

    /**
     * Strings stay nullable here, and eta comes back through Java serialization, so a null Date
     * written out is read back as null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readSerializable() as Date?,
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(machine)
        dest.writeString(status)
        dest.writeString(reason)
        dest.writeString(fix)
        dest.writeSerializable(eta)
        dest.writeString(op)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MesUpdateMachineRequest> =
            object : Parcelable.Creator<MesUpdateMachineRequest> {
                override fun createFromParcel(source: Parcel): MesUpdateMachineRequest =
                    MesUpdateMachineRequest(source)

                override fun newArray(size: Int): Array<MesUpdateMachineRequest?> =
                    arrayOfNulls(size)
            }
    }
}
