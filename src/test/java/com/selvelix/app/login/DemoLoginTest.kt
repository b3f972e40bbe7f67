/*
 * Checks the demo build's login path: a Resources shadow makes config_demo_mode read true and
 * config_demo_endpoint read the test server's address, and the test then taps the first laid-out
 * region on LoginActivity. The companion field is the only link between test and shadow, so it has
 * to be set before any activity reads resources. The test expects MainActivity to start next, with
 * company "eu" and an English app locale.
 */
package com.selvelix.app.login

import android.content.res.Resources
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.app.BoolIds
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.views
import com.selvelix.app.login.login.LoginActivity
import com.selvelix.app.login.main.MainActivity
import com.selvelix.login.lib.BackendTest
import com.selvelix.login.lib.LoginSdk
import com.selvelix.login.lib.ResourceIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowResources
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.util.Locale

/** A build with config_demo_mode lists the demo regions and logs in to the one tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelveLixApplication::class, shadows = [DemoLoginTest.DemoBuild::class])
class DemoLoginTest : BackendTest() {

    @Test
    fun tappedDemoRegionIsJoinedAndLoggedIn() {
        val app = RuntimeEnvironment.getApplication() as SelveLixApplication
        // Set before the activity is built, because the shadowed getString returns this value from
        // then on; until then it is the empty initial value.
        endpoint = server.endpoint()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // the region list as the screen lays it out: shown, with a size and its region laid out in it
        val region = await { views(login.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.isShown && it.width > 0 && it.height > 0 }?.getChildAt(0) }
        region.performClick()
        assertEquals(MainActivity::class.java.name, await { shadowOf(app).nextStartedActivity?.component?.className })
        // The first laid-out region is expected to be the "eu" company, so a change in list order
        // would fail here rather than at the click.
        assertEquals("eu", LoginSdk.currentComponent!!.companyId)
        assertEquals(Locale.ENGLISH, app.appPreferences.appLocale.get())
    }

    /** The demo build's two config values: demo mode on, the demo server at the stand-in. */
    @Implements(Resources::class)
    class DemoBuild : ShadowResources() {
        /**
         * Robolectric fills this with the Resources instance being shadowed, and the reflector
         * below needs it to reach the real methods.
         */
        @RealObject lateinit var real: Resources

        @Implementation
        fun getBoolean(id: Int) = id == BoolIds.config_demo_mode || reflector(Direct::class.java, real).getBoolean(id)

        @Implementation
        fun getString(id: Int): String = if (id == ResourceIds.config_demo_endpoint) endpoint else reflector(Direct::class.java, real).getString(id)

        @ForType(Resources::class)
        interface Direct {
            @org.robolectric.util.reflector.Direct fun getBoolean(id: Int): Boolean
            @org.robolectric.util.reflector.Direct fun getString(id: Int): String
        }
    }

    companion object {
        /**
         * Kept in the companion because Robolectric creates the shadow, so the test has no
         * instance to hand the value to.
         */
        var endpoint = ""
    }
}
