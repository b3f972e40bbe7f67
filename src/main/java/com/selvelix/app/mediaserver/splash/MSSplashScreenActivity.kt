package com.selvelix.app.mediaserver.splash

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.selvelix.app.login.splash.BaseSplashActivity
import dagger.Lazy
import me.pushy.sdk.Pushy
import javax.inject.Inject

/**
 * Launcher of the media server variant. The view model opens the media server login page once the
 * start-up work is done.
 */
class MSSplashScreenActivity : BaseSplashActivity() {

    @Inject
    override lateinit var dataBinder: MSSplashViewModel

    @Inject
    lateinit var viewModelProvider: Lazy<MSSplashViewModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Pushy.listen(this)
        // The answer (file logging, Pushy) is handled by BaseSplashActivity under code 1221.
        if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 1221)
        }
    }
}
