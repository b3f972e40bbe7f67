/*
 * Sets up the splash screen: it fades in the progress bar when the activity is created and handles
 * the answer to the storage permission request. The request itself is made by the subclass with
 * code 1221. If write access is granted, it starts file logging to external storage when EcLog is
 * enabled and registers push through the application injector. If write access is refused, it
 * shows an error toast and closes the activity.
 */
package com.selvelix.app.login.splash

import android.Manifest
import android.animation.AnimatorInflater
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.widget.ProgressBar
import android.widget.Toast
import com.selvelix.app.R
import com.selvelix.app.SelveLixApplication
import com.belritec.support.activity.ActivityNavigator
import com.belritec.util.EcLog
import com.belritec.util.FileLogger
import java.io.File

abstract class BaseSplashActivity : ActivityNavigator() {
    override val layoutId: Int = R.layout.activity_splash_screen
    override val enterAnimation: Int? = R.anim.fade_in
    override val exitAnimation: Int?  = R.anim.fade_out

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bar lookup is null-guarded, so a layout without this view simply skips the
        // animation.
        findViewById<ProgressBar>(R.id.progress_splash_screen)?.let {
            AnimatorInflater.loadAnimator(this, R.animator.fade_in_slow).let { animator ->
                animator.setTarget(it)
                animator.start()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1221) {
            // The grant result is read at the index of WRITE_EXTERNAL_STORAGE in the returned
            // permissions. For example, permissions [READ, WRITE] with grants [GRANTED, DENIED]
            // gives index 1 and the else branch. If WRITE is missing, indexOf gives -1, getOrNull
            // gives null, and nothing happens.
            when (grantResults.getOrNull(permissions.indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                PackageManager.PERMISSION_GRANTED -> {
                    if (EcLog.isEnabled()) FileLogger.attach(application).also {
                        it.setLogFile(File(Environment.getExternalStorageDirectory(), "demo_app_log.txt"))
                    }.start()
                    // Push registration runs on a grant whether or not logging is enabled.
                    SelveLixApplication.applicationInjector.registerPushy()
                }
                null -> {}
                else -> {
                    Toast.makeText(this, R.string.error_no_storage_permission, Toast.LENGTH_LONG).show()
                    finish()
                }
            }
        }
    }

    companion object {}
}
