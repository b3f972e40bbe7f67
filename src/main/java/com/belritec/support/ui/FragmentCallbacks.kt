package com.belritec.support.ui

import com.belritec.support.activity.ActivityNavigator
import com.belritec.support.callbacks.HostCallbacks
import java.lang.ref.WeakReference

/**
 * The implementation of [HostCallbacks] which forwards the callbacks to a fragment
 * while it is still referenced.
 */
class FragmentCallbacks(private val fragmentRef: WeakReference<out BaseFragment>) : HostCallbacks() {

    /* Interface implementation for Host communication */

    /**
     * Alternative constructor for fragment object. When you want to directly pass a fragment
     * object into the class, use this instead.
     */
    constructor(fragment: BaseFragment) : this(WeakReference(fragment))

    /**
     * Null once the fragment has been collected, which makes every callback a no-op.
     */
    private val fragment: BaseFragment?
        get() = fragmentRef.get()

    override fun getHostActivity(): ActivityNavigator? {
        // Null when the fragment is gone, has no activity, or its activity is not an
        // ActivityNavigator.
        return fragment?.activity as? ActivityNavigator
    }

    override fun showStatus(status: Int) {
        // Any exception from the fragment is swallowed. The caller never sees a failure, and the
        // call simply has no effect.
        try {
            fragment?.showStatus(status)
        } catch (ignore: Exception) {
        }
    }

    override fun showMessage(message: String, duration: Int) {
        try {
            fragment?.showMessage(message, duration)
        } catch (ignore: Exception) {
        }
    }

    override fun hideDialog() {
        try {
            fragment?.hideDialog()
        } catch (ignore: Exception) {
        }
    }

    fun reload() {
        try {
            fragment?.reload()
        } catch (ignore: Exception) {
        }
    }

    override fun setOverlay(kind: Int, duration: Int) {
        try {
            fragment?.setOverlay(kind, duration)
        } catch (ignore: Exception) {
        }
    }

}
