/*
 * Reply with an optional Message text, null by default.
 */
package com.selvelix.login.lib.api.dto

import androidx.annotation.Keep

@Keep
class LIResetPasswordResponse(val Message: String? = null)
