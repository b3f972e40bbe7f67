/*
 * Extends the zxing capture screen with a camera switch, a torch toggle and decoding from a picked
 * image. onCreate injects the shared preferences and then wires each button that exists in the
 * layout; a long press on any of them shows its description as a toast. Switching pauses the
 * scanner, changes the requested camera id, stores a facing in preferences and resumes, and the
 * torch button is shown only while the requested id is 0. Picking an image pauses the scanner and
 * starts a chooser under request code 2001. onActivityResult then decodes the image off the main
 * thread and either finishes with a scan result or resumes the scanner after a failure or cancel.
 */
package com.selvelix.app.login.qr

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Toast
import android.widget.ToggleButton
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.camera.CameraSettings
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.StringResources
import com.selvelix.app.ViewIds
import com.selvelix.app.login.util.CameraIdResolver
import com.belritec.util.EcLog
import java.util.Objects
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Capture screen with extra buttons for switching camera, toggling the torch and decoding a code
 * from a picked image. Each button shows its content description as a toast on long press.
 */
class CaptureWithSwitchActivity : CaptureActivity() {

    /**
     * Filled by the injection in onCreate and read only by toggleCamera, so it is set before the
     * switch button can be tapped; reading a lateinit before that would throw.
     */
    @Inject
    lateinit var sharedPreference: SharedPreferences

    /**
     * Shared by all three buttons; showDescriptionToast returns true, which consumes the long
     * press so no click follows it.
     */
    private val longClickListener = View.OnLongClickListener { view ->
        showDescriptionToast(view)
    }

    /**
     * Returns true even when no toast is shown because the description is empty.
     */
    private fun showDescriptionToast(view: View): Boolean {
        val src = view.contentDescription.toString()
        if (!TextUtils.isEmpty(src)) {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            val toast = Toast.makeText(view.context, src, Toast.LENGTH_LONG)
            // Offsets are measured from the window's top left corner: x moves 12 px right per two
            // characters, so an 11-character description gives 11 / 2 * 12 = 60 px past the view's
            // left edge, and y sits 128 px below the view's top.
            toast.setGravity(Gravity.START or Gravity.TOP, location[0] + src.length / 2 * 12, location[1] + 128)
            toast.show()
        }
        return true
    }

    /**
     * The camera id is looked up by facing through CameraIdResolver rather than assumed to be a
     * fixed index. The light button is hidden when leaving the requestedCameraId == 0 state and
     * shown again when returning to it.
     */
    private fun toggleCamera(barcodeScanner: DecoratedBarcodeView, activity: CaptureWithSwitchActivity, view: View?) {
        // The settings object returned here is edited in place below and then assigned back at the
        // end.
        val barcodeView = barcodeScanner.barcodeView
        val settings = barcodeView.cameraSettings

        // Pausing first closes the current camera, so resume() opens the camera with the new id.
        if (barcodeScanner.barcodeView.isPreviewActive) {
            barcodeScanner.pause()
        }

        // An id of 0 is treated as the state where the light button shows. For example, if the
        // resolver gives 1 for the front camera, the first tap hides the light button and requests
        // 1; the next tap sees 1 != 0, shows the button and requests the back camera's id.
        if (settings.requestedCameraId == 0) {
            activity.findViewById<ToggleButton>(ViewIds.btn_toggle_light)?.let {
                it.visibility = View.GONE
            }
            settings.setRequestedCameraId(CameraIdResolver.findCameraIdByFacing(Camera.CameraInfo.CAMERA_FACING_FRONT))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CameraIdResolver.saveCameraId(activity.sharedPreference, Camera.CameraInfo.CAMERA_FACING_BACK)
            } else {
                CameraIdResolver.saveCameraId(activity.sharedPreference, Camera.CameraInfo.CAMERA_FACING_FRONT)
            }
        } else {
            activity.findViewById<ToggleButton>(ViewIds.btn_toggle_light)?.let {
                it.visibility = View.VISIBLE
            }
            settings.setRequestedCameraId(CameraIdResolver.findCameraIdByFacing(Camera.CameraInfo.CAMERA_FACING_BACK))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CameraIdResolver.saveCameraId(activity.sharedPreference, Camera.CameraInfo.CAMERA_FACING_FRONT)
            } else {
                CameraIdResolver.saveCameraId(activity.sharedPreference, Camera.CameraInfo.CAMERA_FACING_BACK)
            }
        }
        // The changed settings are assigned back to the barcode view before resume() is called.
        barcodeView.setCameraSettings(settings)
        // resume() reopens the preview using the updated settings.
        barcodeScanner.resume()
    }

    /**
     * The scanner view is looked up on each change; if it is missing, the toggle still changes
     * state but the torch is left as it was.
     */
    private fun toggleTorch(activity: CaptureWithSwitchActivity, buttonView: CompoundButton, isChecked: Boolean) {
        when {
            isChecked -> activity.findViewById<DecoratedBarcodeView>(ViewIds.zxing_barcode_scanner)?.let {
                it.setTorchOn()
            }
            else -> activity.findViewById<DecoratedBarcodeView>(ViewIds.zxing_barcode_scanner)?.let {
                it.setTorchOff()
            }
        }
    }

    /**
     * The preview is paused before the picker opens. onActivityResult resumes it after a cancel or
     * a failed decode, while a decoded code ends the activity.
     */
    private fun onSelectFileClicked(activity: CaptureWithSwitchActivity, view: View?) {
        activity.findViewById<DecoratedBarcodeView>(ViewIds.zxing_barcode_scanner)?.let {
            if (it.barcodeView.isPreviewActive) {
                it.pause()
            }
        }
        activity.launchImagePicker()
    }

    private fun launchImagePicker() {
        val contentChooser = Intent(Intent.ACTION_GET_CONTENT)
        contentChooser.type = "image/*"
        val mediaChooser = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        mediaChooser.type = "image/*"
        // The chooser lists apps for ACTION_GET_CONTENT and adds the gallery's ACTION_PICK as an
        // extra initial choice, both limited to images.
        val chooserIntent = Intent.createChooser(contentChooser, getString(StringResources.select_image))
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(mediaChooser))
        // 2001 is the code onActivityResult checks; results under any other code go on to
        // CaptureActivity.
        startActivityForResult(chooserIntent, 2001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 2001) {
            if (resultCode == RESULT_OK) {
                val progressDialog = ProgressDialogFragment()
                // It cannot be cancelled by the user, so it stays up until it is dismissed after a
                // failure or the activity finishes.
                progressDialog.show(fragmentManager, null)

                // The decode runs under Dispatchers.IO inside withContext. The when block after it
                // runs back on the main thread, where the dialog, scanner and toast are touched.
                CoroutineScope(Dispatchers.Main).launch {
                    val result = try {
                        withContext(Dispatchers.IO) {
                            // A missing result URI, or an image that cannot be opened or decoded,
                            // makes requireNonNull throw; the catch below turns that into a null
                            // result.
                            val bitmap: Bitmap = Objects.requireNonNull<Bitmap>(
                                    contentResolver.openInputStream(
                                            Objects.requireNonNull<android.net.Uri>(data?.data, "No data from returned Intent"))?.use { BitmapFactory.decodeStream(it) },
                                    "Cannot decode bitmap")

                            val width = bitmap.width
                            val height = bitmap.height
                            // Holds one int per pixel, filled row by row with a stride of width; a
                            // 1000 x 800 image needs 800,000 entries.
                            val intArray = IntArray(width * height)
                            bitmap.getPixels(intArray, 0, width, 0, 0, width, height)
                            // The bitmap is recycled once its pixels are copied, since only
                            // intArray is read after this.
                            bitmap.recycle()

                            // HybridBinarizer turns the luminance values into black and white.
                            // MultiFormatReader then tries each format it supports and throws when
                            // no code is found.
                            MultiFormatReader().decode(
                                    BinaryBitmap(com.google.zxing.common.HybridBinarizer(
                                            RGBLuminanceSource(width, height, intArray)
                                    ))
                            )
                        }
                    } catch (e: Throwable) {
                        // Every Throwable, from a bad URI to no code found, ends in the same null
                        // branch.
                        null
                    }

                    when (result) {
                        null -> {
                            // The dialog is dismissed and resume() is called before the toast, so
                            // the screen can be used again after a failed decode.
                            progressDialog.dismiss()
                            findViewById<DecoratedBarcodeView>(ViewIds.zxing_barcode_scanner)?.resume()
                            Toast.makeText(this@CaptureWithSwitchActivity,
                                    StringResources.error_cannot_scan_any_code,
                                    Toast.LENGTH_LONG)
                                    .show()
                        }
                        else -> {
                            EcLog.debug("Scanned a [${result.barcodeFormat}]")

                            // Builds the same kind of result Intent as a live scan. BarcodeResult
                            // gets no source data here, and the picked image's URI string is
                            // passed as the image path.
                            val intentResult = CaptureManager
                                    .resultIntent(BarcodeResult(result, null),
                                            data?.data?.toString())
                            setResult(RESULT_OK, intentResult)
                            // finish() returns the result to the caller and closes the screen, so
                            // the progress dialog is not dismissed on this path.
                            finish()
                        }
                    }
                }
            } else {
                // A cancelled pick also calls resume() on the scanner, the same as a failed decode.
                findViewById<DecoratedBarcodeView>(ViewIds.zxing_barcode_scanner)?.resume()
                Toast.makeText(this, StringResources.cancel, Toast.LENGTH_SHORT).show()
            }
        } else {
            // Results for other request codes keep the behaviour of CaptureActivity.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate sets up the capture layout that every findViewById below searches.
        super.onCreate(savedInstanceState)

        // Injection happens before any listener is attached, so sharedPreference is set before
        // toggleCamera can run.
        CaptureComponent.builder()
                .appComponent(SelveLixApplication.applicationInjector().appComponent)
                .build()
                .onCaptureAttached(this)

        findViewById<ImageView>(ViewIds.btn_switch_camera)?.let {
            // With zero or one camera there is nothing to switch to, so the button is hidden and
            // gets no listeners.
            if (Camera.getNumberOfCameras() <= 1) {
                it.visibility = View.GONE
            } else {
                // If the scanner view is missing, the button stays visible but has no click or
                // long-press listener.
                findViewById<DecoratedBarcodeView>(ViewIds.zxing_barcode_scanner)?.let { barcodeScanner ->
                    it.setOnClickListener { view -> toggleCamera(barcodeScanner, this, view) }
                    it.setOnLongClickListener(longClickListener)
                }
            }
        }

        findViewById<ToggleButton>(ViewIds.btn_toggle_light)?.let {

            // settings is null when the scanner view or its barcode view is missing.
            val settings: CameraSettings? = (findViewById(ViewIds.zxing_barcode_scanner) as DecoratedBarcodeView?)?.let {
                it.barcodeView?.cameraSettings
            }

            // This uses the same requestedCameraId == 0 condition that toggleCamera uses to show or
            // hide this button, so both places agree. A missing scanner view also hides it.
            it.visibility = if (settings == null || settings.requestedCameraId != 0)
                View.GONE
            else
                View.VISIBLE

            it.setOnCheckedChangeListener { buttonView, isChecked ->
                toggleTorch(this, buttonView, isChecked)
            }

            it.setOnLongClickListener(longClickListener)
        }

        // This button does not need a scanner view to be wired; onSelectFileClicked only pauses a
        // scanner that exists.
        findViewById<ImageView>(ViewIds.btn_select_file)?.let {
            it.setOnClickListener { view ->
                onSelectFileClicked(this, view)
            }
            it.setOnLongClickListener(longClickListener)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only a result for request code 2000 with exactly one grant is handled. A grant opens the
        // picker; a denial shows a toast saying the file cannot be read.
        if (requestCode == 2000 && grantResults.size == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchImagePicker()
            } else {
                Toast.makeText(this, StringResources.error_cannot_read_file, Toast.LENGTH_LONG).show()
            }
        }
    }
}
