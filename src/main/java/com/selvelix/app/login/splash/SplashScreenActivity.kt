/*
 * Provides the concrete splash screen, backed by a lazily resolved SplashViewModel. It starts the
 * Pushy listener and checks write-storage permission. If the permission is missing, it requests
 * both storage permissions, and BaseSplashActivity handles the answer. Otherwise it attaches the
 * file logger straight away when EcLog is enabled.
 */
package com.selvelix.app.login.splash

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import androidx.core.app.ActivityCompat
import com.belritec.util.EcLog
import com.belritec.util.FileLogger
import me.pushy.sdk.Pushy
import java.io.File
import javax.inject.Inject

internal class SplashScreenActivity : BaseSplashActivity() {
    @Inject lateinit var lazyViewModule: dagger.Lazy<SplashViewModel>
    /**
     * The view model is resolved from the injected Lazy on first access, so dataBinder must not be
     * read before injection.
     */
    override val dataBinder: SplashViewModel by lazy { lazyViewModule.get() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Pushy.listen(this)
        if (androidx.core.content.ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Code 1221 must match the check in BaseSplashActivity.onRequestPermissionsResult, or
            // the result is ignored.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 1221)
        } else if (EcLog.isEnabled()) {
            // This uses the same log file name as the permission-granted path in
            // BaseSplashActivity.
            FileLogger.attach(application).also {
                it.setLogFile(File(Environment.getExternalStorageDirectory(), "demo_app_log.txt"))
            }.start()
        }
    }
}
