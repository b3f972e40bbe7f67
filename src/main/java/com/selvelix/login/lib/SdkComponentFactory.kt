/*
 * Supplies the SDK's shared building blocks: the application context, the private "LOGIN_SDK"
 * SharedPreferences file and its editor, a concurrent map of per-company components, and an
 * SdkPreferences assembled from them. The providers are chained by their callers, for example
 * provideContext into provideSharedPreferences, then into provideEditor, then into
 * provideSdkPreferences.
 */
package com.selvelix.login.lib

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.selvelix.login.lib.api.LIApiComponent
import com.selvelix.login.lib.pref.SdkPreferences
import java.util.concurrent.ConcurrentHashMap

class SdkComponentFactory(_context: Context) {

    /**
     * Keeping the application context instead of the one passed in stops this factory from holding
     * an Activity alive.
     */
    private val appContext: Context = _context.applicationContext

    fun provideSdkPreferences(
        sharedPreferences: SharedPreferences,
        editor: SharedPreferences.Editor,
        companyComponentMap: MutableMap<String, LIApiComponent>,
        sdkBaseComponent: SdkComponent2,
        gson: Gson
    ) = SdkPreferences(sharedPreferences, editor, companyComponentMap, sdkBaseComponent, gson)

    /**
     * ConcurrentHashMap allows access from several threads but rejects null keys and values.
     */
    fun provideCompanyComponentMap(): MutableMap<String, LIApiComponent> = ConcurrentHashMap()

    fun provideContext(): Context = appContext

    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Changes made through this editor are stored only when a caller calls apply or commit, which
     * the lint check would otherwise flag.
     */
    @SuppressLint("CommitPrefEdits")
    fun provideEditor(sharedPreferences: SharedPreferences): SharedPreferences.Editor = sharedPreferences.edit()

    companion object {
        private const val PREFERENCES_NAME = "LOGIN_SDK"
    }
}
