/*
 * Robolectric tests of how ActivityNavigator screens pick their orientation. An orientation
 * registered by the app applies at creation, and one requested later reaches an open screen
 * through applyOrientation and also screens created afterwards.
 */
package com.belritec.support.activity

import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Bundle
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import com.belritec.support.BelritecSupportLib
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ActivityNavigatorTest.App::class)
class ActivityNavigatorTest {

    /**
     * Supplies an AndroidInjector that does nothing, so screens started in this app have an
     * injector to ask for.
     */
    class App : Application(), HasAndroidInjector {
        override fun androidInjector() = AndroidInjector<Any> { }

        override fun onCreate() {
            super.onCreate()
            BelritecSupportLib.registerApp(this) // as the app does at its start
        }
    }

    class Screen : ActivityNavigator() {
        override val layoutId = android.R.layout.simple_list_item_1

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate, so it is in effect during the base class's
            // setup.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    private fun open() = Robolectric.buildActivity(Screen::class.java).create().get()

    /**
     * Clears the registered orientation after each test, because it is held on ActivityNavigator's
     * companion and shared across tests.
     */
    @After
    fun reset() = ActivityNavigator.registerApp(null)

    @Test
    fun screensTakeTheOrientationTheAppRegistered() {
        ActivityNavigator.registerApp(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, open().requestedOrientation)
    }

    @Test
    fun requestedOrientationReachesOpenAndNewScreens() {
        val screen = open()
        // With nothing registered, a new screen starts unspecified.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, screen.requestedOrientation)
        ActivityNavigator.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        screen.applyOrientation()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.requestedOrientation)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, open().requestedOrientation)
    }
}
