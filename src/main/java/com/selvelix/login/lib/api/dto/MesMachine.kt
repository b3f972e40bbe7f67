/*
 * Holds one machine's status record and moves it between Android parcels and a Syncable update
 * path. Six fields (last, status, reason, fix, eta, dur) each pair with an ObservableField that
 * reads and writes straight through to the property. Each of those property setters calls
 * notifyChange, so a change from either side reaches data-binding observers. writeToParcel and the
 * Parcel constructor handle the sixteen fields in one fixed order, which both sides must keep
 * identical. sync copies a newer record in only when both records carry the same machine value.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.databinding.ObservableField
import com.selvelix.login.lib.api.dto.util.Syncable
import com.belritec.util.EcLog
import java.util.Date

@Keep
class MesMachine(
    machine: String? = null,
    oem: String? = null,
    model: String? = null,
    hasplc: Boolean? = null,
    last: Date? = null,
    status: String? = null,
    station: String? = null,
    reason: String? = null,
    fix: String? = null,
    eta: Date? = null,
    dur: Int = 0,
    op: String? = null,
    submitter: String? = null,
    lot: String? = null,
    location: String? = null,
    param: Param? = null
) : Parcelable, Syncable<MesMachine> {
    /**
     * Has no fields, so it writes nothing to a parcel and reads nothing back.
     */
    @Keep
    class Param() : Parcelable {
        constructor(source: Parcel) : this() {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Param> = object : Parcelable.Creator<Param> {
                override fun createFromParcel(source: Parcel): Param {
                    return Param(source)
                }

                override fun newArray(size: Int): Array<Param?> {
                    return arrayOfNulls(size)
                }
            }
        }


    }

    var machine: String? = machine

    var oem: String? = oem

    var model: String? = model

    var hasplc: Boolean? = hasplc

    /**
     * The initializer sets the backing field directly, so construction never calls the setter or
     * touches observableLast, which is declared later and is not yet assigned at this point.
     */
    var last: Date? = last
        set(value) {
            field = value
            observableLast.notifyChange()
        }

    /**
     * Marked transient so serializers that honor the JVM transient modifier skip it; it stores no
     * value of its own and delegates both ways to last.
     */
    @Transient
    val observableLast = object : ObservableField<Date>() {
        override fun get(): Date? {
            return this@MesMachine.last
        }

        // Writing through the property setter is what fires notifyChange, so a binding that sets
        // this field also notifies its own observers.
        override fun set(value: Date?) {
            this@MesMachine.last = value
        }
    }

    var status: String? = status
        set(value) {
            field = value
            observableStatus.notifyChange()
        }

    @Transient
    val observableStatus = object : ObservableField<String>() {
        override fun get(): String? {
            return this@MesMachine.status
        }

        override fun set(value: String?) {
            this@MesMachine.status = value
        }
    }

    var station: String? = station

    var reason: String? = reason
        set(value) {
            field = value
            observableReason.notifyChange()
        }

    @Transient
    val observableReason = object : ObservableField<String>() {
        override fun get(): String? {
            return this@MesMachine.reason
        }

        override fun set(value: String?) {
            this@MesMachine.reason = value
        }
    }

    var fix: String? = fix
        set(value) {
            field = value
            observableFix.notifyChange()
        }

    @Transient
    val observableFix = object : ObservableField<String>() {
        override fun get(): String? {
            return this@MesMachine.fix
        }

        override fun set(value: String?) {
            this@MesMachine.fix = value
        }
    }

    var eta: Date? = eta
        set(value) {
            field = value
            observableEta.notifyChange()
        }

    @Transient
    val observableEta = object : ObservableField<Date>() {
        override fun get(): Date? {
            return this@MesMachine.eta
        }

        override fun set(value: Date?) {
            this@MesMachine.eta = value
        }
    }

    /**
     * Not nullable, so it defaults to 0 and is parcelled with writeInt.
     */
    var dur: Int = dur
        set(value) {
            field = value
            observableDur.notifyChange()
        }

    @Transient
    val observableDur = object : ObservableField<Int>() {
        override fun get(): Int {
            return this@MesMachine.dur
        }

        override fun set(value: Int) {
            this@MesMachine.dur = value
        }
    }

    var op: String? = op

    var submitter: String? = submitter

    var lot: String? = lot

    var location: String? = location

    var param: Param? = param

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(machine)
        dest.writeString(oem)
        dest.writeString(model)
        // writeValue tags the value with its type, so a null hasplc survives the round trip and
        // readValue restores it.
        dest.writeValue(hasplc)
        // Dates travel as Serializable; a null date reads back as null.
        dest.writeSerializable(last)
        dest.writeString(status)
        dest.writeString(station)
        dest.writeString(reason)
        dest.writeString(fix)
        dest.writeSerializable(eta)
        dest.writeInt(dur)
        dest.writeString(op)
        dest.writeString(submitter)
        dest.writeString(lot)
        dest.writeString(location)
        // A null param is written as a null marker and reads back as null.
        dest.writeParcelable(param, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun copyNonNull(target: MesMachine) {
        EcLog.warn("No copyNonNull implementation yet")
    }

    override fun fillInNullFields(target: MesMachine) {
        EcLog.warn("No fillInNullFields implementation yet")
    }

    /**
     * Pulls every field except machine from target, which makes this object the one that receives
     * the update.
     */
    override fun sync(target: MesMachine) {
        // TextUtils.equals treats two nulls as equal, so records with no machine value still sync.
        // For example, this.machine "M1" against target.machine "M2" leaves every field unchanged.
        if (!TextUtils.equals(this@MesMachine.machine, target.machine)) {
            EcLog.warn("Skip copy as the target ID is not same as source ID.")
            return
        }

        // Fields are copied even when null, so a null in target clears the local value; the
        // observable-backed fields go through their setters and notify observers.
        this@MesMachine.oem = target.oem
        this@MesMachine.model = target.model
        this@MesMachine.hasplc = target.hasplc
        this@MesMachine.last = target.last
        this@MesMachine.status = target.status
        this@MesMachine.station = target.station
        this@MesMachine.reason = target.reason
        this@MesMachine.fix = target.fix
        this@MesMachine.eta = target.eta
        this@MesMachine.dur = target.dur
        this@MesMachine.op = target.op
        this@MesMachine.submitter = target.submitter
        this@MesMachine.lot = target.lot
        this@MesMachine.location = target.location
        this@MesMachine.param = target.param
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MesMachine> = object : Parcelable.Creator<MesMachine> {
            override fun createFromParcel(source: Parcel): MesMachine {
                return MesMachine(source)
            }

            override fun newArray(size: Int): Array<MesMachine?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads must follow writeToParcel's order exactly, or every later field shifts. readValue
     * returns the boxed Boolean or null.
     */
    constructor(source: Parcel) : this(
        machine = source.readString(),
        oem = source.readString(),
        model = source.readString(),
        hasplc = source.readValue(Boolean::class.java.classLoader) as Boolean?,
        last = source.readSerializable() as Date?,
        status = source.readString(),
        station = source.readString(),
        reason = source.readString(),
        fix = source.readString(),
        eta = source.readSerializable() as Date?,
        dur = source.readInt(),
        op = source.readString(),
        submitter = source.readString(),
        lot = source.readString(),
        location = source.readString(),
        param = source.readParcelable(Param::class.java.classLoader)
    )
}
