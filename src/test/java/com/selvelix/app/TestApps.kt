package com.selvelix.app

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import com.belritec.support.BelritecSupportLib
import org.robolectric.RuntimeEnvironment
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
