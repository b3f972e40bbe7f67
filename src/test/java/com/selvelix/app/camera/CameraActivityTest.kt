package com.selvelix.app.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import androidx.camera.core.CameraX
import androidx.camera.core.FlashMode
import com.selvelix.app.await
import com.selvelix.app.press
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The camera screen's buttons pick the lens and the flash; it takes a photo with the camera stand-in, turns it upright into the file and returns OK. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraActivityTest {
    @Test
    fun photoIsSavedUprightAndTheScreenReturnsOk() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val photo = File(app.cacheDir, "photo.jpg")
        val activity = Robolectric.buildActivity(CameraActivity::class.java, Intent().putExtra("output", photo).putExtra("FixOrientation", true)).setup().get()
        activity.findViewById<android.view.View>(com.selvelix.app.R.id.cameraView)!!.viewTreeObserver.dispatchOnGlobalLayout()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.window.decorView
        press(screen, "Flash on") // the flash buttons are shown for the back camera only
        assertEquals(FlashMode.ON, activity.dataBinder.flashMode.value)
        press(screen, "Flash off")
        assertEquals(FlashMode.OFF, activity.dataBinder.flashMode.value)
        press(screen, "Front camera")
        assertEquals(CameraX.LensFacing.FRONT, activity.dataBinder.cameraFacing.value)
        press(screen, "Back camera")
        assertEquals(CameraX.LensFacing.BACK, activity.dataBinder.cameraFacing.value)
        press(screen, "Take photo")
        await { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Back camera at rotation 0: the stand-in's 640x480 frame is turned by 90 degrees, to portrait.
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(photo.path, it) }
        assertEquals(480, size.outWidth)
    }
}
