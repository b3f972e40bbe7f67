/*
 * Login request payload of email and password, both defaulting to empty strings.
 */
package com.selvelix.login.lib.api.dto

import androidx.annotation.Keep

@Keep
class LILoginRequest(
    var email: String = "",
    var password: String = ""
)
