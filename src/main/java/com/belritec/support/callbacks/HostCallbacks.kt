package com.belritec.support.callbacks

import android.widget.Toast
import androidx.annotation.StringRes
import com.belritec.support.activity.ActivityNavigator

/**
 * What a view model or callback may ask of the screen hosting it. Every call does nothing once the
 * host activity is gone.
 */
abstract class HostCallbacks {

    abstract fun getHostActivity(): ActivityNavigator?

    fun activity(): ActivityNavigator? = getHostActivity()

    fun getString(@StringRes resId: Int): String? = getHostActivity()?.getString(resId)

    /** Shows the host's loading dialog while [status] is in progress. */
    open fun showStatus(@StringRes status: Int) {
        getHostActivity()?.showProgress()
    }

    open fun hideDialog() {
        getHostActivity()?.hideProgress()
    }

    open fun showMessage(message: String, duration: Int) {
        getHostActivity()?.showMessage(message, duration)
    }

    /** Shows the string [kind] as a message for [duration]. */
    open fun setOverlay(@StringRes kind: Int, duration: Int) {
        getString(kind)?.let { showMessage(it, duration) }
    }

    fun showToast(message: String, duration: Int) {
        getHostActivity()?.let { Toast.makeText(it, message, duration).show() }
    }
}
