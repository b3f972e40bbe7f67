/*
 * Manages the device's Pushy token against the backend: uploading registers the token and
 * subscribes it to a topic named after the host, and logout builds a request to unregister the
 * user. Tokens and the pending flag come from SdkPreferences, and the user id comes from the
 * integer userID claim of the JWT auth token. Uploads run on an IO coroutine, and the companion
 * pendingCall, guarded by the "SelveLixLogin" lock, lets only one registration run at a time
 * across instances. The token is recorded as uploaded only after register and subscribe both
 * return status 200.
 */
package com.selvelix.login.lib.api.pushy

import android.content.Context

import com.auth0.android.jwt.JWT
import com.selvelix.login.lib.ResourceIds
import com.selvelix.login.lib.api.dto.GeneralResponse
import com.selvelix.login.lib.api.dto.LogoutPushyRequest
import com.selvelix.login.lib.api.dto.RegisterPushyRequest
import com.selvelix.login.lib.api.dto.SubscribePushyRequest
import com.selvelix.login.lib.api.main.LiService
import com.selvelix.login.lib.pref.SdkPreferences
import com.belritec.util.EcLog

import java.net.HttpCookie

import javax.inject.Provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.http.Body

@Suppress("MemberVisibilityCanBePrivate")
class PushyService(
    private val context: Context,
    private val liService: LiService,
    private val pushyService: PushyServiceInternal,
    private val sdkPreferences: SdkPreferences,
    private val hostName: Provider<String>,
    private val authToken: Provider<String>,
    private val authCookie: Provider<HttpCookie?>
) {

    /**
     * True only when neither a Pushy token nor an auth token is stored.
     */
    fun isLoggedOut(): Boolean {
        return sdkPreferences.pushyToken.get() == null && authToken.get() == null
    }

    fun logout(): Call<GeneralResponse>? {
        val pushyToken = sdkPreferences.pushyToken.get()
        // Yields a logout call only when the Pushy token, the auth token and an integer userID
        // claim are all present. A null at either inner step falls to reportNoAuthToken, and a
        // missing Pushy token falls to reportNoPushyToken; both return null.
        return pushyToken?.let { token ->
            authToken.get()?.let { jwt ->
                JWT(jwt).getClaim("userID").asInt()?.let { userId ->
                    pushyService.logout(LogoutPushyRequest(userId, context.getString(ResourceIds.pushy_app_id), token))
                }
            } ?: reportNoAuthToken()
        } ?: reportNoPushyToken()
    }

    /**
     * Returns true whenever a Pushy token exists, even when no upload starts because the token is
     * not pending or the JWT has no userID; the upload outcome is only logged.
     */
    fun uploadPushyToken(): Boolean {
        val pushyToken = sdkPreferences.pushyToken.get()
        if (pushyToken == null) {
            return false
        } else {
            //Upload pushy token only into pushy server without waiting result.
            if (sdkPreferences.isPushyTokenPending) {
                synchronized("SelveLixLogin") {
                    pendingCall
                }
                val userID = JWT(authToken.get()).getClaim("userID").asInt()
                if (userID != null) {
                    CoroutineScope(Dispatchers.IO).launch {
                        var isOwner = false
                        try {
                            val appID = context.getString(ResourceIds.pushy_app_id)
                            val hostName = hostName.get()
                            var call: Call<GeneralResponse>? = null
                            // Kotlin string literals are interned, so every block locking on this
                            // literal shares one monitor. The first coroutine to find pendingCall
                            // null claims ownership, and any other coroutine returns at the check
                            // below.
                            synchronized("SelveLixLogin") {
                                if (pendingCall == null) {
                                    // With no auth cookie this stores null, so the later execute
                                    // yields no response and the register failure branch logs.
                                    call = registerPushy(RegisterPushyRequest(appID, pushyToken, userID))
                                    pendingCall = call
                                    isOwner = true
                                }
                            }
                            if (!isOwner) {
                                EcLog.info("Pushy registration already in progress.")
                                return@launch
                            }
                            // Runs synchronously on the IO thread; registration and subscription
                            // happen only when the app config's Notification flag is true.
                            val isPushyRequired = liService.loadAppConfig().execute().body()?.Notification == true
                            if (isPushyRequired) {
                                val registerResponse = call?.execute()?.body()
                                if (registerResponse?.status == 200) {
                                    EcLog.error("Registered pushy token : $pushyToken")
                                    val subscribeResponse = subscribePushy(SubscribePushyRequest(appID, pushyToken, hostName, userID))?.execute()?.body()
                                    if (subscribeResponse?.status == 200) {
                                        EcLog.error("Subscribed topic : $hostName")
                                        sdkPreferences.uploadedPushyToken.set(pushyToken)
                                    } else {
                                        EcLog.info("Failed to subscribe topic : $hostName")
                                    }
                                } else {
                                    EcLog.info("Failed to register pushy.")
                                }
                            } else {
                                EcLog.error("Not required pushy for app [$appID]")
                            }
                        } catch (e: Throwable) {
                            EcLog.error("Failed to upload pushy token: ${e.message}")
                        }
                        // Only the owner clears pendingCall, whether the upload succeeded, failed
                        // or threw, so a later upload attempt can start.
                        synchronized("SelveLixLogin") {
                            if (isOwner) {
                                pendingCall = null
                            }
                        }
                    }.start()
                }
            }
            return true
        }
    }

    private fun registerPushy(@Body request: RegisterPushyRequest): Call<GeneralResponse>? {
        return authCookie.get()?.let { pushyService.registerPushy(it.toString(), request) }
    }

    private fun subscribePushy(@Body request: SubscribePushyRequest): Call<GeneralResponse>? {
        return authCookie.get()?.let { pushyService.subscribePushy(it.toString(), request) }
    }

    /**
     * Nothing? can only be null, so this logs a message and then serves as the null result of the
     * elvis chains in logout.
     */
    private fun reportNoAuthToken(): Nothing? {
        EcLog.debug("No Auth token already")
        return null
    }

    private fun reportNoPushyToken(): Nothing? {
        EcLog.debug("No Pushy token already")
        return null
    }

    companion object {
        /**
         * Shared by every PushyService instance and assigned only under the "SelveLixLogin" lock.
         */
        var pendingCall: Call<GeneralResponse>? = null
    }
}
