package com.selvelix.app

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.selvelix.app.login.update.VersionCheckDialog
import com.selvelix.login.lib.BackendTest
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication_MembersInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import javax.inject.Provider

/**
 * Adds the MW and MS screens (MwMsInjectors) to the app's injectors, as the root graph will once it
 * lists them; the screens already listed stay.
 */
@Suppress("UNCHECKED_CAST")
fun installMwMsInjectors(): SelveLixApplication {
    val app = RuntimeEnvironment.getApplication() as SelveLixApplication
    val listed = DispatchingAndroidInjector::class.java.getDeclaredField("injectorFactories")
        .apply { isAccessible = true }.get(app.androidInjector()) as Map<String, Provider<AndroidInjector.Factory<*>>>
    val map = LinkedHashMap<Class<*>, Provider<AndroidInjector.Factory<*>>>()
    MwMsInjectors.putAll(map, app.appComponent as DaggerAppComponent)
    DaggerApplication_MembersInjector.injectAndroidInjector(app, DispatchingAndroidInjector_Factory.newInstance(map, listed))
    return app
}

/**
 * Starts [launcher] as a user does (storage permission granted), declines the newer app version it
 * offers (the dialog's "no" button) and returns the screen it opens next.
 */
fun BackendTest.fromLauncher(launcher: Class<out FragmentActivity>): Intent {
    joinCompany().dbService.getDbsList().execute()
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val splash = Robolectric.buildActivity(launcher).setup().get()
    return await {
        splash.supportFragmentManager.fragments.filterIsInstance<VersionCheckDialog>()
            .forEach { (it.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick() }
        shadowOf(splash).nextStartedActivity
    }
}
