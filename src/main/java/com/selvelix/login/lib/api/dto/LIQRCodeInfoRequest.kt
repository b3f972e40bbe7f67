package com.selvelix.login.lib.api.dto

import androidx.annotation.Keep

/**
 * Body of mobile/qrCodeInfo: the scanned browser session and this user's JWT.
 */
@Keep
class LIQRCodeInfoRequest(
    val browserTimestamp: String?,
    val browserUUID: String?,
    val jwt: String?,
    val qrCodeType: Int,
    val success: Boolean?,
    val messageType: String?,
    val message: String?
)
