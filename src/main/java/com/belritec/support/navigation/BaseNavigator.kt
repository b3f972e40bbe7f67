package com.belritec.support.navigation

import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belritec.support.activity.ActivityNavigator
import com.belritec.support.ui.BaseFragment
import com.belritec.support.ui.DialogHost
import java.lang.ref.WeakReference

/**
 * Navigates from a host screen: an activity, a fragment or a dialog, held weakly. Every call does
 * nothing once the host (or its activity) is gone.
 */
open class BaseNavigator(private val hostRef: WeakReference<*>) {

    constructor(activity: ActivityNavigator) : this(WeakReference(activity))

    constructor(fragment: BaseFragment) : this(WeakReference(fragment))

    constructor(dialogFragment: DialogHost) : this(WeakReference(dialogFragment))

    /** The host activity, or the activity of the host fragment. */
    val activity: ActivityNavigator?
        get() = when (val host = hostRef.get()) {
            is ActivityNavigator -> host
            is Fragment -> host.activity as? ActivityNavigator
            else -> null
        }

    fun currentActivity(): ActivityNavigator? = activity

    /** The host fragment; null when the host is an activity or a dialog. */
    fun fragment(): BaseFragment? = hostRef.get() as? BaseFragment

    /** The host dialog; null when the host is an activity or a fragment. */
    val dialogHost: DialogHost? get() = hostRef.get() as? DialogHost

    /** Starts [intent] from the host, so a result comes back to the host fragment if there is one. */
    fun startActivity(intent: Intent) {
        (hostRef.get() as? Fragment)?.startActivity(intent) ?: activity?.startActivity(intent)
    }

    @Suppress("DEPRECATION")
    fun startActivityForResult(intent: Intent, requestCode: Int) {
        (hostRef.get() as? Fragment)?.startActivityForResult(intent, requestCode)
            ?: activity?.startActivityForResult(intent, requestCode)
    }

    fun finish() {
        activity?.finish()
    }

    /** Pops every fragment off the activity's back stack. */
    fun clearBackStack() {
        activity?.supportFragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** Closes the host dialog. */
    fun dismissDialog() {
        (hostRef.get() as? DialogFragment)?.dismissAllowingStateLoss()
    }

    fun dismissProgress() {
        activity?.hideProgress()
    }
}
