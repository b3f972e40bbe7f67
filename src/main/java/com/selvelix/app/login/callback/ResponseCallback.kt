/*
 * Routes Retrofit callbacks into separate hooks: onResponse sorts responses by HTTP status, and
 * onFailure covers transport errors. Each path shows a user message before calling the subclass
 * hook. Both entry points are final, so subclasses only implement the handle methods and may
 * override the two show methods to change the messaging. Messages go through the HostCallbacks;
 * Messenger hosts take a resource id, and other hosts take a resolved string.
 */
package com.selvelix.app.login.callback

import android.widget.Toast
import com.selvelix.app.StringResources
import com.belritec.support.callbacks.HostCallbacks
import com.belritec.support.ui.Messenger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ResponseCallback<T>(private val messenger: HostCallbacks) : Callback<T> {
    
    final override fun onResponse(call: Call<T>, response: Response<T>) {
        when {
            // A 401 shows no message here and goes only to handleUnauthorized. Integer division
            // buckets the other codes, e.g. 404 / 100 = 4, so any status outside 200–299,
            // including 1xx and 3xx, is treated as an error.
            response.code() == 401 -> handleUnauthorized(response)
            response.code() / 100 != 2 -> {
                showHttpError(response.code())
                handleHttpError(response.code(), response)
            }
            else -> handleSuccess(call, response)
        }
    }
    
    abstract fun handleUnauthorized(response: Response<T>)

    abstract fun handleHttpError(code: Int, response: Response<T>)

    abstract fun handleSuccess(call: Call<T>, response: Response<T>)

    final override fun onFailure(call: Call<T>, t: Throwable) {
        showNetworkError(t)
        handleFailure(call, t)
    }

    open fun showNetworkError(t: Throwable) {
        // Order matters: the first three exception types are all IOException subclasses, so they
        // must be checked before the generic IOException branch.
        val errorStringRes: Int = when (t) {
            is javax.net.ssl.SSLPeerUnverifiedException -> StringResources.error_ssl_cert_error
            is java.net.UnknownHostException -> StringResources.error_unknown_host
            is java.net.ConnectException -> StringResources.error_server_error
            is java.io.IOException -> StringResources.error_connection_failed
            else -> StringResources.error_unknown_error
        }
        messenger.let {
            when (it) {
                is Messenger -> it.showMessage(errorStringRes, Toast.LENGTH_LONG)
                else -> it.showToast(it.getString(errorStringRes) ?: "Unknown Error", Toast.LENGTH_SHORT)
            }
        }
    }

    open fun showHttpError(code: Int) {
        messenger.let {
            when (it) {
                is Messenger -> it.showMessage(
                    it.activity()?.getString(StringResources.error_http_code, code)
                        ?: "Error $code", Toast.LENGTH_LONG
                )
                else -> it.showToast(
                    it.activity()?.getString(StringResources.error_http_code, code)
                        ?: "Error $code", -1
                )
            }
        }
    }

    // The network call has failed.
    abstract fun handleFailure(call: Call<T>, t: Throwable)
    
}
