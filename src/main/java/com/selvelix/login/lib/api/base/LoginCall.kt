/*
 * Wraps a login Call so that its outcome is written to company preferences. On success, a response
 * body gets the Set-Cookie headers attached. It is then serialized and encrypted into its own
 * encrypted field and stored, and a token refresh job is scheduled for the company. If the Pushy
 * token upload fails, PushyStateCallback is registered to retry when the token changes. Errors
 * clear the stored login.
 */
package com.selvelix.login.lib.api.base

import androidx.databinding.Observable
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.selvelix.login.lib.api.DelegatingCall
import com.selvelix.login.lib.api.dto.LILoginResponse
import com.selvelix.login.lib.api.pushy.PushyService
import com.selvelix.login.lib.job.ErpTokenRefreshJob
import com.selvelix.login.lib.pref.CompanyPreferences
import com.selvelix.login.lib.pref.CompanyPreferencesImpl
import com.selvelix.login.lib.pref.SdkPreferences
import com.selvelix.login.lib.util.AesCipher
import dagger.Lazy
import retrofit2.Call
import retrofit2.Response

/**
 * A decorating [Call] that stores the login response in [CompanyPreferences] and triggers
 * [PushyService.uploadPushyToken] when the call succeeds.
 */
class LoginCall(
    call: Call<LILoginResponse>,
    private val sdkPreferences: SdkPreferences,
    private val companyPreferences: CompanyPreferences,
    private val pushyServiceProvider: Lazy<PushyService>?,
) : DelegatingCall<LILoginResponse>(call) {
    override fun onSuccess(response: Response<LILoginResponse>) {
        // A successful response without a body stores nothing and schedules no refresh.
        response.body()?.let { loginResponse ->
            loginResponse.httpHeaderRawCookies = response.headers().values("Set-Cookie")
            // IDENTITY naming keeps property names as JSON keys. The encrypted field is assigned
            // only after this serialization, so the encrypted JSON holds whatever value that field
            // had before.
            val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).setLenient().create()
            val encrypted = AesCipher
                .encrypt(
                    CompanyPreferencesImpl.factory.getCipherKey(),
                    gson.toJson(loginResponse)
                )
            loginResponse.encrypted = encrypted
            companyPreferences.setLoginResponse(loginResponse)
            ErpTokenRefreshJob.scheduleRefresh(companyPreferences.companyId, loginResponse)
            // With no provider, the token upload step is skipped.
            pushyServiceProvider?.get()?.let { pushyService ->
                if (!pushyService.uploadPushyToken()) {
                    // listen to token changes
                    sdkPreferences.pushyToken.addOnPropertyChangedCallback(
                        PushyStateCallback(pushyService, this)
                    )
                }
            }
        }
    }

    override fun onError(t: Throwable) {
        companyPreferences.setLoginResponse(null)
    }

    /**
     * A Retrofit Call can run only once, so the clone wraps a cloned delegate with the same
     * collaborators.
     */
    override fun clone() = LoginCall(call.clone(), sdkPreferences, companyPreferences, pushyServiceProvider)

    class PushyStateCallback(
        private val pushyService: PushyService,
        private val loginCall: LoginCall,
    ) : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Retries on every change of the token property, and unregisters itself after the
            // first successful upload.
            if (pushyService.uploadPushyToken()) {
                loginCall.sdkPreferences.pushyToken.removeOnPropertyChangedCallback(this)
            }
        }
    }
}
