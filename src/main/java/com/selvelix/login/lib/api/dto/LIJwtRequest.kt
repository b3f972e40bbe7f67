/*
 * Request payload wrapping one JWT string, with data class equality and copy.
 */
package com.selvelix.login.lib.api.dto

import androidx.annotation.Keep

@Keep
data class LIJwtRequest(var jwt: String)
