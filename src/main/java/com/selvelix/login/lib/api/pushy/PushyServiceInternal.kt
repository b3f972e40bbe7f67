/*
 * Retrofit interface for the Pushy backend: register and subscribe send the session cookie as a
 * Cookie header along with a request body, while logout sends only its body, with no cookie.
 */
package com.selvelix.login.lib.api.pushy

import com.selvelix.login.lib.api.dto.GeneralResponse
import com.selvelix.login.lib.api.dto.LogoutPushyRequest
import com.selvelix.login.lib.api.dto.RegisterPushyRequest
import com.selvelix.login.lib.api.dto.SubscribePushyRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface PushyServiceInternal {
    @POST("register")
    fun registerPushy(@Header("Cookie") authCookie: String, @Body request: RegisterPushyRequest): Call<GeneralResponse>

    @POST("subscribe")
    fun subscribePushy(@Header("Cookie") authCookie: String, @Body request: SubscribePushyRequest): Call<GeneralResponse>

    @POST("status/logout")
    fun logout(@Body request: LogoutPushyRequest): Call<GeneralResponse>
}
