/*
 * Wraps LIServiceInternal so callers do not pass credentials themselves. The token, authorization
 * header and cookie come from Providers and are read each time a request is built, so a later
 * token change applies to the next call. App config calls are wrapped in a CacheBackedCall backed
 * by a map in the companion object, which every LiService instance shares.
 */
package com.selvelix.login.lib.api.main

import android.content.Context
import androidx.databinding.ObservableArrayMap
import com.selvelix.login.lib.ResourceIds
import com.selvelix.login.lib.api.CacheBackedCall
import com.selvelix.login.lib.api.dto.LIConfigResponse
import com.selvelix.login.lib.api.dto.LIJwtRequest
import com.selvelix.login.lib.api.dto.LILoginResponse
import com.selvelix.login.lib.api.dto.LIModuleListResponse
import com.selvelix.login.lib.api.dto.LIQRCodeInfoRequest
import com.selvelix.login.lib.api.dto.LIQRObject
import com.selvelix.login.lib.pref.SdkPreferences
import java.net.HttpCookie
import javax.inject.Provider
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body

class LiService(
        private val context: Context,
        private val service: LIServiceInternal,
        private val sdkPreferences: SdkPreferences,
        private val authToken: Provider<String>,
        private val authHeader: Provider<String>,
        private val userCookie: Provider<HttpCookie>
) {

    companion object {
        /**
         * It lives in the companion object, so one map is shared by all instances and outlives any
         * one of them until reset() clears it. Entries are keyed by app id.
         */
        private val configCache = ObservableArrayMap<String, LIConfigResponse>()

        internal fun reset() = configCache.clear()
    }

    /**
     * The app id comes from a string resource and is used both in the request path and as the
     * cache key, so the two always match.
     */
    fun loadAppConfig(): CacheBackedCall<LIConfigResponse> {
        val appId = context.getString(ResourceIds.pushy_app_id)
        val apicall = service.getAppConfig(appId)
        return CacheBackedCall(call = apicall, cacheKey = appId, cache = configCache)
    }

    fun fetchModuleList(): Call<LIModuleListResponse> = service.getModuleList(LIJwtRequest(authToken.get()))

    /**
     * The QR object supplies the browser timestamp and UUID, and the current token goes into the
     * jwt field. processID is sent in the messageType field. The cookie header is the HttpCookie's
     * toString() form, which for a plain cookie is "name=value".
     */
    fun qrLogin(
            @Body qr: LIQRObject
            ,qrType:Int,successFlag:Boolean?,processID:String?,message:String?
    ): Call<ResponseBody> {
        return service.loginByQR(
                cookie = userCookie.get().toString(),
                qrCodeInfoRequest = LIQRCodeInfoRequest
                (
                        browserTimestamp=qr.browserTimeStamp,
                        browserUUID=qr.browserUUID,
                        jwt=authToken.get(),
                        qrCodeType=qrType,
                        success=successFlag,
                        messageType = processID,
                        message = message
                )
        )
    }

    /**
     * The Authorization value is read from its Provider on every call, so each refresh sends the
     * latest stored header.
     */
    fun refreshToken(): Call<LILoginResponse>? {
        return service.refreshToken(authHeader.get())
    }
}
