/*
 * Declares the Dagger graph that combines the listed modules, injects SelveLixApplication through
 * AndroidInjector and exposes a few bindings as plain getters. Its builder receives the
 * application itself as a bound instance, so any module may depend on SelveLixApplication.
 */
package com.selvelix.app

import android.content.Context
import android.content.SharedPreferences
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.login.lib.LoginSdk
import com.selvelix.login.lib.api.download.DownloadRepository
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import java.lang.ref.WeakReference
import javax.inject.Singleton

/**
 * Singleton root graph, built once in SelveLixApplication.applicationInjector. The members it
 * exposes can be read from appComponent without field injection.
 */
@Component(modules = arrayOf(
    AndroidSupportInjectionModule::class,
    AndroidDataModule::class,
    AndroidLoginModule::class,
    AppPreferencesModule::class,
    PreferencesModule::class,
    AppInjectorModule::class,
    AppJobManagerModule::class,
    AppLoginModule::class))
@Singleton
interface AppComponent : AndroidInjector<SelveLixApplication> {

    val application: SelveLixApplication

    val sharedPreferences: SharedPreferences

    val appPreferences: AppPreferences

    val loginSdk: LoginSdk

    val contextRef: WeakReference<Context>

    /**
     * Provision method: one of the modules must bind an unqualified String, and the generated
     * component returns that binding here.
     */
    fun getAuthToken(): String

    val liDownloadService: DownloadRepository

    @Component.Builder
    interface AppComponentBuilder {
        /**
         * Makes the passed application injectable throughout the graph; the generated build()
         * throws if this was not called.
         */
        @BindsInstance
        fun application(application: SelveLixApplication): AppComponentBuilder

        fun build(): AppComponent
    }
}
