package com.selvelix.login.lib

import android.os.Bundle
import com.auth0.android.jwt.JWT
import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.selvelix.login.lib.job.ErpTokenRefreshJob
import com.selvelix.login.lib.job.ErpTokenRefreshJobCreator
import com.selvelix.login.lib.api.dto.LILoginRequest
import com.selvelix.login.lib.api.dto.LIResetPasswordRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** Password login, QR JSON login and token refresh. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : BackendTest() {

    @Test
    fun loginStoresTheJwtAndSessionAndTheTokenCanBeRefreshed() {
        val component = joinCompany()
        val response = component.liBaseService.login(LILoginRequest("worker@example.com", "secret1")).execute()
        assertEquals(200, response.code())
        assertTrue(component.companyPreferences.isLoggedIn)
        val jwt = JWT(component.authToken)
        assertEquals(1, jwt.getClaim("userID").asInt())
        assertTrue(jwt.expiresAt!!.after(Date()))
        assertNotNull(component.companyPreferences.getLoginResponse()!!.getRdtSessionCookie())

        val refreshed = component.liService.refreshToken()!!.execute()
        assertEquals(200, refreshed.code())
        assertEquals(1, JWT(refreshed.body()!!.JWT).getClaim("userID").asInt())

        // the login scheduled the refresh job, which stores the new token and schedules the next refresh
        val tag = ErpTokenRefreshJobCreator.tag + companyId
        // The tag carries this test's own company id, so exactly one request is expected: the one
        // the login above scheduled.
        val request = JobManager.instance().getAllJobRequestsForTag(tag).single()
        val session = component.companyPreferences.getLoginResponse()!!.getRdtSessionCookie()
        assertEquals(Job.Result.SUCCESS, runJob(request))
        // Polls until the stored login response carries a token other than the login's own, that
        // is, until the job has saved the refreshed token.
        val stored = await { component.companyPreferences.getLoginResponse()?.takeIf { it.JWT != jwt.toString() } }
        assertEquals(1, JWT(stored.JWT).getClaim("userID").asInt())
        // The refresh must keep the session cookie that was stored before the job ran.
        assertEquals(session!!.value, stored.getRdtSessionCookie()!!.value)
        // A different job id shows that the job queued its next refresh rather than leaving the
        // old request.
        assertTrue(JobManager.instance().getAllJobRequestsForTag(tag).single().jobId != request.jobId)
        // With no stored login response, the same job request must fail.
        component.companyPreferences.setLoginResponse(null)
        assertEquals(Job.Result.FAILURE, runJob(request))
    }

    /** Runs the job as android-job does (its Params and onRunJob are not public). */
    private fun runJob(request: JobRequest) = ErpTokenRefreshJob::class.java
        .getDeclaredMethod("onRunJob", Job.Params::class.java).apply { isAccessible = true }
        .invoke(ErpTokenRefreshJob(), Job.Params::class.java.getDeclaredConstructor(JobRequest::class.java, Bundle::class.java)
            .apply { isAccessible = true }.newInstance(request, null))

    @Test
    fun wrongPasswordIsRefusedAndAFailedLoginForgetsTheEarlierOne() {
        val component = joinCompany()
        // Before any login, the refresh endpoint answers 401.
        assertEquals(401, component.liService.refreshToken()!!.execute().code())
        // Logs in as user 2 with the phone number in the email field, so that a later failure has
        // a login to forget.
        component.liBaseService.loginWithJson("""{"email":"8613800000000","password":"secret2"}""").execute()
        assertEquals(2, JWT(component.authToken).getClaim("userID").asInt())

        val response = component.liBaseService.login(LILoginRequest("worker@example.com", "nope")).execute()
        assertEquals(401, response.code())
        assertNull(response.body())
        // With the server closed, the next login throws IOException, which is swallowed so the
        // state afterwards can be checked.
        server.close()
        try {
            component.liBaseService.login(LILoginRequest("worker@example.com", "secret1")).execute()
        } catch (expected: java.io.IOException) {
        }
        // After the 401 and the failed call, the earlier login of user 2 must no longer count.
        assertFalse(component.companyPreferences.isLoggedIn)
    }

    @Test
    fun passwordResetIsSentForKnownAddressesOnly() {
        val component = joinCompany()
        assertEquals(200, component.liBaseService.resetPassword(LIResetPasswordRequest("worker@example.com")).execute().code())
        // The backend records each address it sent a reset to.
        assertEquals(setOf("worker@example.com"), server.resetRequests())
        assertEquals(404, component.liBaseService.resetPassword(LIResetPasswordRequest("who@example.com")).execute().code())
    }
}
