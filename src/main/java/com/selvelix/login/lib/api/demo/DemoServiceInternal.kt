/*
 * Declares the suspending GET for demo configuration, which returns the full Retrofit Response.
 */
package com.selvelix.login.lib.api.demo

import com.selvelix.login.lib.api.dto.DemoInfoResponse
import retrofit2.Response
import retrofit2.http.GET

interface DemoServiceInternal {

    @GET("democfg/api/info")
    suspend fun getDemoInfo(): Response<DemoInfoResponse>
}
