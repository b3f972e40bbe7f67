package com.selvelix.login.lib.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Answer of GET media: the media list, with the server's status code.
 */
class MediaListResponse(
    @SerializedName("Content") val content: List<MediaData>? = null,
    @SerializedName("Message") val message: String = "",
    @SerializedName("StatusCode") val statusCode: Int = 0
)
