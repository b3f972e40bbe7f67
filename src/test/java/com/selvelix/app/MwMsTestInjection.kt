package com.selvelix.app

import dagger.android.AndroidInjector
import dagger.android.DaggerApplication_MembersInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import org.robolectric.RuntimeEnvironment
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
