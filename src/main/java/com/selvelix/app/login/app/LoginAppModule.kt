/*
 * Supplies the login app's private preference file, a single editor created from it, and a Picasso
 * instance built on the application.
 */
package com.selvelix.app.login.app

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.selvelix.app.SelveLixApplication
import com.squareup.picasso.Picasso

class LoginAppModule {
    fun providePreferences(application: SelveLixApplication): SharedPreferences =
            application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Callers share this editor and must apply or commit changes themselves.
     */
    @SuppressLint("CommitPrefEdits")
    fun provideEditor(sharedPreferences: SharedPreferences): SharedPreferences.Editor = sharedPreferences.edit()
    fun providePicasso(application: SelveLixApplication): Picasso = Picasso.Builder(application).build()
    companion object {
        private val PREFERENCES_NAME = "LoginApp"
    }
}
