/*
 * Declares the Retrofit endpoints for web content: streamed GETs return a raw ResponseBody for
 * file or zip handling, and the webcontent calls return parsed manifests.
 */
package com.selvelix.login.lib.api.webcontent

import com.selvelix.login.lib.api.dto.WebContentResponse
import com.selvelix.login.lib.api.dto.WebContentV3Response
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface WebContentServiceInternal {

    @Streaming
    @GET
    fun downloadWithDynamicUrl(@Url downloadUrl: String): Call<ResponseBody>

    @Streaming
    @GET("webcontent/{downloadUri}")
    fun downloadWebContent(@Path(value = "downloadUri", encoded = true) downloadUri: String): Call<ResponseBody>

    /**
     * Because encoded is true, slashes in downloadUri are not escaped, so the value can be a
     * multi-segment path.
     */
    @Streaming
    @GET("{downloadUri}")
    fun downloadUri(@Path(value = "downloadUri", encoded = true) downloadUri: String): Call<ResponseBody>

    @GET("webcontent")
    fun webContent(@Query("version") version: String?): Call<WebContentResponse>

    /**
     * Retrofit leaves a null version out of the query.
     */
    @GET("webcontent2")
    suspend fun webContent2(@Query("version") version: String? = null): Response<WebContentV3Response>
}
