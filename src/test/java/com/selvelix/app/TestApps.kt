package com.selvelix.app

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.belritec.support.BelritecSupportLib
import com.selvelix.app.login.update.VersionCheckDialog
import com.selvelix.login.lib.BackendTest
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * A SelveLixApplication over Robolectric's application, with the support library registered as the
 * app's onCreate does: view models and services take it without the app's Dagger graph starting.
 */
fun selveLixApp(): SelveLixApplication = SelveLixApplication().also {
    BelritecSupportLib.registerApp(RuntimeEnvironment.getApplication())
    ReflectionHelpers.callInstanceMethod<Any>(ContextWrapper::class.java, it, "attachBaseContext",
        ClassParameter.from(Context::class.java, RuntimeEnvironment.getApplication()))
    ReflectionHelpers.setStaticField(SelveLixApplication::class.java, "instance", it)
}

/** The view and every view under it. */
fun views(v: View): Sequence<View> = sequenceOf(v) +
    ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

/** FileProvider keeps its roots in a static map: drops the folders of an earlier test (one process on a device). */
fun clearFileProviderRoots() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

/** Runs the main looper until [value] gives non-null (callbacks land on the main thread), for up to a minute. */
fun <T> await(value: () -> T?): T {
    val end = System.currentTimeMillis() + 60_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/**
 * Joins the stand-in as on the Setup screen, starts [launcher] as a user does (storage permission
 * granted), declines the newer app version it offers (the dialog's "no" button) and returns the
 * screen it opens next.
 */
fun BackendTest.fromLauncher(launcher: Class<out FragmentActivity>): Intent {
    joinCompany()
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val splash = Robolectric.buildActivity(launcher).setup().get()
    return await {
        splash.supportFragmentManager.fragments.filterIsInstance<VersionCheckDialog>()
            .forEach { (it.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick() }
        shadowOf(splash).nextStartedActivity
    }
}

/** The view on [activity]'s screen a user knows by its hint or text [label]; it must be shown. */
fun labelled(activity: Activity, label: String): TextView = views(activity.window.decorView).filterIsInstance<TextView>()
    .first { it.isShown && (it.hint?.toString() == label || it.text.toString() == label) }

/** The next screen of the app that [activity] started, passing over system screens such as the permission prompt. */
fun nextScreen(activity: Activity): Intent =
    await { shadowOf(activity).nextStartedActivity?.takeIf { it.component != null } }

/**
 * Presses the control under [root] that a user knows by its text or description [label], as a user can: scrolled
 * to, and only when the whole of it lies within the window (a control its parent clips fails).
 */
fun press(root: View, label: String) {
    root.requestLayout() // at the window's size, as a user sees it
    shadowOf(Looper.getMainLooper()).idle()
    val control = await { views(root).firstOrNull { it.isShown && it.isClickable && ((it as? TextView)?.text?.toString() == label || it.contentDescription?.toString() == label) } }
    control.requestRectangleOnScreen(Rect(0, 0, control.width, control.height), true)
    shadowOf(Looper.getMainLooper()).idle()
    val seen = Rect()
    assertTrue("$label is cut off", control.getGlobalVisibleRect(seen) && seen.width() == control.width && seen.height() == control.height)
    control.performClick()
}
