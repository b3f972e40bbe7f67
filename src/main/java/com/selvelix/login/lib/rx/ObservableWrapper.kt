/*
 * Lets a wrapper re-raise changes of the Observable it wraps: WrappedCallback listens on the
 * wrapped object and notifies one registry shared by every wrapper, with the wrapper as sender.
 */
package com.selvelix.login.lib.rx

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

interface ObservableWrapper<in WrappedObservable : Observable> : Observable {
    companion object SharedRegistryHolder {
        @Transient
        val registry = PropertyChangeRegistry()
    }

    class WrappedCallback<T : Observable>(wrappedObservable: ObservableWrapper<T>) : Observable.OnPropertyChangedCallback() {
        private val wrapped: ObservableWrapper<T> = wrappedObservable
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            registry.notifyCallbacks(wrapped, propertyId, null)
        }
    }
}
