/*
 * Declares the Retrofit endpoints for downloading web content, looking up a station and starting,
 * updating and ending a batch; each method only builds a Call.
 */
package com.selvelix.login.lib.api.weightstation

import com.selvelix.login.lib.api.dto.GeneralStatusResponse
import com.selvelix.login.lib.api.dto.WSStationResponse
import com.selvelix.login.lib.api.dto.WebContentResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface WeightStationServiceInternal {

    /**
     * The path is not encoded, so a relative URI with slashes is requested as it is. Streaming
     * leaves the zip body to be read as it arrives instead of being held in memory.
     */
    @GET("{downloadUri}")
    @Streaming
    fun downloadUri(
        @Path("downloadUri", encoded = true) downloadUri: String
    ): Call<ResponseBody>

    /**
     * Retrofit leaves out a null version query parameter, and WeightStationService passes null for
     * a download without a version.
     */
    @GET("webcontent")
    fun weighingWebContent(
        @Query("version") currentVersion: String?
    ): Call<WebContentResponse>

    /**
     * A null cookie leaves the header out, while the batch calls below require one.
     */
    @GET("weighstation/api/station/{station}")
    fun getStationInfo(
        @Header("Cookie") authCookie: String?,
        @Path("station") station: String
    ): Call<WSStationResponse>

    @GET("weighstation/api/batch/start/{mo}")
    fun startBatch(
        @Header("Cookie") authCookie: String,
        @Path("mo") manufacturingOrder: String,
        @Query("station") station: String
    ): Call<GeneralStatusResponse>

    @GET("weighstation/api/batch/end/{mo}")
    fun endBatch(
        @Header("Cookie") authCookie: String,
        @Path("mo") manufacturingOrder: String
    ): Call<GeneralStatusResponse>

    @GET("weighstation/api/batch/update/{mo}")
    fun updateBatch(
        @Header("Cookie") authCookie: String,
        @Path("mo") manufacturingOrder: String,
        @Query("type") type: String,
        @Query("item") item: String,
        @Query("inc") inc: String
    ): Call<GeneralStatusResponse>
}
