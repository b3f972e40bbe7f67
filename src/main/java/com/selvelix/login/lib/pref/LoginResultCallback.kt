/*
 * Receives joinCompany's outcome: a success flag with the language list, or a thrown error.
 */
package com.selvelix.login.lib.pref

import com.selvelix.login.lib.api.dto.MesLangListResponse

interface LoginResultCallback {

    fun onResult(success: Boolean, mesResponse: MesLangListResponse? = null)

    fun onError(error: Throwable)
}
