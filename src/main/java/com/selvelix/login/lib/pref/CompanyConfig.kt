/*
 * Holds one company's id and an optional endpoint, and turns stored per-company state into request
 * values: the session cookie, the JWT, a Bearer header value and endpoint URLs. URL rewriting goes
 * through urlPattern, whose groups are the scheme, the host, an optional port, an optional slash
 * and the rest. The methods that take CompanyPreferences first copy the constructor endpoint into
 * it when the two differ, so a later lookup without one still finds it.
 */
package com.selvelix.login.lib.pref

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.net.HttpCookie

class CompanyConfig(
    _companyId: String,
    private val endpoint: String? = null,
) {

    val companyId: String = _companyId

    fun sessionCookie(companyPreferences: CompanyPreferences): HttpCookie? =
        companyPreferences.sessionCookie

    /**
     * Yields an empty string when no login response or JWT is stored.
     */
    fun jwtOf(companyPreferences: CompanyPreferences): String =
        companyPreferences.getLoginResponse()?.JWT ?: ""

    fun toBearerToken(token: String): String = "Bearer $token"


    /**
     * Uses the id passed in, not the companyId property, e.g. acme opens the private file
     * LOGIN_SDK_acme.
     */
    fun openPreferences(
        context: Context,
        companyId: String
    ): SharedPreferences = context.getSharedPreferences(PREFIX + companyId, Context.MODE_PRIVATE)

    /**
     * Returns an uncommitted editor that the caller must apply or commit, which is why the lint
     * check is suppressed.
     */
    @SuppressLint("CommitPrefEdits")
    fun openEditor(sharedPreferences: SharedPreferences): SharedPreferences.Editor =
        sharedPreferences.edit()

    fun hostEndpoint(companyPreferences: CompanyPreferences): String {
        if (endpoint != null && companyPreferences.endpoint != endpoint) {
            companyPreferences.endpoint = endpoint
            return endpoint.replace(urlPattern, ("\$2"))
        }
        return companyPreferences.endpoint.replace(urlPattern, ("\$2"))
    }


    fun rewritePort(endpoint: String, port: Int): String =
        endpoint.replace(
            urlPattern,
            ("\$1\$2:$port/\$5")
        )

    fun changePort(endpoint: String, port: Int): String =
        endpoint.replace(
            urlPattern,
            ("\$1\$2:$port/\$5")
        )

    fun replacePort(endpoint: String, port: Int): String = endpoint.replace(
        urlPattern,
        ("\$1\$2:$port/\$5")
    )

    fun applyPort(endpoint: String, port: Int): String = endpoint.replace(
        urlPattern,
        ("\$1\$2:$port/\$5")

    )

    fun setPort(endpoint: String, port: Int): String = endpoint.replace(
        urlPattern,
        ("\$1\$2:$port/\$5")
    )

    fun buildPortUrl(endpoint: String, port: Int): String = endpoint.replace(
        urlPattern,
        ("\$1\$2:$port/\$5")
    )

    fun withOptionalPort(endpoint: String, port: Int?): String = endpoint.replace(
        urlPattern,
        ("\$1\$2" + (if (port == null) "" else ":$port") + "/\$5")
    )


    fun endpointWithPort(companyPreferences: CompanyPreferences, port: Int): String {
        if (endpoint != null && companyPreferences.endpoint != endpoint) {
            companyPreferences.endpoint = endpoint
            return endpoint.replace(
                urlPattern,
                ("\$1\$2:$port/\$5")
            )
        }
        return companyPreferences.endpoint.replace(
            urlPattern,
            ("\$1\$2:$port/\$5")
        )
    }

    fun loginSessionCookie(companyPreferences: CompanyPreferences): HttpCookie? =
        companyPreferences.getLoginResponse()?.getRdtSessionCookie()

    fun createCompanyPreferences(companyId: String,
                           preferences: SharedPreferences,
                           editor: SharedPreferences.Editor,
                           gson: Gson):CompanyPreferences
     = CompanyPreferencesImpl.factory.create(
        companyId,
        preferences,
        editor,
        gson
    )

    companion object {

        private const val PREFIX = "LOGIN_SDK_"

        // Group 3 also accepts a bare colon, and group 5 takes everything after the host and port,
        // query included.
        val urlPattern = Regex("([a-zA-Z]+://)([^/:]+)(:[0-9]*)?(/?)(.*)")

    }
}
