/*
 * Joins the test backend through LoginSdk.saveCompany and its callback. It checks what a
 * successful join stores and that the join survives a fresh run of LoginSDKInitProvider. It then
 * checks that clearing the company, or a failed join, leaves no current company.
 */
package com.selvelix.login.lib

import com.selvelix.login.lib.api.dto.MesLangListResponse
import com.selvelix.login.lib.pref.LoginResultCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric

/** SDK start-up, joining a company server and leaving it. */
@RunWith(RobolectricTestRunner::class)
class SdkStartupTest : BackendTest() {

    /**
     * Keeps whichever callback answered: the language list when one came, otherwise the success
     * flag, otherwise the error.
     */
    private class Result : LoginResultCallback {
        var value: Any? = null
        override fun onResult(success: Boolean, mesResponse: MesLangListResponse?) {
            value = mesResponse ?: success
        }
        override fun onError(error: Throwable) {
            value = error
        }
    }

    /**
     * Passes the id upper-cased with a trailing colon and blocks until the callback has filled
     * value; the first test expects the component's id back as the plain companyId.
     */
    private fun save(endpoint: String) = Result().also { LoginSdk.saveCompany(companyId.uppercase() + ":", endpoint, it) }.let { r -> await { r.value } }

    @Test
    fun companyIsJoinedOnceItsServerAnswersAndComesBackAfterRestart() {
        assertFalse(LoginSdk.authFlag.get())
        val langs = save(server.endpoint()) as MesLangListResponse
        assertEquals("en", langs[0].lang)
        assertTrue(LoginSdk.authFlag.get())
        val component = LoginSdk.currentComponent!!
        assertEquals(companyId, component.companyId)
        assertEquals(server.endpoint(), component.companyPreferences.endpoint)
        // the database list was read on the way and its first account chosen
        assertEquals("001", component.companyPreferences.endpointObservable.get())
        // The MES endpoint uses the second port of the PortConfig that BackendTest sets up.
        assertTrue(component.mesEndpoint.endsWith(":${server.port(1)}/"))

        val before = LoginSdk.sdkBaseComponent
        // Running the init provider again builds a new base component, and the company comes back
        // from what was stored.
        Robolectric.setupContentProvider(LoginSDKInitProvider::class.java)
        assertNotSame(before, LoginSdk.sdkBaseComponent)
        assertEquals(server.endpoint(), LoginSdk.getCompanyComponent(companyId)!!.companyPreferences.endpoint)

        LoginSdk.clearCurrentCompany()
        assertNull(LoginSdk.getCompanyComponent(companyId))
        assertFalse(LoginSdk.authFlag.get())
    }

    @Test
    fun companyIsNotJoinedWhenItsServerFailsOrIsMissing() {
        // An empty endpoint gives false through onResult rather than an error.
        assertEquals(false, save(""))
        server.close()
        // A closed server reports IOException through onError.
        assertTrue(save(server.endpoint()) is java.io.IOException)
        assertNull(LoginSdk.currentComponent)
    }
}
