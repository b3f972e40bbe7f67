package com.selvelix.app.login.setup

import android.content.pm.ActivityInfo
import android.os.Looper
import android.widget.Spinner
import com.selvelix.app.R
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.binding.LotFragmentBinding
import com.selvelix.app.views
import com.selvelix.login.lib.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** L5: the Setup screen's device settings, as its views set them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelveLixApplication::class)
class DeviceSettingsTest : BackendTest() {

    @Test
    fun orientationDeveloperModeAndWebCacheAreSetOnTheSetupScreen() {
        val app = RuntimeEnvironment.getApplication() as SelveLixApplication
        val activity = Robolectric.buildActivity(SetupActivity::class.java).setup().get()
        val binding = (activity.supportFragmentManager.findFragmentById(R.id.layout_setup) as SetupFragment).binding as LotFragmentBinding
        binding.secondSpinner.setSelection(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, app.appPreferences.requestAppOrientation.get())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, activity.requestedOrientation)
        repeat(4) { binding.statusText.performClick() }
        assertFalse(app.appPreferences.developerMode.get())
        binding.statusText.performClick()
        assertTrue(app.appPreferences.developerMode.get())
        val page = File(app.cacheDir, "web/index.html").apply { parentFile!!.mkdirs(); writeText("<html/>") }
        binding.footerLayout.performClick()
        await { page.takeIf { !it.exists() } }
    }

    @Test
    fun scannerCameraReadsSystemDefaultOnAFreshInstallAndChoosingItStoresNoCamera() {
        val app = RuntimeEnvironment.getApplication() as SelveLixApplication
        val activity = Robolectric.buildActivity(SetupActivity::class.java).setup().get()
        val labels = { s: Spinner -> (0 until s.count).map { s.getItemAtPosition(it).toString() } }
        val camera = views(activity.window.decorView).filterIsInstance<Spinner>().first { "Back camera" in labels(it) }
        assertEquals("System default", camera.selectedItem.toString())
        camera.setSelection(labels(camera).indexOf("Back camera"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, app.appPreferences.useFrontCamera.get())
        camera.setSelection(labels(camera).indexOf("System default"))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(app.appPreferences.useFrontCamera.get())
    }
}
