/*
 * Navigates on behalf of a fragment-style DialogHost, so activities start through the host,
 * dialogs go to its fragment manager, and the QR scan and camera results return to the host. When
 * the host has lost its activity, most page openers hand the same arguments to the base
 * Navigator's version instead. A missing host makes every method except goBack return without
 * doing anything. The SharedPreferences given at construction only choose the camera for the QR
 * scanner.
 */
package com.selvelix.app.navigation

import android.content.Intent
import android.content.SharedPreferences
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Bundle
import android.view.Surface
import androidx.appcompat.app.AppCompatActivity
import com.google.zxing.integration.android.IntentIntegrator
import com.selvelix.app.IntegerIds
import com.selvelix.app.StringResources
import com.selvelix.app.camera.CameraActivity
import com.selvelix.app.login.activity.WebViewActivity
import com.selvelix.app.login.util.CameraIdResolver
import com.selvelix.app.login.login.LoginActivity
import com.selvelix.app.login.main.MainActivity
import com.selvelix.app.login.main.injection.SessionOverLogoutDialogFragment
import com.selvelix.app.login.main.mes.MesActivity
import com.selvelix.app.login.paperless.login2.PLLoginActivity2
import com.selvelix.app.login.qr.CaptureWithSwitchActivity
import com.selvelix.app.login.setup.SetupActivity
import com.selvelix.app.login.update.NewVersionDialogFragment
import com.selvelix.app.login.update.VersionCheckDialog
import com.selvelix.app.maxim.weight.login.MWLoginActivity
import com.selvelix.app.mediaserver.main.MSMediaListActivity
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse
import com.belritec.support.ui.DialogHost
import com.belritec.util.EcLog
import java.io.File
import java.util.HashMap

class FragmentNavigator(dialogFragment: DialogHost, private val sharedPreferences: SharedPreferences) : Navigator (dialogFragment) {

    override fun onActivityReady() {
        val navigatorRef = dialogHost ?: return
        val actRef = navigatorRef.context
        actRef?.let {
            // Built for a support fragment, so the scan result is delivered to the host's
            // onActivityResult rather than to the activity's.
            val qrIntegrator = IntentIntegrator.forSupportFragment(navigatorRef)
                    .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                    .setOrientationLocked(true)
                    .setBeepEnabled(false)
                    .setTimeout(actRef.resources.getInteger(IntegerIds.qr_scan_timeout).toLong())
                    .setPrompt(actRef.getString(StringResources.scan))
                    .setCaptureActivity(CaptureWithSwitchActivity::class.java)
            // sharedPreferences is non-null here, so the camera id is always set. Both pass the
            // back-facing constant of their camera API.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val cameraId = CameraIdResolver.resolveCameraId(actRef, sharedPreferences,
                        CameraCharacteristics.LENS_FACING_BACK)
                qrIntegrator.setCameraId(cameraId)
            } else {
                val cameraId = CameraIdResolver.resolveCameraId(actRef, sharedPreferences,
                        android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK)
                qrIntegrator.setCameraId(cameraId)
            }
            // Scanning starts only when the host still has a Context; otherwise the call is
            // silently dropped.
            qrIntegrator.initiateScan()
        }
    }

    override fun openLoginPage(bundle: Bundle?) {
        dialogHost?.let { dialog ->
            val act = dialog.activity
            // With no activity the base class handles the request, and the following let block is
            // skipped; with an activity only the let block runs.
            act ?: super.openLoginPage(bundle)
            act?.let {
                Intent(act, LoginActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }.also {
                    // Started through the host rather than the activity, with the caller's Bundle
                    // as start options.
                    dialog.startActivity(it, bundle)
                }
            }
        }
    }

    /**
     * Unlike openLoginPage, this takes no bundle and starts the paperless login screen with the
     * same task-clearing flags.
     */
    override fun openPlLoginPage() {
        EcLog.debug("openPaperlessLogin2")
        dialogHost?.let { dialog ->
            EcLog.debug("openPaperlessLogin2 - startActivity")
            val act = dialog.activity
            act ?: super.openPlLoginPage()
            act?.let {
                Intent(act, PLLoginActivity2::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }.also {
                    dialog.startActivity(it)
                }
            }
        }
    }

    override fun openMwLoginPage() {
        dialogHost?.let { dialog ->
            val act = dialog.activity
            act ?: super.openMwLoginPage()
            act?.let {
                Intent(act, MWLoginActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }.also {
                    dialog.startActivity(it)
                }
            }
        }
    }

    /**
     * No flags are set, so setup is pushed on top of the current screen and Back returns to it.
     */
    override fun openSetupPage(bundle: Bundle?) {
        dialogHost?.let { dialog ->
            val ctRef = dialog.activity
            ctRef ?: super.openSetupPage(bundle)
            ctRef?.let {
                Intent(ctRef, SetupActivity::class.java).also {
                    dialog.startActivity(it, bundle)
                }
            }
        }
    }

    override fun openMainPage(bundle: Bundle?) {
        dialogHost?.let { dialog ->
            val ctRef = dialog.activity
            ctRef ?: super.openMainPage(bundle)
            ctRef?.let {
                Intent(ctRef, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }.also {
                    dialog.startActivity(it, bundle)
                }
            }
        }
    }

    override fun openMesPage(bundle: Bundle?) {
        dialogHost?.let { dialog ->
            val ctRef = dialog.activity
            ctRef ?: super.openMesPage(bundle)
            ctRef?.let {
                // Like setup, the MES page is stacked without clearing the task.
                Intent(ctRef, MesActivity::class.java).also {
                    dialog.startActivity(it, bundle)
                }
            }
        }
    }

    override fun openMediaList(bundle: Bundle?) {
        dialogHost?.let { dialog ->
            val ctRef = dialog.activity
            ctRef ?: super.openMediaList(bundle)
            ctRef?.let {
                Intent(ctRef, MSMediaListActivity::class.java).also {
                    dialog.startActivity(it, bundle)
                }
            }
        }
    }

    override fun openUrlByWebView(url: String,
                                  onBackPress: (AppCompatActivity) -> Unit,
                                  map: HashMap<*, *>?,
                                  insertSessionCookies: Boolean
    ) {
        // The back handler is stored even when the base class ends up handling the request.
        val fmRef = dialogHost ?: return
        WebViewActivity.backHandler = onBackPress
        val ctRef = fmRef.activity
        ctRef ?: super.openUrlByWebView(url, onBackPress, map, insertSessionCookies)
        ctRef?.let {
            Intent(ctRef, WebViewActivity::class.java).also { intent ->
                intent.putExtra("Url", url)
                intent.putExtra("QueryStringMap", map)
                intent.putExtra("InsertSessionCookies", insertSessionCookies)
                // Started from the host without the options bundle; the web view reads only the
                // three extras.
                fmRef.startActivity(intent)
            }
        }
    }

    override fun showVersionCheckDialog(versionResponse: LIVersionCheckResponse, onCancel: () -> Unit) {
        val fmRef = dialogHost ?: return
        // The host's fragment manager is null while it is not attached, and then no dialog is
        // shown.
        val fManager = fmRef.fragmentManager
        fManager?.let {
            VersionCheckDialog.newInstance(versionResponse).let { dialog ->
                dialog.dismissCallback = onCancel
                // A null tag means the dialog cannot be looked up later by tag.
                dialog.show(fManager, null)
            }
        }
    }

    /**
     * Not part of the base contract; callers must hold a FragmentNavigator to use it. Its
     * dismissal action is passed through setDismissAction rather than a property.
     */
    fun showUpdateRequiredDialog(versionResponse: LIVersionCheckResponse,
                                 onCancel: () -> Unit) {
        val fmRef = dialogHost ?: return
        val fManager = fmRef.fragmentManager
        fManager?.let {
            val dialog = NewVersionDialogFragment.newInstance(versionResponse)
            dialog.setDismissAction(onCancel)
            dialog.show(fManager, null)
        }
    }

    override fun showLogoutConfirmDialog(onLogout: () -> Unit) {
        val fmRef = dialogHost ?: return
        val fManager = fmRef.fragmentManager
        fManager?.let {
            SessionOverLogoutDialogFragment().also { dialog ->
                dialog.onLogout = onLogout
                dialog.show(fManager, null)
            }
        }
    }

    override fun goBack() {
        // Uses plain let, so a null host reaches the same fallback as a detached one, and the base
        // goBack runs.
        dialogHost.let {
            val act = it?.activity
            if (act == null) {
                super.goBack()
            } else {
                // Delegates to the activity's own back handling, including any back callbacks it
                // has registered.
                act.onBackPressed()
            }
        }
    }

    override fun openCamera(requestCode: Int, savePhotoToFile: File, useFrontCamera: Boolean?) {
        val fmRef = dialogHost ?: return
        // Without a host or an activity the camera is not opened, and no result will arrive for
        // the request code.
        val ctRef = fmRef.activity ?: return
        val intent = Intent(ctRef, CameraActivity::class.java)
        intent.putExtra("output", savePhotoToFile)
        intent.putExtra("UseFrontCamera", useFrontCamera)
        // Converts the display's rotation constant to degrees; for example, ROTATION_270 becomes
        // 270, and any unknown value becomes 0.
        val orientationInt = when (ctRef.windowManager.defaultDisplay.rotation) {
                    Surface.ROTATION_0 -> 0
                    Surface.ROTATION_90 -> 90
                    Surface.ROTATION_180 -> 180
                    Surface.ROTATION_270 -> 270
                    else -> 0
                }
        intent.putExtra("Orientation", orientationInt)
        // Started from the host, so the photo result comes back to its onActivityResult under the
        // caller's request code.
        dialogHost?.startActivityForResult(intent, requestCode)
    }
}
