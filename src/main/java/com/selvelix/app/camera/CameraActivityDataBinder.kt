/*
 * Drives a CameraX capture screen by keeping lens facing, flash mode and device rotation in
 * LiveData and rebuilding the preview and image-capture use cases each time the facing changes.
 * configureCapture posts a facing, and the observer registered in init then binds both use cases
 * to the activity. takePhoto writes the picture to the file given to setPhotoFile, rotates the
 * JPEG by the last sensed rotation and finishes the activity. onResume and onPause attach and
 * detach the gravity listener that feeds that rotation.
 */
package com.selvelix.app.camera

import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.Size
import androidx.camera.core.CameraX
import androidx.camera.core.FlashMode
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureConfig
import androidx.camera.core.Preview
import androidx.camera.core.PreviewConfig
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.jpegkit.Jpeg
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.navigation.QrScanNavigator
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.activity.ActivityHelper
import com.belritec.support.activity.ActivityNavigator
import com.belritec.util.EcLog
import java.io.File
import java.io.FileOutputStream
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CameraActivityDataBinder(
    application: SelveLixApplication,
    private val navigator: QrScanNavigator,
    private val messenger: ActivityHelper
) : BaseViewModel(application) {


    companion object

    /**
     * Read once at construction, so later changes to EcLog.isEnabled() are not reflected here.
     */
    val isSupported = EcLog.isEnabled()

    /**
     * Degrees, always one of 0, 90, 180 or 270 as written by OrientationListener, starting at 0
     * from init.
     */
    val rotation = MutableLiveData<Int>()
    /**
     * Never set in this class. OrientationListener updates rotation only while this is exactly
     * false, so null also stops the updates.
     */
    val autoRotate = MutableLiveData<Boolean>()

    val flashMode = MutableLiveData<FlashMode>()
    val flashModeLabel: LiveData<Spanned> = flashMode.map { mode -> buildFlashLabel(mode) }
    val cameraFacing = MutableLiveData<CameraX.LensFacing>()
    val cameraFacingLabel: LiveData<Spanned> = cameraFacing.map { facing -> buildFacingLabel(facing) }

    val previewSurface = MutableLiveData<SurfaceTexture>()
    /**
     * Both builders are kept as fields so settings such as the target resolution carry over into
     * every Preview and ImageCapture rebuilt on a facing change.
     */
    private val previewBuilder = PreviewConfig.Builder()
    private val imageCaptureBuilder = ImageCaptureConfig.Builder()

    private val orientationListener = OrientationListener()

    private var preview: Preview? = null

    private var imageCapture: ImageCapture? = null

    private var photoFile: File? = null

    private var sensorManager: SensorManager? = null

    private var accelerometer: Sensor? = null

    init {
        // Each preview background task is launched in its own coroutine on the IO dispatcher.
        previewBuilder.setBackgroundExecutor(::runPreviewInBackground)
        imageCaptureBuilder.setCaptureMode(ImageCapture.CaptureMode.MIN_LATENCY)
        imageCaptureBuilder.setTargetRotation(0)
        imageCaptureBuilder.setLensFacing(CameraX.LensFacing.BACK)
        // Clears any use cases still bound to the lifecycle before this instance binds its own.
        CameraX.unbindAll()
        rotation.value = 0
        // Without an activity at construction, no observers exist, so facing and flash changes
        // never reach the camera.
        navigator.activity?.also { activity ->
            flashMode.observe(activity, this::onFlashModeChanged)
            cameraFacing.observe(activity) { lensFacing ->
                bindCameraUseCases(activity, lensFacing)
            }
        }

        // Posted rather than set, so the observer receives OFF later on the main thread. Until
        // then flashMode.value is null.
        flashMode.postValue(FlashMode.OFF)

        // Any failure here is swallowed, leaving the fields null so the safe calls in onResume and
        // onPause do nothing.
        try {
            val service = application.getSystemService(Context.SENSOR_SERVICE)
            sensorManager = service as? SensorManager
            accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_GRAVITY)
        } catch (e: Throwable) {
        }
    }

    /**
     * Anything but FRONT, null included, is shown as BACK.
     */
    private fun buildFacingLabel(lensFacing: CameraX.LensFacing?): Spanned =
        Html.fromHtml("<b>Facing:</b> ${if (lensFacing == CameraX.LensFacing.FRONT) "FRONT" else "BACK"}")

    private fun buildFlashLabel(flash: FlashMode): Spanned =
        Html.fromHtml("<b>Flash:</b> ${flash.name}")

    /**
     * A null facing only logs and returns. The old preview is unbound before a new one is built,
     * so at most one preview from this class stays bound.
     */
    private fun bindCameraUseCases(owner: ActivityNavigator, lensFacing: CameraX.LensFacing?) {
        EcLog.debug("facing: ${lensFacing?.name}")
        (lensFacing ?: return).also {
            preview?.run {
                removePreviewOutputListener()
                clear()
                CameraX.unbind(this)
            }
            preview = Preview(
                previewBuilder
                    .setLensFacing(lensFacing)
                    .build()
            )
                .apply {
                    setOnPreviewOutputUpdateListener(::onSurfaceProvided)
                    CameraX.bindToLifecycle(owner, this)
                    // Applies the current flash setting to the newly built preview's torch.
                    enableTorch(flashMode.value == FlashMode.ON)
                }
            imageCapture?.also { CameraX.unbind(it) }
            imageCapture = ImageCapture(
                imageCaptureBuilder
                    .setLensFacing(lensFacing)
                    .build()
            )
                .apply {
                    // May pass null if this runs before the posted OFF has been delivered.
                    setFlashMode(flashMode.value)
                    CameraX.bindToLifecycle(owner, this)
                }
        }
    }

    private fun onSurfaceProvided(output: Preview.PreviewOutput) {
        previewSurface.postValue(output.surfaceTexture)
    }

    /**
     * ON both sets the capture flash and lights the preview torch. Any other mode turns the torch
     * off.
     */
    private fun onFlashModeChanged(mode: FlashMode?) {
        imageCapture?.setFlashMode(mode)
        preview?.enableTorch(mode == FlashMode.ON)
    }

    private fun runInBackground(runnable: Runnable) {
        CoroutineScope(Dispatchers.IO).launch { runnable.run() }
    }

    private fun runPreviewInBackground(runnable: Runnable) {
        CoroutineScope(Dispatchers.IO).launch { runnable.run() }
    }

    /**
     * Does nothing unless both a photo file and a bound ImageCapture exist. The front camera
     * output is marked as horizontally reversed.
     */
    fun takePhoto() {
        photoFile ?: return
        imageCapture?.also {
            messenger.showLoading()
            it.takePicture(
                photoFile!!,
                ImageCapture.Metadata().apply {
                    isReversedHorizontal = cameraFacing.value == CameraX.LensFacing.FRONT
                },
                ::runInBackground,
                object : ImageCapture.OnImageSavedListener {
                    // On failure the activity finishes without setting a result.
                    override fun onError(
                        error: ImageCapture.ImageCaptureError,
                        message: String,
                        e: Throwable?
                    ) {
                        val err = "Error on capture image [$error]: $message"
                        EcLog.error(err, e)

                        messenger.hideLoading()
                        navigator.finish()
                    }

                    // The file is rotated and rewritten on IO. Then, on the main thread, the
                    // loading indicator is hidden and RESULT_OK is set, even when rotation failed
                    // and was only logged.
                    override fun onImageSaved(file: File) {
                        CoroutineScope(Dispatchers.Main)
                            .launch {
                                withContext(Dispatchers.IO) {
                                    var stream: FileOutputStream? = null
                                    try {
                                        val jpg = Jpeg(file.readBytes())
                                        // Back camera output is mirrored in direction and shifted to stay positive before the modulo
                                        val degrees = ((rotation.value ?: 0) + 270) *
                                            (if (cameraFacing.value == CameraX.LensFacing.FRONT)
                                                1
                                            else
                                                -1) +
                                            if (cameraFacing.value != CameraX.LensFacing.FRONT)
                                                720
                                            else
                                                0
                                        jpg.rotate(degrees % 360)

                                        // Overwrites the same file the capture just saved.
                                        stream = FileOutputStream(file)
                                        stream.write(jpg.jpegBytes)
                                        stream.flush()
                                        EcLog.debug("Photo saved to : $file")
                                    } catch (e: Throwable) {
                                        EcLog.error("error on rotate image", e)
                                    } finally {
                                        // Errors while closing are ignored so they cannot escape
                                        // the IO block.
                                        try {
                                            stream?.close()
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                                messenger.hideLoading()

                                navigator.activity?.setResult(Activity.RESULT_OK)
                                navigator.finish()
                            }
                    }
                }
            )
        }
    }

    fun useBackCamera() {
        // Uses setValue, so it must run on the main thread. The facing observer then rebinds the
        // camera.
        cameraFacing.value = CameraX.LensFacing.BACK
    }

    fun turnFlashOff() {
        flashMode.value = FlashMode.OFF
    }

    fun turnFlashOn() {
        flashMode.value = FlashMode.ON
    }

    fun useFrontCamera() {
        cameraFacing.value = CameraX.LensFacing.FRONT
    }

    /**
     * Passing null makes takePhoto a no-op.
     */
    fun setPhotoFile(file: File?) {
        photoFile = file
    }

    /**
     * Sets a portrait target resolution on the preview only, using integer math, for example
     * maxSize 960 gives 960x1280. Posting the facing triggers the rebind that applies it.
     */
    fun configureCapture(
        facing: CameraX.LensFacing,
        maxSize: Int
    ) {
        previewBuilder
            .setTargetResolution(Size(maxSize, (maxSize * 4 / 3)))
        cameraFacing.postValue(facing)
    }

    override fun onResume() {
        super.onResume()
        sensorManager?.registerListener(orientationListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onPause() {
        super.onPause()
        sensorManager?.unregisterListener(orientationListener)
    }

    inner class OrientationListener : SensorEventListener {
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            EcLog.debug("Sensor changed accuracy: $accuracy")
        }

        /**
         * Only runs while autoRotate is exactly false. Otherwise rotation keeps its last value.
         */
        override fun onSensorChanged(event: SensorEvent) {
            if (autoRotate.value != false) {
                return
            }
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]
            // Equals the vector length sqrt(x²+y²+z²), which is used to normalise each axis.
            val g = sqrt(sqrt((x.pow(2F) + y.pow(2F)).toDouble()).pow(2) + z.pow(2F))

            // The x axis is tested first, so it wins when both exceed the ratio. If neither does,
            // rotation is unchanged. For example, x=-6, y=0, z=7.7 gives g≈9.76 and a ratio of
            // about 0.61, which posts 270.
            if (abs(x) / g > 0.573) {
                rotation.postValue(if (x < 0) 90 * 3 else 90)
            } else if (abs(y) / g > 0.573) {
                rotation.postValue(if (y < 0) 90 * 2 else 0)
            }
        }
    }
}
