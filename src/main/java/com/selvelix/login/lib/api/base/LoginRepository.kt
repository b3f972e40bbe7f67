/*
 * Builds login and password-reset calls from the service. Both login entry points wrap the service
 * call in LoginCall so their results are persisted. The reset call is returned unwrapped, so
 * nothing is stored for it.
 */
package com.selvelix.login.lib.api.base

import com.selvelix.login.lib.api.dto.LILoginRequest
import com.selvelix.login.lib.api.dto.LIResetPasswordRequest
import com.selvelix.login.lib.api.pushy.PushyService
import com.selvelix.login.lib.pref.CompanyPreferences
import com.selvelix.login.lib.pref.SdkPreferences
import dagger.Lazy
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A repository that wraps [LIBaseServiceInternal] and persists successful [login] responses in
 * [CompanyPreferences].
 */
class LoginRepository(
    private val service: LIBaseServiceInternal,
    private val pushyServiceProvider: Lazy<PushyService>,
    private val sdkPreferences: SdkPreferences,
    private val companyPreferences: CompanyPreferences
) {

    /**
     * Each call returns a new, unexecuted call, and the caller decides when to run it.
     */
    fun login(request: LILoginRequest) = LoginCall(
        service.login(request), sdkPreferences, companyPreferences, pushyServiceProvider
    )

    /**
     * The string is sent unchanged as an application/json body, without converting a request
     * object.
     */
    fun loginWithJson(request: String) = LoginCall(
        service.login(request.toRequestBody("application/json".toMediaType())),
        sdkPreferences,
        companyPreferences,
        pushyServiceProvider
    )

    fun resetPassword(request: LIResetPasswordRequest) = service.resetPassword(request)
}
