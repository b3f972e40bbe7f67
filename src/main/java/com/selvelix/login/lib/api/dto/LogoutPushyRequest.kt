package com.selvelix.login.lib.api.dto

import androidx.annotation.Keep

/**
 * Body of status/logout: unregisters the push token of a user.
 */
@Keep
class LogoutPushyRequest(
    val userid: Int,
    val app: String,
    val token: String
)
