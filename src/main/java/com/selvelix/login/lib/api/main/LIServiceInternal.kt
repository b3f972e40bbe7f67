/*
 * Retrofit endpoint definitions for configuration, module list, token refresh, logout and QR
 * login. Retrofit generates the implementation, and each method returns an unexecuted Call that
 * the caller must enqueue or execute. Paths are relative to the base URL the Retrofit instance was
 * built with.
 */
package com.selvelix.login.lib.api.main

import com.selvelix.login.lib.api.dto.LIConfigResponse
import com.selvelix.login.lib.api.dto.LIJwtRequest
import com.selvelix.login.lib.api.dto.LILoginResponse
import com.selvelix.login.lib.api.dto.LILogoutResponse
import com.selvelix.login.lib.api.dto.LIModuleListResponse
import com.selvelix.login.lib.api.dto.LIQRCodeInfoRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface LIServiceInternal {
    /**
     * The appId argument is placed into the URL path, so "config/{appId}" becomes for example
     * "config/abc".
     */
    @GET("config/{appId}")
    fun getAppConfig(@Path("appId") appId: String): Call<LIConfigResponse>

    @POST("moduleList")
    fun getModuleList(@Body jwtRequest: LIJwtRequest): Call<LIModuleListResponse>

    /**
     * The header value is sent exactly as given, so any scheme prefix must already be part of the
     * string.
     */
    @GET("refresh")
    fun refreshToken(@Header("Authorization") authorization: String): Call<LILoginResponse>

    @GET("jwt/logout")
    fun logout(): Call<LILogoutResponse>

    /**
     * The Cookie header is sent exactly as given, and the reply is returned as a raw ResponseBody,
     * so the caller reads and closes it.
     */
    @POST("mobile/qrCodeInfo")
    fun loginByQR(@Header("Cookie") cookie: String, @Body qrCodeInfoRequest: LIQRCodeInfoRequest): Call<ResponseBody>
}
