package com.selvelix.login.lib

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.database.Cursor
import androidx.annotation.Keep
import com.belritec.util.EcLog

/**
 * Empty ContentProvider used to initialize the LoginSDK.
 */
@Keep
class LoginSDKInitProvider : ContentProvider() {

    /**
     * A ContentProvider is created at process start, before Application.onCreate, so the SDK
     * initialises without app code calling init.
     */
    override fun onCreate(): Boolean {
        // Any failure is logged and app start continues. sdkBaseComponent then stays unset and
        // later access to it throws.
        try {
            LoginSdk.init(context!!)
        } catch (e: Throwable) {
            EcLog.error("LoginSdk initialisation failed", e)
        }
        return false
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun getType(uri: Uri) = null

    override fun insert(uri: Uri, values: ContentValues?) = null

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
