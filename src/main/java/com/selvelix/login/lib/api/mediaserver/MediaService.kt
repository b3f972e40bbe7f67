/*
 * Builds media list and upload requests for MediaServiceInternal and adds the auth cookie, read
 * from a Provider on each call. Dates are turned into 14-digit "yyyyMMddHHmmss" strings for query
 * parameters. Uploads are built here as a single multipart form: the file part, fixed text fields,
 * one part for each tag, and optional fields only when they are present. The form is then sent
 * through the overload that takes a whole MultipartBody.
 */
package com.selvelix.login.lib.api.mediaserver

import android.content.Context
import android.net.Uri
import com.selvelix.login.lib.api.dto.MediaUploadResponse
import java.io.File
import java.net.HttpCookie
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Provider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call

class MediaService internal constructor(
        private val context: Context,
        private val authCookie: Provider<HttpCookie>,
        private val service: MediaServiceInternal
) {
    companion object {
        /**
         * The getter makes a new SimpleDateFormat on every access. SimpleDateFormat is not
         * thread-safe, so no instance is shared between calls. Locale.ENGLISH keeps the digits in
         * ASCII on any device. The device's default time zone is used.
         */
        private val timestampFormat: SimpleDateFormat
            get() = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)

        fun Date.formatDate(dateFormat: SimpleDateFormat): String =
                dateFormat.format(this)
    }

    /**
     * Arguments left null become null query values, which Retrofit leaves out of the URL. Each tag
     * in the array becomes its own repeated "tags" parameter.
     */
    fun getMediaList(uploaderId: Int? = null, tags: Array<String>? = null, start: Date? = null, end: Date? = null) =
            service.getMediaList(
                    dbsCookie = authCookie.get().toString(),
                    start = start?.formatDate(timestampFormat),
                    end = end?.formatDate(timestampFormat),
                    uploaderId = uploaderId,
                    tags = tags)

    fun uploadMedia(media: File, device: String, remark: String, tags: Array<String>, location: String?,
                    meeting: String?, uploader: String?): Call<MediaUploadResponse> {
        val mediaUri = Uri.fromFile(media)
        // The MIME type is looked up through the ContentResolver and may be null. The file part is
        // then sent with no content type, because the safe call skips toMediaTypeOrNull.
        val mediaType = context.contentResolver.getType(mediaUri)
        val mediaBody = media.asRequestBody(mediaType?.toMediaTypeOrNull())
        val mediaUpload = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("media", media.name, mediaBody)
                .addFormDataPart("device", null, device.toRequestBody("text/plain".toMediaTypeOrNull()))
                .addFormDataPart("remark", null, remark.toRequestBody("text/plain".toMediaTypeOrNull()))
        // Each tag becomes its own "tags" part, so an empty array adds no tags part at all.
        tags.forEach {
            mediaUpload.addFormDataPart("tags", null, it.toRequestBody("text/plain".toMediaTypeOrNull()))
        }
        // Optional fields are added only when they are non-null, so the server never sees them as
        // empty strings.
        if (location != null) mediaUpload.addFormDataPart("location", null, location.toRequestBody("text/plain".toMediaTypeOrNull()))
        if (meeting != null) mediaUpload.addFormDataPart("meeting", null, meeting.toRequestBody("text/plain".toMediaTypeOrNull()))
        if (uploader != null) mediaUpload.addFormDataPart("uploader", null, uploader.toRequestBody("text/plain".toMediaTypeOrNull()))

        // The cookie is sent in HttpCookie.toString() form, and the built form goes through the
        // @Body overload.
        return service.uploadMedia(authCookie.get().toString(), mediaUpload.build())
    }
}
