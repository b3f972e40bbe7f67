/*
 * Tests the paperless QR login launched from its own launcher entry, the web viewer's cookies and
 * file chooser, and the QR scanner's image decoding. The activities run under Robolectric with the
 * app's graph, and graphics run in native mode. Each test starts a screen, answers the activity it
 * starts for a result by hand, and then checks the next intent or the WebView's state. The first
 * test also checks how a scale reading is passed to the page, and that destroying the page unbinds
 * the scale service.
 */
package com.selvelix.app.login.paperless

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.net.Uri
import android.os.Environment
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import com.google.zxing.BarcodeFormat
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.selvelix.app.R
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.binding.LoginVersionBinding
import com.selvelix.app.clearFileProviderRoots
import com.selvelix.app.login.activity.WebViewActivity
import com.selvelix.app.login.paperless.login.PLLoginActivity
import com.selvelix.app.login.paperless.main.PLMainActivity
import com.selvelix.app.login.qr.CaptureWithSwitchActivity
import com.selvelix.login.lib.BackendTest
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowEnvironment

/** The QR login from its launcher (form page, back camera by default), the web viewer and the QR scanner, injected by the app's graph, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelveLixApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaperlessScreensTest : BackendTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun qrLauncherOpensTheBackCameraAndTheScannedFormPageWithSessionCookies() {
        joinCompany().dbService.getDbsList().execute() // the database account Setup picks
        // a front lens listed first, as on a phone
        for ((id, facing) in listOf("0" to CameraMetadata.LENS_FACING_FRONT, "1" to CameraMetadata.LENS_FACING_BACK)) {
            // Registers the front lens as camera "0" and the back lens as camera "1".
            shadowOf(app.getSystemService(CameraManager::class.java)).addCamera(id,
                ShadowCameraCharacteristics.newCameraCharacteristics().also { shadowOf(it).set(CameraCharacteristics.LENS_FACING, facing) })
        }
        // Looks up the manifest's launcher entry, and single() fails unless exactly one of them is
        // PLLoginActivity.
        val launcher = app.packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
            .single { it.activityInfo.name == PLLoginActivity::class.java.name }.activityInfo
        val activity = Robolectric.buildActivity(PLLoginActivity::class.java, Intent(Intent.ACTION_MAIN).setClassName(app, launcher.name)).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.layout_input_area)!!
        // Clicks the button through the input fragment's data binding.
        DataBindingUtil.getBinding<LoginVersionBinding>(fragment.requireView())!!.loginButton.performClick()
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CaptureWithSwitchActivity::class.java.name, scan.intent.component!!.className)
        // The back lens, "1", is expected to be chosen even though the front lens is listed first.
        assertEquals(1, scan.intent.getIntExtra(Intents.Scan.CAMERA_ID, -1))
        val qr = """{"email":"worker@example.com","password":"secret1","form":"F1","line":2}"""
        // Sends the scan result, which also carries the form and the line.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, qr))
        // Waits for PLMainActivity to start, using up any other starts on the way.
        val form = await { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == PLMainActivity::class.java.name } }
        val pageController = Robolectric.buildActivity(PLMainActivity::class.java, form).setup()
        val page = pageController.get()
        val webView = page.findViewById<WebView>(R.id.web_paperless)!!
        val url = await { shadowOf(webView).lastLoadedUrl }
        // The regex accepts line=2 only as a whole parameter, so line=20 would not match.
        assertTrue(url, url.startsWith("http://127.0.0.1/paperless/api?") && url.contains("form=F1") && Regex("[?&]line=2(&|$)").containsMatchIn(url))
        assertTrue(webView.isShown)
        val cookies = CookieManager.getInstance().getCookie("http://127.0.0.1/paperless/api")
        // The session cookies have to be set for the API's address before the page loads.
        assertTrue(cookies, cookies.contains("rdt_session=") && cookies.contains("AcctID="))
        // a scale's reading reaches the page as one number, whatever the device's decimal separator
        val locale = java.util.Locale.getDefault()
        // The German locale formats decimals with a comma, and the default is put back before the
        // assertion.
        java.util.Locale.setDefault(java.util.Locale.GERMANY)
        page.jsInteraction.weightCallback!!.onReading(12.5)
        java.util.Locale.setDefault(locale)
        // Six decimals with a dot: 12.5 becomes 12.500000.
        assertEquals("OnWeightRead(12.500000);", shadowOf(webView).lastEvaluatedJavascript)
        page.jsInteraction.StartReadWeightScale() // then the page is closed before a reading comes
        // The connection made when reading starts is the last one bound.
        val scale = shadowOf(app).boundServiceConnections.last()
        pageController.destroy()
        // Destroying the page has to unbind that connection.
        assertFalse(scale in shadowOf(app).boundServiceConnections)
    }

    @Test
    fun webViewerSetsTheSessionCookiesAndGivesTheCameraPhotoToTheFileChooser() {
        clearFileProviderRoots()
        // on a device the public Pictures folder lies in the external storage (the provider's "external" root)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        loggedIn()
        // A page on the test server; the activity is asked to set session cookies for it.
        val url = server.endpoint() + "module/index.html"
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, Intent().putExtra("Url", url).putExtra("InsertSessionCookies", true)).setup().get()
        assertTrue(CookieManager.getInstance().getCookie(url).contains("jwt="))
        val webView = activity.findViewById<WebView>(R.id.web_view)!!
        var picked: Array<Uri>? = null
        // The callback saves whatever Uris the chooser returns, and the parameters ask for a
        // single image.
        webView.webChromeClient!!.onShowFileChooser(webView, { picked = it }, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent()
        })
        val chooser = shadowOf(activity).nextStartedActivityForResult
        // A result with no data means no file was picked, so the chooser has to return the camera
        // photo's content Uri.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null)
        // no picked file: the photo the chooser's camera entry was to take
        assertTrue(picked!!.single().toString().matches(Regex("content://com.selvelix.app.fileProvider/.*/PaperlessPhoto.*\\.jpg")))
    }

    @Test
    fun scannerDecodesAPickedImageIntoAScanResult() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val png = File(app.cacheDir, "qr.png").apply {
            // Writes a 300 by 300 QR code for "F1" as a PNG; PNG ignores the quality value.
            outputStream().use { BarcodeEncoder().encodeBitmap("F1", BarcodeFormat.QR_CODE, 300, 300).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val scanner = Robolectric.buildActivity(CaptureWithSwitchActivity::class.java).setup().get()
        scanner.findViewById<View>(R.id.btn_select_file)!!.performClick()
        val pick = shadowOf(scanner).nextStartedActivityForResult
        // Returns the PNG's file Uri as the picked image.
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        // The block returns null until the scanner sets a result, which must hold the decoded
        // text.
        assertEquals("F1", await { shadowOf(scanner).resultIntent }.getStringExtra(Intents.Scan.RESULT))
        assertTrue(scanner.isFinishing)
    }
}
