/*
 * Splash activity that resolves its view model lazily and starts Pushy listening. It then either
 * requests storage permissions or, when they are already granted and EcLog is enabled, starts a
 * file logger.
 */
package com.selvelix.app.login.paperless.splash

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.selvelix.app.login.splash.BaseSplashActivity
import com.belritec.util.EcLog
import com.belritec.util.FileLogger
import dagger.Lazy
import me.pushy.sdk.Pushy
import java.io.File
import javax.inject.Inject

class PLSplashScreenActivity : BaseSplashActivity() {

    override val dataBinder: PLSplashViewModel by lazy {
        // Resolved from the injected Lazy on first access, so injection must complete before
        // dataBinder is read.
        lazyViewModule.get()
    }

    @Inject
    lateinit var lazyViewModule: Lazy<PLSplashViewModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Pushy.listen(this)
        // Only write access is checked, but both read and write are requested, with request code
        // 1221.
        if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE), 1221)

        } else {
            // In this method logging starts only when write access is already granted, so the run
            // that requests permission logs nothing to file.
            if (EcLog.isEnabled()) {
                FileLogger.attach(application).apply {
                    // The log file sits at the root of external storage.
                    setLogFile(File(Environment.getExternalStorageDirectory(), "rocket_dt_log.txt"))
                    start()
                }
            }
        }
    }
}
