/*
 * Does for an ObservableField what WrappedObservableBoolean does for a boolean: get and set pass
 * to the current wrapped field, and with none wrapped get returns null.
 */
package com.selvelix.login.lib.rx

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class WrappedObservableField<T>(private var wrapped: ObservableField<T>?): ObservableField<T>(), ObservableWrapper<ObservableField<T>> {
    private val callback = ObservableWrapper.WrappedCallback<WrappedObservableField<T>>(this)

    init {
        wrapped?.addOnPropertyChangedCallback(callback)
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) = ObservableWrapper.registry.add(callback)
    override fun get() = wrapped?.get()

    @Synchronized
    fun setWrapped(new: ObservableField<T>?){
        if(wrapped == new) return
        val old = wrapped
        wrapped = new

        new?.addOnPropertyChangedCallback(callback)
        old?.removeOnPropertyChangedCallback(callback)

        // notifyChange runs after the swap, so it fires on the new field and reaches listeners
        // through the callback; swapping fields that hold equal values notifies no one.
        if(old?.get() != new?.get()) notifyChange()
    }

    override fun notifyChange() = wrapped?.notifyChange() ?: Unit
    override fun notifyPropertyChanged(fieldId: Int) = wrapped?.notifyPropertyChanged(fieldId) ?: Unit
    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) = ObservableWrapper.registry.remove(callback)
    override fun set(value: T?) { this.wrapped?.set(value) }
}
