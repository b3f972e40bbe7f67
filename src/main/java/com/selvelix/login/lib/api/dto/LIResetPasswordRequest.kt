/*
 * Request body holding the email address for a password reset.
 */
package com.selvelix.login.lib.api.dto

import androidx.annotation.Keep

@Keep
class LIResetPasswordRequest(var email: String)
