package com.belritec.support.ui

import androidx.annotation.StringRes
import com.belritec.support.activity.ActivityNavigator
import com.belritec.support.callbacks.HostCallbacks
import java.lang.ref.WeakReference

/**
 * Loading state and messages for a view model, shown by the activity hosting [dialogHost]. The
 * dialog is held weakly.
 */
open class Messenger(dialogHost: DialogHost? = null) : HostCallbacks() {

    private val dialogRef = WeakReference(dialogHost)

    override fun getHostActivity(): ActivityNavigator? = dialogRef.get()?.activity as? ActivityNavigator

    fun showLoading() {
        getHostActivity()?.showProgress()
    }

    fun hideLoading() {
        getHostActivity()?.hideProgress()
    }

    fun showProgress() = showLoading()

    fun hideProgress() = hideLoading()

    fun showMessage(@StringRes resId: Int, duration: Int) {
        getString(resId)?.let { showMessage(it, duration) }
    }

    fun showToast(@StringRes resId: Int, duration: Int) {
        getString(resId)?.let { showToast(it, duration) }
    }

    /** Closes the dialog this messenger speaks for; without one, hides the loading dialog. */
    open fun dismissDialog() {
        dialogRef.get()?.dismissAllowingStateLoss() ?: hideLoading()
    }
}
