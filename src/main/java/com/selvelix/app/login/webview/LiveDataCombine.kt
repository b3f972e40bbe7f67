/*
 * Merges two LiveData sources. Whenever either one emits, the combiner runs with that value and
 * the other source's current value, which may be null.
 */
package com.selvelix.app.login.webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <S1, S2, O> LiveData<S1>.combineWith(liveData: LiveData<S2>, combinedObserver: (S1?, S2?) -> O): LiveData<O> {
    val result = MediatorLiveData<O>()
    result.addSource(this) {
        result.value = combinedObserver.invoke(it, liveData.value)
    }
    result.addSource(liveData) {
        result.value = combinedObserver.invoke(this.value, it)
    }
    return result
}
