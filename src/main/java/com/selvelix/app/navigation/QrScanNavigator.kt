/*
 * Starts QR scans from an activity, so the result returns to that activity, and also offers
 * session cookie clearing and an app restart. Both scan methods build the same integrator, locked
 * to QR codes with a fixed orientation and no beep, and differ only in their prompt text. When
 * preferences were supplied, CameraIdResolver picks the back camera id for the running platform;
 * otherwise the library's own camera choice is kept. Calls made once the activity is gone do
 * nothing.
 */
package com.selvelix.app.navigation

import android.content.SharedPreferences
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import com.google.zxing.integration.android.IntentIntegrator
import com.selvelix.app.IntegerIds
import com.selvelix.app.StringResources
import com.selvelix.app.login.util.CameraIdResolver
import com.selvelix.app.login.qr.CaptureWithSwitchActivity
import com.belritec.support.activity.ActivityNavigator

/**
 * Preferences are optional here, unlike in FragmentNavigator.
 */
class QrScanNavigator(activity: ActivityNavigator, private val preferences: SharedPreferences?) : Navigator (activity) {

    override fun onActivityReady() {
        // Built from the activity, so the scan result is delivered to that activity's
        // onActivityResult.
        activity?.let { actRef ->
            val qrIntegrator = IntentIntegrator(actRef)
                    .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                    .setOrientationLocked(true)
                    .setBeepEnabled(false)
                    .setTimeout(actRef.resources.getInteger(IntegerIds.qr_scan_timeout).toLong())
                    .setPrompt(actRef.getString(StringResources.scan))
                    .setCaptureActivity(CaptureWithSwitchActivity::class.java)
            // When preferences are null, no camera id is set and the scanner opens its default
            // camera.
            preferences?.let { preferences ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val cameraId = CameraIdResolver.resolveCameraId(actRef, preferences,
                            CameraCharacteristics.LENS_FACING_BACK)
                    qrIntegrator.setCameraId(cameraId)
                } else {
                    val cameraId = CameraIdResolver.resolveCameraId(actRef, preferences,
                            android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK)
                    qrIntegrator.setCameraId(cameraId)
                }
            }
            // Scanning starts even when no camera id could be set.
            qrIntegrator.initiateScan()
        }
    }

    /**
     * Same flow as onActivityReady, but using the scan_qr prompt.
     */
    fun scanQrCode() {
        // Shares the same camera choice and timeout as onActivityReady, so a change to one should
        // be made in both.
        activity?.let { actRef ->
            val qrIntegrator = IntentIntegrator(actRef)
                    .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                    .setOrientationLocked(true)
                    .setBeepEnabled(false)
                    .setTimeout(actRef.resources.getInteger(IntegerIds.qr_scan_timeout).toLong())
                    .setPrompt(actRef.getString(StringResources.scan_qr))
                    .setCaptureActivity(CaptureWithSwitchActivity::class.java)
            // A null preferences object skips the camera selection here as well.
            preferences?.let { preferences ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val cameraId = CameraIdResolver.resolveCameraId(actRef, preferences,
                            CameraCharacteristics.LENS_FACING_BACK)
                    qrIntegrator.setCameraId(cameraId)
                } else {
                    val cameraId = CameraIdResolver.resolveCameraId(actRef, preferences,
                            android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK)
                    qrIntegrator.setCameraId(cameraId)
                }
            }
            qrIntegrator.initiateScan()
        }
    }

    /** Drops the web session cookies the web pages were given for the logged-in user. */
    fun clearSession() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) android.webkit.CookieManager.getInstance().removeAllCookies(null) else @Suppress("DEPRECATION") android.webkit.CookieManager.getInstance().removeAllCookie()

    /** Restarts the app from its launcher, so every screen shows the newly chosen language. */
    fun onLanguageChanged() {
        // The launch intent may be null, and then nothing starts. CLEAR_TASK with NEW_TASK removes
        // the current screens, so none of them keeps the old language.
        activity?.run { packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK or android.content.Intent.FLAG_ACTIVITY_NEW_TASK)) } }
    }

    companion object {
        private const val QR_REQUEST_CODE = 10030
    }
}
