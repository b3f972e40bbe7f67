package com.belritec.support.activity

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.belritec.support.ui.Messenger
import java.lang.ref.WeakReference

/**
 * Permissions, loading and messages for view models of [activity], which is held weakly. Without
 * the activity, permissions count as denied and requests do nothing.
 */
class ActivityHelper(activity: ActivityNavigator) : Messenger() {

    private val activityRef = WeakReference(activity)

    override fun getHostActivity(): ActivityNavigator? = activityRef.get()

    fun checkSelfPermission(permission: String): Int =
        getHostActivity()?.let { ContextCompat.checkSelfPermission(it, permission) }
            ?: PackageManager.PERMISSION_DENIED

    fun shouldShowRationale(permission: String): Boolean =
        getHostActivity()?.let { ActivityCompat.shouldShowRequestPermissionRationale(it, permission) } ?: false

    /** The answer arrives in the activity's, and so its view model's, onRequestPermissionsResult. */
    fun requestPermissions(permissions: Array<String>, requestCode: Int) {
        getHostActivity()?.let { ActivityCompat.requestPermissions(it, permissions, requestCode) }
    }

    fun finish() {
        getHostActivity()?.finish()
    }
}
