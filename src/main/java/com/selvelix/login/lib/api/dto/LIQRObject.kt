package com.selvelix.login.lib.api.dto

import androidx.annotation.Keep

/**
 * The content of a browser's login QR code (a JSON object), parsed with Gson.
 */
@Keep
class LIQRObject(
    val browserUUID: String? = null,
    val browserTimeStamp: String? = null
)
