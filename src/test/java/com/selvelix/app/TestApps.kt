package com.selvelix.app

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import com.belritec.support.BelritecSupportLib
import com.selvelix.login.lib.BackendTest
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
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

/** The view on [activity]'s screen a user knows by its hint or text [label]; it must be shown. */
fun labelled(activity: Activity, label: String): TextView = views(activity.window.decorView).filterIsInstance<TextView>()
    .first { it.isShown && (it.hint?.toString() == label || it.text.toString() == label) }

/** The next screen of the app that [activity] started, passing over system screens such as the permission prompt. */
fun BackendTest.nextScreen(activity: Activity): Intent =
    await { Shadows.shadowOf(activity).nextStartedActivity?.takeIf { it.component != null } }
