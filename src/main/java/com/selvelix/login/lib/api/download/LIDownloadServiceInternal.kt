/*
 * Declares the file download and app version-check endpoints.
 */
package com.selvelix.login.lib.api.download

import com.selvelix.login.lib.api.dto.LIVersionCheckResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming

interface LIDownloadServiceInternal {
    /**
     * Streaming leaves the body unbuffered. With encoded=true, downloadUri is inserted without
     * escaping, so "files/app.apk" keeps its slash as a path separator.
     */
    @Streaming
    @GET("{downloadUri}")
    fun download(@Path("downloadUri", encoded = true) downloadUri: String): Call<ResponseBody>

    @GET("version/{appId}/{appVersion}")
    fun checkVersionUpdate(
        @Path("appId") appId: String,
        @Path("appVersion") appVersion: String
    ): Call<LIVersionCheckResponse>
}
