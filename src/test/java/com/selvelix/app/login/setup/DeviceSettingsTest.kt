/*
 * Opens SetupActivity and works it the way a user would: each view is found by its visible label
 * in the screen's window or in its showing dialog, and tapped through the nearest clickable
 * ancestor. One test checks that a bad server address is refused, that the developer rows appear
 * after five taps on the version row, and that the server is joined. The other covers orientation,
 * default camera, auto-logout times kept across a recreate, clearing the web cache, and opening
 * the Bluetooth devices fragment.
 */
package com.selvelix.app.login.setup

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.views
import com.selvelix.login.lib.BackendTest
import com.selvelix.login.lib.LoginSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Joining a server, device settings, auto-logout times and the BLE screen's entry: the Setup screen's views, found by their labels as a user finds them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelveLixApplication::class)
class DeviceSettingsTest : BackendTest() {

    private val app get() = RuntimeEnvironment.getApplication() as SelveLixApplication
    /**
     * Lazy, so the activity is set up (created through resumed) only when a test first touches the
     * screen; every later access reuses it.
     */
    private val controller by lazy { Robolectric.buildActivity(SetupActivity::class.java).setup() }
    private val screen get() = controller.get()

    /** The shown text view reading [label] (or starting with it) on the screen or its dialog, once laid out. */
    private fun labelled(label: String, prefix: Boolean = false): TextView? {
        shadowOf(Looper.getMainLooper()).idle()
        // The window of the latest dialog counts only while it is showing, so a dismissed dialog's
        // labels are never matched.
        val windows = listOfNotNull(screen.window, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window).map { it.decorView }
        // 1 shl 30 is MeasureSpec.EXACTLY, so each window is forced to 1080 by 4000 pixels and
        // every row gets a size before it is searched.
        windows.forEach { it.measure(1080 or (1 shl 30), 4000 or (1 shl 30)); it.layout(0, 0, 1080, 4000) }
        // The screen's window is searched before the dialog's, so if both show the same text the
        // screen's view wins.
        return windows.flatMap { views(it) }.filterIsInstance<TextView>()
            .firstOrNull { it.isShown && it.text.toString().let { t -> if (prefix) t.startsWith(label) else t == label } }
    }

    /** The control of type [T] in the row labelled [label]. */
    private inline fun <reified T : View> under(label: String): T = views(labelled(label)!!.parent as View).filterIsInstance<T>().first()

    /**
     * Walks up from the label to the first ancestor with a click listener; a missing label fails
     * the cast, and a label with no clickable ancestor throws.
     */
    private fun press(label: String, prefix: Boolean = false) =
        generateSequence(labelled(label, prefix) as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    /**
     * Selects by the adapter item's string form; an item not in the list throws instead of leaving
     * the selection unchanged.
     */
    private fun Spinner.pick(item: String) = setSelection((0 until adapter.count).first { adapter.getItem(it).toString() == item })

    @Test
    fun invalidAddressIsRefusedAndTheServerJoinedWithDeveloperModesChecks() {
        val address = under<EditText>("Server address")
        address.setText("http://bad host/")
        press("Connect")
        shadowOf(Looper.getMainLooper()).idle()
        // The malformed address is refused on the field itself with "Invalid endpoint".
        assertEquals("Invalid endpoint", address.error?.toString())
        // Developer rows such as Verify server stay hidden until the version row has been tapped
        // five times.
        assertNull(labelled("Verify server"))
        repeat(5) { press("Version", prefix = true) }
        val verifyCert = LoginSdk.statusFlag.get()
        press("Verify certificate")
        // Tapping Verify certificate changes LoginSdk.statusFlag, so the value read before must
        // differ afterwards.
        assertNotEquals(verifyCert, LoginSdk.statusFlag.get())
        press("Verify server")
        assertTrue(under<Switch>("Verify server").isChecked)
        address.setText(server.endpoint())
        press("Connect")
        // Only a real connection to the test server fills savedLangs, so waiting for it proves the
        // join went through.
        await { app.appPreferences.savedLangs.get() }
    }

    @Test
    fun orientationCameraAutoLogoutTimeWebCacheAndBluetoothDevicesAreReachedOnTheSetupScreen() {
        assertEquals("Settings", screen.supportActionBar!!.title) // in the action bar, with the up arrow
        under<Spinner>("Orientation").pick("Landscape")
        val camera = under<Spinner>("Default camera")
        assertEquals("System default", camera.selectedItem.toString()) // a fresh install
        camera.pick("Front camera")
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, app.appPreferences.requestAppOrientation.get())
        // The chosen orientation is both stored and applied to the running screen.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, screen.requestedOrientation)
        assertEquals(true, app.appPreferences.useFrontCamera.get())
        camera.pick("System default")
        shadowOf(Looper.getMainLooper()).idle()
        // Going back to System default clears the stored choice to null rather than storing false.
        assertNull(app.appPreferences.useFrontCamera.get())
        assertTrue(labelled("None") != null)
        com.selvelix.app.press(screen.window.decorView, "Add") // whole within its row
        press("OK")
        // After the time is confirmed, the list holds one entry and the "None" placeholder is
        // gone.
        assertEquals(1, under<RecyclerView>("Auto logout time").adapter!!.itemCount)
        assertNull(labelled("None"))
        under<RecyclerView>("Auto logout time").getChildAt(0).performClick()
        val removeTime = labelled("Remove auto logout time", prefix = true)!!.text
        controller.recreate() // the screen turned with the question open
        // The removal question, text included, survives the activity being recreated.
        assertEquals(removeTime, labelled("Remove auto logout time", prefix = true)?.text)
        press("Cancel")
        // Clear web cache is another developer row, hidden until the version row has been tapped
        // five more times.
        assertNull(labelled("Clear web cache"))
        repeat(5) { press("Version", prefix = true) }
        val page = File(app.cacheDir, "web/index.html").apply { parentFile!!.mkdirs(); writeText("<html/>") }
        press("Clear web cache")
        // The cache file under web/ is removed asynchronously, so the test waits until it no
        // longer exists.
        await { page.takeIf { !it.exists() } }
        press("Bluetooth devices")
        // Bluetooth devices opens BleDeviceFragment inside this activity rather than starting a
        // new screen.
        await { screen.supportFragmentManager.fragments.firstOrNull { it is com.selvelix.app.login.setup.ble.BleDeviceFragment } }
    }
}
