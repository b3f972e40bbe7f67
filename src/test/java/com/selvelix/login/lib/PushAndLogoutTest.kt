package com.selvelix.login.lib

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Push registration and logout. */
@RunWith(RobolectricTestRunner::class)
class PushAndLogoutTest : BackendTest() {

    @Test
    fun pushTokenIsRegisteredAfterLoginAndDroppedOnLogout() {
        // Pushy's token comes at the app's start, before login (one upload at a time: a second
        // upload started while the first is in flight reuses its call and fails)
        LoginSdk.updatePushyToken("push-1")
        val component = loggedIn()
        assertTrue(LoginSdk.isPushyEnabled(companyId))
        assertEquals("push-1", await { server.pushTokenOf(1, "127.0.0.1") })
        assertEquals("push-1", await { component.preferences.uploadedPushyToken.get() })

        var finished = false
        LoginSdk.logout(false, object : LogoutCallback {
            override fun onFinished() {
                finished = true
            }
        })
        await { finished.takeIf { it } }
        assertNull(server.pushTokenOf(1, "127.0.0.1"))
        assertFalse(component.companyPreferences.isLoggedIn)
        assertFalse(LoginSdk.isPushyEnabled(companyId))
        assertNull(component.preferences.uploadedPushyToken.get())
    }

    @Test
    fun pushTokenIsOnlyKeptWhileLoggedOut() {
        joinCompany()
        LoginSdk.updatePushyToken("push-2")
        await { LoginSdk.sdkBaseComponent.preferences.isPushyTokenPending.takeIf { it } }
        assertNull(server.pushTokenOf(1, "127.0.0.1"))
    }
}
