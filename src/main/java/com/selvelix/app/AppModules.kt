package com.selvelix.app

import com.selvelix.app.login.app.AppModule
import com.selvelix.app.login.app.LoginAppModule
import com.selvelix.app.login.app.LoginServiceProvider
import dagger.Module

/*
 * The modules AppComponent names. No annotation processor runs: DaggerAppComponent builds the
 * graph from these modules and the factories beside them in login/app.
 */

/** The application's WeakReference<Context> (ContextFactory). */
typealias AndroidDataModule = AppModule

/** The JobManager with AppJobCreator added (JobManagerFactory). */
typealias AppJobManagerModule = AppModule

/** SharedPreferences "LoginApp", its shared editor and Picasso. */
typealias PreferencesModule = LoginAppModule

/** LoginSdk, its SdkComponent2, Gson and the demo service. */
typealias AndroidLoginModule = LoginServiceProvider

/** The current company's LIApiComponent and its services, auth token and DBS endpoint. */
typealias AppLoginModule = LoginServiceProvider

/** AppPreferences over the preferences, editor and Gson (PreferenceStoreFactory). */
@Module
class AppPreferencesModule

/**
 * The AndroidInjector factory of each activity, fragment, dialog, service and job: the
 * injection/ *Subcomponent interfaces, joined to their classes in DaggerAppComponent.
 */
@Module
class AppInjectorModule
