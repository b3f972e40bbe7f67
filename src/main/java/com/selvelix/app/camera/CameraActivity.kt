/*
 * Shows a camera preview and passes capture settings from the launching intent to
 * CameraActivityDataBinder. onCreate hands over the output file, then, if camera access is
 * granted, waits for the first layout pass so the preview has a measured width before startCamera
 * configures capture. Otherwise it requests the permission, and the result either starts the
 * camera or shows an error and closes the activity.
 */
package com.selvelix.app.camera

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.TextureView
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.camera.core.CameraX
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.selvelix.app.R
import com.selvelix.app.binding.CameraBinding
import com.belritec.support.activity.DataBindingActivity
import dagger.Lazy
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CameraActivity
    : DataBindingActivity<CameraBinding>() {

    @Inject
    lateinit var lazyViewModule: Lazy<CameraActivityDataBinder>

    // Resolved on first use from the injected Lazy, so lazyViewModule must be injected before
    // anything reads dataBinder.
    override val dataBinder: CameraActivityDataBinder by lazy { lazyViewModule.get() }

    private fun hasCameraPermission(): Boolean {
        return requiredPermissions.all {
            ContextCompat.checkSelfPermission(
                    baseContext, it) == PackageManager.PERMISSION_GRANTED

        }
    }

    // A null width, when the preview view is not found, returns without configuring capture. A
    // missing UseFrontCamera extra defaults to the back lens.
    private fun startCamera(width: Int?) {
        width ?: return
        val cameraDirection = intent.getBooleanExtra("UseFrontCamera", false).let { useFront ->
            when (useFront) {
                true -> CameraX.LensFacing.FRONT
                false -> CameraX.LensFacing.BACK
            }
        }
        dataBinder.configureCapture(cameraDirection, width)
    }

    override fun bindView(dataBinding: CameraBinding, savedInstanceState: Bundle?) {
        dataBinding.lifecycleOwner = this
        dataBinding.setCamera(dataBinder)

        // Missing extras give autoRotate false and rotation 0.
        dataBinder.autoRotate.value = (intent.getBooleanExtra("FixOrientation", false))
        dataBinder.rotation.value = (intent.getIntExtra("Orientation", 0))
    }

    override val isToolbarVisible: Boolean
        get() = false

    override val layoutId: Int
        get() = R.layout.activity_camera

    override val isFullScreen: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        invalidateOptionsMenu()

        // A missing extra, or one that is not a File, passes null.
        dataBinder.setPhotoFile(intent.getSerializableExtra("output") as? File)
        val viewTreeObserver = findViewById<TextureView>(R.id.cameraView)!!.viewTreeObserver

        if (hasCameraPermission()) {
            if (viewTreeObserver.isAlive) {
                // The listener removes itself on its first call, so capture is configured once,
                // after layout has given the view a real width.
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        findViewById<TextureView>(R.id.cameraView)!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        startCamera(findViewById<TextureView>(R.id.cameraView)?.width)
                    }
                })
            }
        } else {
            // Request code 10 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, requiredPermissions, 10)
        }
    }

    companion object {
        private val requiredPermissions = arrayOf(Manifest.permission.CAMERA)

    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                                   permissions: Array<out String>,
                                                   grantResults: IntArray) {
        if (requestCode == 10) {
            // Checks the permission again instead of reading grantResults.
            when (hasCameraPermission()) {
                true -> {
                    // This path uses the view's current width directly, with no wait for a layout
                    // pass.
                    CoroutineScope(Dispatchers.Main).launch {
                        startCamera(findViewById<TextureView>(R.id.cameraView)?.width)
                    }
                }
                else -> Toast.makeText(
                        this,
                        getString(R.string.error_no_permission),
                        Toast.LENGTH_LONG
                ).show()
                    .also { finish() }
            }
        }
    }

}
