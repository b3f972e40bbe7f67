/*
 * Retrofit definitions for the media server: listing, tag lookup, upload and re-upload. Every call
 * takes the auth cookie as a raw Cookie header string. Upload and re-upload each have two
 * overloads. One is a @Multipart form with fixed named parts and a single tags body. The other
 * takes a ready-made MultipartBody, so the caller controls which parts exist and can repeat a
 * field such as tags.
 */
package com.selvelix.login.lib.api.mediaserver

import com.selvelix.login.lib.api.dto.MediaListResponse
import com.selvelix.login.lib.api.dto.MediaTagListResponse
import com.selvelix.login.lib.api.dto.MediaUploadResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface MediaServiceInternal {
    /**
     * Null query values are dropped from the URL, and an array gives one "tags" parameter for each
     * element.
     */
    @GET("media")
    fun getMediaList(@Header("Cookie") dbsCookie: String,
                     @Query("start") start: String?, @Query("end") end: String?,
                     @Query("uploaderId") uploaderId: Int?, @Query("tags") tags: Array<String>?): Call<MediaListResponse>

    @GET("tag/{tagId}")
    fun getTagList(@Header("Cookie") dbsCookie: String, @Path("tagId") tagId: String): Call<MediaTagListResponse>

    /**
     * Null RequestBody arguments for the optional parts are left out of the form by Retrofit.
     */
    @Multipart
    @POST("media")
    fun uploadMedia(@Header("Cookie") dbsCookie: String,
                    @Part media: MultipartBody.Part, @Part("device") device: RequestBody,
                    @Part("tags") tags: RequestBody, @Part("remark") remark: RequestBody,
                    @Part("location") location: RequestBody?, @Part("meeting") meeting: RequestBody?,
                    @Part("uploader") uploader: RequestBody?): Call<MediaUploadResponse>

    @POST("media")
    fun uploadMedia(@Header("Cookie") dbsCookie: String, @Body mediaUpload: MultipartBody): Call<MediaUploadResponse>

    @Multipart
    @POST("media/{mediaId}")
    fun reuploadMedia(@Header("Cookie") dbsCookie: String, @Path("mediaId") mediaId: String,
                      @Part media: MultipartBody.Part, @Part("device") device: RequestBody,
                      @Part("tags") tags: RequestBody, @Part("remark") remark: RequestBody,
                      @Part("location") location: RequestBody?, @Part("meeting") meeting: RequestBody?,
                      @Part("uploader") uploader: RequestBody?): Call<MediaUploadResponse>

    @POST("media/{mediaId}")
    fun reuploadMedia(@Header("Cookie") dbsCookie: String, @Path("mediaId") mediaId: String,
                      @Body mediaUpload: MultipartBody): Call<MediaUploadResponse>
}
