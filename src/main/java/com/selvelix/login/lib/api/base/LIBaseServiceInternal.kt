/*
 * Declares the Retrofit endpoints for login and password reset. Both login variants POST to the
 * same path, and each method returns an unexecuted Call.
 */
package com.selvelix.login.lib.api.base

import com.selvelix.login.lib.api.dto.LILoginRequest
import com.selvelix.login.lib.api.dto.LILoginResponse
import com.selvelix.login.lib.api.dto.LIResetPasswordRequest
import com.selvelix.login.lib.api.dto.LIResetPasswordResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface LIBaseServiceInternal {
    @POST("jwt/login")
    fun login(@Body request: LILoginRequest): Call<LILoginResponse>

    /**
     * This overload sends a prebuilt body as given, instead of converting a request object.
     */
    @POST("jwt/login")
    fun login(@Body body: RequestBody): Call<LILoginResponse>

    @POST("resetpwd")
    fun resetPassword(@Body request: LIResetPasswordRequest): Call<LIResetPasswordResponse>
}
