/*
 * Turns navigation requests into Android intents and dialog shows, all routed through the fragment
 * that fragment() returns from the Navigator base. Most methods look up the fragment, its activity
 * or its context at call time, and do nothing if any of them is null. Screens that return a
 * result, the camera and the QR scanner, are started from the fragment so the result comes back to
 * it. QR scans go through the zxing IntentIntegrator, and the camera id comes from
 * CameraIdResolver, which is given the stored prefs.
 */
package com.selvelix.app.navigation

import android.content.Intent
import android.content.SharedPreferences
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.format.DateFormat
import android.view.Surface
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.zxing.integration.android.IntentIntegrator
import com.selvelix.app.R
import com.selvelix.app.camera.CameraActivity
import com.selvelix.app.login.activity.WebViewActivity
import com.selvelix.app.login.util.CameraIdResolver
import com.selvelix.app.login.dialog.AlertDialogFragment
import com.selvelix.app.login.dialog.TimePickerCallback
import com.selvelix.app.login.login.LoginActivity
import com.selvelix.app.login.main.MainActivity
import com.selvelix.app.login.main.injection.SessionOverLogoutDialogFragment
import com.selvelix.app.login.main.mes.MesActivity
import com.selvelix.app.login.main.mes.control.ControlMachineActivity
import com.selvelix.app.login.main.mes.control.lot.AutoLogoutDialog
import com.selvelix.app.login.paperless.main.PLMainActivity
import com.selvelix.app.login.qr.CaptureWithSwitchActivity
import com.selvelix.app.login.setup.SelectLanguageActivity
import com.selvelix.app.login.setup.SetupActivity
import com.selvelix.app.login.update.VersionCheckDialog
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse
import com.selvelix.login.lib.api.dto.MesMachine
import com.belritec.support.ui.BaseFragment
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.io.File
import java.util.Calendar
import java.util.Date

/**
 * The app navigator.
 * Page navigation logic should be defined here.
 */
class AppNavigator(fragment: BaseFragment, private val prefs: SharedPreferences) : com.selvelix.app.navigation.Navigator(fragment) {

    /* Place Page navigation logic here */
    override fun openMediaList(bundle: Bundle?) {
    }

    /**
     * The bundle goes in as the options argument of startActivity, not as intent extras, so
     * SetupActivity gets no extras from it.
     */
    override fun openSetupPage(bundle: Bundle?) {
        fragment()?.activity?.apply {
            val intent = Intent(this, SetupActivity::class.java)
            fragment()?.startActivity(intent, bundle)
        }
    }

    /**
     * The map is put under "QueryStringMap" as given, so a null map becomes a null extra; the back
     * handler is not put in the intent.
     */
    override fun openUrlByWebView(
        url: String,
        onBackPress: (AppCompatActivity) -> Unit,
        map: HashMap<*, *>?,
        insertSessionCookies: Boolean
    ) {
        val fragment = fragment() ?: return
        // The handler is held in a static field on WebViewActivity and is set before the start so
        // the new activity can read it; each call replaces the previous handler.
        WebViewActivity.backHandler = onBackPress
        fragment.context?.run {
            fragment.startActivity(
                Intent(this, WebViewActivity::class.java).apply {
                    putExtra("Url", url)
                    putExtra("QueryStringMap", map)
                    putExtra("InsertSessionCookies", insertSessionCookies)
                }
            )
        }
    }

    /**
     * Shown with a null tag through the fragment's own manager, so a detached fragment shows
     * nothing and onLogout is never called.
     */
    override fun showLogoutConfirmDialog(onLogout: () -> Unit) {
        fragmentManager?.run {
            SessionOverLogoutDialogFragment().apply {
                this.onLogout = onLogout
            }.show(this, null)
        }
    }

    override fun showVersionCheckDialog(
        versionResponse: LIVersionCheckResponse,
        onCancel: () -> Unit
    ) {
        fragmentManager?.run {
            // onCancel is stored as the dialog's dismissCallback, so it runs when the dialog calls
            // that callback.
            VersionCheckDialog.newInstance(versionResponse).apply {
                dismissCallback = onCancel
            }.show(this, null)
        }
    }

    /**
     * The manager the fragment is attached to, not its child manager; every dialog in this class
     * is shown through it.
     */
    val fragmentManager: FragmentManager?
        get() = fragment()?.fragmentManager

    /** The host activity's fragment manager (the setup screen swaps its pages through it). */
    val manager get() = activity?.supportFragmentManager

    /** Applies the orientation just requested through ActivityNavigator.requestOrientation. */
    fun applyOrientation() = activity?.applyOrientation()

    fun openControlMachine(machine: MesMachine) {
        fragment()?.activity?.run {
            val intent = Intent(this, ControlMachineActivity::class.java)
            // The machine goes in under "MesMachine", so ControlMachineActivity must read that
            // same key.
            intent.putExtra("MesMachine", machine)
            fragment()?.startActivity(intent)
        }
    }

    fun openPaperlessMain(
        rawQRData: String,
        loginParams: HashMap<*, *>,
    ) {
        // Passes both the raw QR text ("RawQrData") and the already parsed login parameters
        // ("QrData") to the paperless screen.
        fragment()?.activity?.run {
            val intent = Intent(this, PLMainActivity::class.java)
            intent.putExtra("RawQrData", rawQRData)
            intent.putExtra("QrData", loginParams)

            fragment()?.startActivity(intent)
        }
    }

    fun scanQrCode() {
        fragment()?.let { fragment ->
            val context = fragment.context ?: return@let

            // Because the integrator is built for the fragment, the scan result goes to the
            // fragment's onActivityResult, not to the activity's.
            val integrator = IntentIntegrator.forSupportFragment(fragment)
            integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
            integrator.setOrientationLocked(true)
            integrator.setBeepEnabled(false)
            // The timeout comes from a resource, so it can change without a code change.
            integrator.setTimeout(context.resources.getInteger(R.integer.qr_scan_timeout).toLong())
            integrator.setPrompt(context.getString(R.string.scan_qr))
            integrator.setCaptureActivity(CaptureWithSwitchActivity::class.java)

            // The back-facing camera is passed as the preferred facing, in the constant of the
            // camera API that the version has.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                integrator.setCameraId(CameraIdResolver.resolveCameraId(
                    context, prefs, CameraCharacteristics.LENS_FACING_BACK)
                )
            } else {
                integrator.setCameraId(CameraIdResolver
                    .resolveCameraId(context,
                        prefs,
                        Camera.CameraInfo.CAMERA_FACING_BACK))
            }
            integrator.initiateScan()
        }
    }

    /**
     * The time string and the button callback both go straight into AutoLogoutDialog, which shows
     * its own buttons.
     */
    fun showTimeSelectDialog(time: String, listener: AlertDialogFragment.ButtonCallback) {
        fragmentManager?.run {
            AutoLogoutDialog.newInstance(time, listener).show(this, null)
        }
    }

    /**
     * Shows a time picker. Its hour and minute start at the current time, and it uses a 24-hour
     * clock when the device is set to one.
     */
    fun showDatePicker(onSelectedTime: (time: Date) -> Unit) {
        fragmentManager?.let { manager ->
            fragment()?.context?.run {
                // Only year, month and day are changed, so min is 1 January 1970 at the current
                // time of day; TimePickerCallback gets it together with onSelectedTime.
                val min = Calendar.getInstance().apply {
                    set(Calendar.YEAR, 1970)
                    set(Calendar.MONTH, 0)
                    set(Calendar.DAY_OF_MONTH, 1)
                }
                val calendar = Calendar.getInstance()
                val datePicker = TimePickerDialog.newInstance(TimePickerCallback(min, onSelectedTime),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    DateFormat.is24HourFormat(this))
                // Uses the library's second dialog style, with the accent colour taken from the
                // app's resources.
                datePicker.setVersion(TimePickerDialog.Version.VERSION_2)
                datePicker.setAccentColor(ContextCompat.getColor(this, R.color.accent_dialog))
                datePicker.show(manager, null)

            }
        }
    }

    override fun goBack() {
        // Hands the request to the activity's own back handling, so a custom back override in the
        // activity still applies.
        fragment()?.activity?.onBackPressed()
    }

    override fun openCamera(requestCode: Int, savePhotoToFile: File, useFrontCamera: Boolean?) {
        fragment()?.activity?.let { activity ->
            val takePictureIntent = Intent(activity, CameraActivity::class.java)

            // If no activity can handle the intent, the method does nothing, and no result comes
            // back for requestCode.
            if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
                // The File itself goes in as a Serializable extra, not as a Uri, so the camera
                // screen must read it back as a File.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, savePhotoToFile)
                // A nullable Boolean goes in as a Serializable extra, so null stays separate from
                // false.
                takePictureIntent.putExtra("UseFrontCamera", useFrontCamera)

                // Display rotation converted to degrees
                val rotation = activity.windowManager.defaultDisplay.rotation
                // For example, a display turned with ROTATION_270 gives 270, and ROTATION_0 or any
                // other value gives 0.
                val degree = when(rotation) {
                    Surface.ROTATION_90 -> 90
                    Surface.ROTATION_180 -> 180
                    Surface.ROTATION_270 -> 270
                    else -> 0
                }
                takePictureIntent.putExtra("Orientation", degree)

                // The result comes back to the fragment's onActivityResult under the caller's
                // requestCode.
                fragment()?.startActivityForResult(takePictureIntent, requestCode)
            }
        }
    }

    /**
     * When the activity is ready, this starts a QR scan set up like scanQrCode. The one difference
     * is the prompt, which comes from R.string.scan instead of R.string.scan_qr.
     */
    override fun onActivityReady() {
        fragment()?.let { fragment ->
            val context = fragment.context ?: return@let
            val integrator = IntentIntegrator.forSupportFragment(fragment)
            integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
            integrator.setOrientationLocked(true)
            integrator.setBeepEnabled(false)
            integrator.setTimeout(context.resources
                    .getInteger(R.integer.qr_scan_timeout).toLong())
            integrator.setPrompt(context.getString(R.string.scan))
            integrator.setCaptureActivity(CaptureWithSwitchActivity::class.java)
            // As in scanQrCode, the preferred back camera is given as the constant from the camera
            // API of the running version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                integrator.setCameraId(CameraIdResolver
                    .resolveCameraId(context,
                        prefs,
                        CameraCharacteristics.LENS_FACING_BACK))
            } else {
                integrator.setCameraId(CameraIdResolver
                    .resolveCameraId(context,
                        prefs,
                        Camera.CameraInfo.CAMERA_FACING_BACK))
            }

            integrator.initiateScan()
        }
    }

    override fun openLoginPage(bundle: Bundle?) {
        fragment()?.activity?.run {
            val intent = Intent(this, LoginActivity::class.java)
            // NEW_TASK together with CLEAR_TASK removes every screen already in the task, so
            // pressing back from login cannot return to them; the bundle is passed as start
            // options.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            fragment()?.startActivity(intent, bundle)
        }
    }

    override fun openMainPage(bundle: Bundle?) {
        fragment()?.activity?.let { activity ->
            val intent = Intent(activity, MainActivity::class.java)
            // Uses the same task clearing as login, so MainActivity becomes the only screen in the
            // task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            fragment()?.startActivity(intent, bundle)
        }
    }

    override fun openMesPage(bundle: Bundle?) {
        fragment()?.activity?.let { activity ->
            val intent = Intent(activity, MesActivity::class.java)
            // Unlike login and main, the MES screen is placed on top of the current screens, so
            // pressing back returns to the caller.
            fragment()?.startActivity(intent, bundle)
        }
    }

    override fun openLanguagePage() {
        fragment()?.activity?.let { activity ->
            val intent = Intent(activity, SelectLanguageActivity::class.java)
            // Opens language selection with no extras and no start options.
            fragment()?.startActivity(intent)
        }
    }
}
