/*
 * Wraps a Retrofit Call so subclasses can react to results through onSuccess and onError while the
 * other Call methods pass straight to the wrapped call. execute runs the hooks on the calling
 * thread. enqueue runs onSuccess on a computation thread, then reports to the original callback on
 * the Android main thread.
 */
package com.selvelix.login.lib.api

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class DelegatingCall<T>(protected val call: Call<T>) : Call<T> {
  protected abstract fun onSuccess(response: Response<T>)

  protected abstract fun onError(throwable: Throwable)

  override fun isCanceled() = call.isCanceled()

  override fun cancel() = call.cancel()

  override fun enqueue(callback: Callback<T>?) {
    call.enqueue(EmittingCallback(callback, this))
  }

  override fun execute(): Response<T> {
    try {
      // onSuccess receives every completed response, HTTP error codes included; only thrown
      // exceptions reach onError.
      return call.execute().also(this::onSuccess)
    } catch (throwable: Throwable) {
      onError(throwable)
      // Rethrowing keeps the caller's view of the failure the same as with an unwrapped call.
      throw throwable
    }
  }

  override fun request() = call.request()

  override fun isExecuted() = call.isExecuted

  override fun timeout() = call.timeout()

  /** Runs onSuccess through an Rx stream, then passes the response on to the wrapped callback. */
  private class EmittingCallback<T>(private val callback: Callback<T>?, private val owner: DelegatingCall<T>) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // If onSuccess throws, the Rx error handler turns that into onFailure, so the callback
        // sees a failure even though the HTTP call itself succeeded.
        Observable.create<Unit> { emitter ->
            owner.onSuccess(response)
            emitter.onComplete()
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {},
                { callback?.onFailure(call, it) },
                { callback?.onResponse(call, response) }
            )
    }


    // Network failures on the enqueue path go straight to the callback without calling onError.
    override fun onFailure(call: Call<T>, t: Throwable) {
      callback?.onFailure(call, t)
    }
  }
}
