package com.selvelix.login.lib.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A [Call] backed by a cache: while [cache] holds [cacheKey], the cached value is the answer and
 * no request is sent; otherwise the request runs and a response body is cached.
 */
class CacheBackedCall<T>(
    private val call: Call<T>,
    val cacheKey: String,
    val cache: MutableMap<String, T>
) : Call<T> by call {

    override fun execute(): Response<T> =
        cache[cacheKey]?.let { Response.success(it) }
            ?: call.execute().also { response -> response.body()?.let { cache[cacheKey] = it } }

    override fun enqueue(callback: Callback<T>) {
        val cached = cache[cacheKey]
        if (cached != null) callback.onResponse(this, Response.success(cached))
        else call.enqueue(CachingCallback(callback, this))
    }

    override fun clone(): Call<T> = CacheBackedCall(call.clone(), cacheKey, cache)
}
