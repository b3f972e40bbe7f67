/*
 * Holds one production lot as a mutable record that Android data binding can watch, that can be
 * passed through a Parcel, and that sorts lots by status and then by lot number. Each observed
 * property has a paired ObservableField. Setting the property notifies that field. Setting the
 * field writes back through the property setter, so binding and code always see one value.
 * Parceling writes the fields in one fixed order, and the Parcel constructor reads them back in
 * that same order, so the two lists must change together.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.databinding.ObservableField
import java.util.Date

/**
 * Constructor arguments become the initial property values. Kotlin initializers assign the backing
 * fields directly without running the setters, so no change notification fires during
 * construction, before the observable fields exist.
 */
@Keep
class MesLot(lot: String? = null, status: Status? = null, machstatus: String? = null, reason: String? = null, dur: Int = 0,
             station: String? = null, machine: String? = null, model: String? = null, job: String? = null, op: String? = null, product: String? = null, quantity: Double = 0.0,
             produced: Double = 0.0, wasted: Double = 0.0, expstart: Date? = null, start: Date? = null, expend: Date? = null, end: Date? = null,
             last: Date? = null, customer: String? = null, counter: Counter? = null): Parcelable, Comparable<MesLot> {

    /**
     * Carries no data. Parceling writes and reads nothing for it, so after a round trip a non-null
     * counter comes back as a new empty Counter and a null one stays null.
     */
    class Counter(): Parcelable {

        /**
         * Reads nothing, which matches writeToParcel writing nothing.
         */
        constructor(source: Parcel): this()

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Counter> = object : Parcelable.Creator<Counter> {
                override fun createFromParcel(source: Parcel): Counter = Counter(source)
                override fun newArray(size: Int): Array<Counter?> = arrayOfNulls(size)
            }
        }

    }

    @Keep
    enum class Status {
        Running,
        Paused,
        Stopped,
        Planned,
        Finished
    }

    /**
     * The setter stores the value and then notifies observableLot, so bound views re-read it. The
     * same pattern repeats for every property below except counter.
     */
    var lot: String? = lot
        set(value) {
            field = value
            observableLot.notifyChange()
        }

    /**
     * Marked transient so serializers that honour the JVM transient modifier skip this wrapper and
     * keep only the plain value.
     */
    @Transient
    val observableLot = object: ObservableField<String?>() {

        // Reads straight from the property, so the ObservableField's own stored value is never
        // used.
        override fun get() = this@MesLot.lot

        // Routes through the lot setter, which performs the notifyChange call, so a write from a
        // binding also notifies.
        override fun set(value: String?) {
            this@MesLot.lot = value
        }

    }

    var status: Status? = status
        set(value) {
            field = value
            observableStatus.notifyChange()
        }

    @Transient
    val observableStatus = object: ObservableField<Status?>() {

        override fun get() = this@MesLot.status

        override fun set(value: Status?) {
            this@MesLot.status = value
        }

    }

    var machstatus: String? = machstatus
        set(value) {
            field = value
            observableMachineStatus.notifyChange()
        }

    @Transient
    val observableMachineStatus = object: ObservableField<String?>() {

        override fun get() = this@MesLot.machstatus

        override fun set(value: String?) {
            this@MesLot.machstatus = value
        }

    }

    var reason: String? = reason
        set(value) {
            field = value
            observableReason.notifyChange()
        }

    @Transient
    val observableReason = object: ObservableField<String?>() {

        override fun get() = this@MesLot.reason

        override fun set(value: String?) {
            this@MesLot.reason = value
        }

    }

    /**
     * Not nullable and defaults to 0, which is why the Parcel constructor reads it with readInt
     * and does not use a nullable read.
     */
    var dur = dur
        set(value) {
            field = value
            observableDur.notifyChange()
        }

    /**
     * Typed as non-null Int, matching dur. Unlike the String and Date wrappers, a binding cannot
     * push null into it.
     */
    @Transient
    val observableDur = object: ObservableField<Int>() {

        override fun get() = this@MesLot.dur

        override fun set(value: Int) {
            this@MesLot.dur = value
        }

    }

    var station: String? = station
        set(value) {
            field = value
            observableStation.notifyChange()
        }

    @Transient
    val observableStation = object: ObservableField<String?>() {

        override fun get() = this@MesLot.station

        override fun set(value: String?) {
            this@MesLot.station = value
        }

    }

    var machine: String? = machine
        set(value) {
            field = value
            observableMachine.notifyChange()
        }

    @Transient
    val observableMachine = object: ObservableField<String?>() {

        override fun get() = this@MesLot.machine

        override fun set(value: String?) {
            this@MesLot.machine = value
        }

    }

    var model: String? = model
        set(value) {
            field = value
            observableModel.notifyChange()
        }

    @Transient
    val observableModel = object: ObservableField<String?>() {

        override fun get() = this@MesLot.model

        override fun set(value: String?) {
            this@MesLot.model = value
        }

    }

    var job: String? = job
        set(value) {
            field = value
            observableJob.notifyChange()
        }

    @Transient
    val observableJob = object: ObservableField<String?>() {

        override fun get() = this@MesLot.job

        override fun set(value: String?) {
            this@MesLot.job = value
        }

    }

    var op: String? = op
        set(value) {
            field = value
            observableOp.notifyChange()
        }

    @Transient
    val observableOp = object: ObservableField<String?>() {

        override fun get() = this@MesLot.op

        override fun set(value: String?) {
            this@MesLot.op = value
        }

    }

    var product: String? = product
        set(value) {
            field = value
            observableProduct.notifyChange()
        }

    @Transient
    val observableProduct = object: ObservableField<String?>() {

        override fun get() = this@MesLot.product

        override fun set(value: String?) {
            this@MesLot.product = value
        }

    }

    /**
     * The three Double amounts default to 0.0 and are parceled with writeDouble and readDouble, so
     * they can never come back as null.
     */
    var quantity = quantity
        set(value) {
            field = value
            observableQuantity.notifyChange()
        }

    @Transient
    val observableQuantity = object: ObservableField<Double>() {

        override fun get() = this@MesLot.quantity

        override fun set(value: Double) {
            this@MesLot.quantity = value
        }

    }

    var produced = produced
        set(value) {
            field = value
            observableProduced.notifyChange()
        }

    @Transient
    val observableProduced = object: ObservableField<Double>() {

        override fun get() = this@MesLot.produced

        override fun set(value: Double) {
            this@MesLot.produced = value
        }

    }

    var wasted = wasted
        set(value) {
            field = value
            observableWasted.notifyChange()
        }

    @Transient
    val observableWasted = object: ObservableField<Double>() {

        override fun get() = this@MesLot.wasted

        override fun set(value: Double) {
            this@MesLot.wasted = value
        }

    }

    /**
     * The five Date properties are parceled with writeSerializable. A null Date is written and
     * read back as null.
     */
    var expstart: Date? = expstart
        set(value) {
            field = value
            observableExpstart.notifyChange()
        }

    @Transient
    val observableExpstart = object: ObservableField<Date?>() {

        override fun get() = this@MesLot.expstart

        override fun set(value: Date?) {
            this@MesLot.expstart = value
        }

    }

    var start: Date? = start
        set(value) {
            field = value
            observableStart.notifyChange()
        }

    @Transient
    val observableStart = object: ObservableField<Date?>() {

        override fun get() = this@MesLot.start

        override fun set(value: Date?) {
            this@MesLot.start = value
        }

    }

    var expend: Date? = expend
        set(value) {
            field = value
            observableExpend.notifyChange()
        }

    @Transient
    val observableExpend = object: ObservableField<Date?>() {

        override fun get() = this@MesLot.expend

        override fun set(value: Date?) {
            this@MesLot.expend = value
        }

    }

    var end: Date? = end
        set(value) {
            field = value
            observableEnd.notifyChange()
        }

    @Transient
    val observableEnd = object: ObservableField<Date?>() {

        override fun get() = this@MesLot.end

        override fun set(value: Date?) {
            this@MesLot.end = value
        }

    }

    var last: Date? = last
        set(value) {
            field = value
            observableLast.notifyChange()
        }

    @Transient
    val observableLast = object: ObservableField<Date?>() {

        override fun get() = this@MesLot.last

        override fun set(value: Date?) {
            this@MesLot.last = value
        }

    }

    var customer: String? = customer
        set(value) {
            field = value
            observableCustomer.notifyChange()
        }

    @Transient
    val observableCustomer = object: ObservableField<String?>() {

        override fun get() = this@MesLot.customer

        override fun set(value: String?) {
            this@MesLot.customer = value
        }

    }

    /**
     * Has no observable wrapper and no notifying setter, so replacing counter does not update
     * bindings.
     */
    var counter: Counter? = counter

    /**
     * Reads fields in exactly the order writeToParcel writes them. Status comes back through
     * readValue as a nullable Int: null stays null and 2 becomes Stopped.
     */
    constructor(source: Parcel): this(source.readString(), source.readValue(Int::class.java.classLoader)?.let {
        Status.values()[it as Int]
    }, source.readString(), source.readString(), source.readInt(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(),
        source.readString(), source.readDouble(), source.readDouble(), source.readDouble(), source.readSerializable() as Date?, source.readSerializable() as Date?,
        source.readSerializable() as Date?, source.readSerializable() as Date?, source.readSerializable() as Date?, source.readString(), source.readParcelable<Counter>(Counter::class.java.classLoader))

    override fun describeContents() = 0

    /**
     * Write order must mirror the Parcel constructor argument order. Inserting or moving a field
     * on only one side shifts every later read onto the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(lot)
        // writeValue keeps null distinct from a real ordinal, which a plain writeInt could not do.
        dest.writeValue(status?.ordinal)
        dest.writeString(machstatus)
        dest.writeString(reason)
        dest.writeInt(dur)
        dest.writeString(station)
        dest.writeString(machine)
        dest.writeString(model)
        dest.writeString(job)
        dest.writeString(op)
        dest.writeString(product)
        dest.writeDouble(quantity)
        dest.writeDouble(produced)
        dest.writeDouble(wasted)
        dest.writeSerializable(expstart)
        dest.writeSerializable(start)
        dest.writeSerializable(expend)
        dest.writeSerializable(end)
        dest.writeSerializable(last)
        dest.writeString(customer)
        // writeParcelable records Counter's class and contents, or a null marker, so
        // readParcelable can restore it.
        dest.writeParcelable(counter, 0)
    }

    /**
     * Sort a list of lots by
     *  1.) Status: Running --> Paused --> Stopped --> Planned --> Finished
     *  2.) Alphabetically by lot number
     */
    override fun compareTo(other: MesLot): Int {
        // A null status counts as ordinal 5, one past Finished, so lots without a status sort
        // last. For example, Running (0) against null (5) gives -5, and Paused (1) against
        // Finished (4) gives -3.
        var result = (status?.ordinal ?: Status.values().size) - (other.status?.ordinal ?: Status.values().size)
        // A null lot compares as an empty string, so it sorts before any non-empty lot with the
        // same status.
        if (result == 0) {
            // Status are equal, so sort by lot
            result = (lot?: "").compareTo(other.lot ?: "")
        }
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MesLot> = object : Parcelable.Creator<MesLot> {
            // Required static creator that the Parcel framework uses to rebuild a MesLot from its
            // parceled form.
            override fun createFromParcel(source: Parcel): MesLot = MesLot(source)
            override fun newArray(size: Int): Array<MesLot?> = arrayOfNulls(size)
        }
    }

}
