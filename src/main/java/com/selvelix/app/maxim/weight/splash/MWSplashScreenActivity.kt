/*
 * Splash screen activity that, on creation, starts Pushy push listening and handles external
 * storage access. If write access to external storage is missing, it asks for read and write
 * permission. Only when access is already granted and EcLog is enabled does it start a file logger
 * that writes to external storage.
 */
package com.selvelix.app.maxim.weight.splash

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.selvelix.app.login.splash.BaseSplashActivity
import com.belritec.util.EcLog
import com.belritec.util.FileLogger
import javax.inject.Inject
import me.pushy.sdk.Pushy
import java.io.File

class MWSplashScreenActivity : BaseSplashActivity() {

    @Inject
    override lateinit var dataBinder: MWSplashController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Start listening for Pushy push notifications
        Pushy.listen(this)
        // Storage
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 1221 is the request code echoed back to the permission result callback.
            ActivityCompat.requestPermissions(
                this,
                arrayOf<String>(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                1221
            )
        } else if (EcLog.isEnabled()) {
            FileLogger.attach(application).apply {
                // The log file sits at the root of external storage, which is why write permission
                // is checked first.
                setLogFile(File(Environment.getExternalStorageDirectory(), "acme_log.txt"))
            }.start()
        }
    }

}
