/*
 * Wraps a swappable ObservableBoolean so listeners follow whichever instance is current: reads,
 * writes and notifications pass to it, and its changes arrive through the shared registry.
 */
package com.selvelix.login.lib.rx

import android.os.Parcel
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

class WrappedObservableBoolean(private var wrapped: ObservableBoolean?): ObservableBoolean(), ObservableWrapper<ObservableBoolean> {
    private val callback = ObservableWrapper.WrappedCallback<WrappedObservableBoolean>(this)

    /**
     * Forwarding starts at construction for the first wrapped instance.
     */
    init { wrapped?.addOnPropertyChangedCallback(callback) }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) = ObservableWrapper.registry.add(callback)
    override fun describeContents() = wrapped?.describeContents() ?: 0
    /**
     * With nothing wrapped, get reads false and set does nothing.
     */
    override fun get() = wrapped?.get() ?: false
    override fun notifyChange() = wrapped?.notifyChange() ?: Unit
    override fun notifyPropertyChanged(fieldId: Int) = wrapped?.notifyPropertyChanged(fieldId) ?: Unit
    override fun set(value: Boolean){ wrapped?.set(value) }

    @Synchronized
    fun setWrapped(new: ObservableBoolean?){
        if(wrapped == new) return
        val old = wrapped
        wrapped = new

        // The same callback object is hooked to the new instance before it is unhooked from the
        // old one.
        new?.addOnPropertyChangedCallback(callback)
        old?.removeOnPropertyChangedCallback(callback)

        // A swap notifies only when the values differ: old true and new false notifies, and so
        // does old null with new false, since null is not false.
        if(old?.get() != new?.get()) notifyChange()
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) = ObservableWrapper.registry.remove(callback)
    override fun writeToParcel(parcel: Parcel, flags: Int) = wrapped?.writeToParcel(parcel, flags) ?: Unit
}
