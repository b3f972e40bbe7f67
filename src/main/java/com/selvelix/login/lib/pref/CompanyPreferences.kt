/*
 * Describes one company's stored login state: the login response, a logged-in flag, the session
 * cookie, the endpoint and observable fields for data binding.
 */
package com.selvelix.login.lib.pref

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.selvelix.login.lib.api.dto.DbsU8Response
import com.selvelix.login.lib.api.dto.LILoginResponse
import java.net.HttpCookie

interface CompanyPreferences {

    val companyId: String

    val isLoggedIn: Boolean

    /**
     * CompanyConfig reads the JWT and session cookie from this response.
     */
    fun getLoginResponse(): LILoginResponse?

    fun setLoginResponse(response: LILoginResponse?)

    val loginState: ObservableBoolean

    val sessionCookie: HttpCookie?

    var endpoint: String

    val endpointObservable: ObservableField<String>

    val companyName: ObservableField<String>

    val dbsResponse: ObservableField<DbsU8Response>

}
