/*
 * Wraps a Retrofit callback so each non-null response body is stored in the owning call's cache
 * under its cacheKey before the wrapped callback is told.
 */
package com.selvelix.login.lib.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Updates the cache if the response has a body. */
class CachingCallback<T>(
    private val callback: Callback<T>?,
    private val owner: CacheBackedCall<T>
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val responseData = response.body()
        // Retrofit gives a null body for error responses, so those leave the cache untouched.
        if (responseData != null) {
            owner.cache.put(owner.cacheKey, responseData)
        }

        callback?.onResponse(call, response)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        callback?.onFailure(call, t)
    }
}
