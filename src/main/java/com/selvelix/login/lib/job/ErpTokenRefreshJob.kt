/*
 * Refreshes a company's ERP token as a background job and schedules the next refresh from the new
 * expiry. onRunJob reads the company id from the job extras, looks up that company's component,
 * executes its refresh call and maps the outcome to a job result. A 401, a missing call and
 * exceptions other than I/O end the chain. I/O errors and responses without a body retry, and a
 * body is stored before the next run is scheduled. buildRequest and calculateWindow turn a login
 * response's expiry into an execution window measured from now, so the chain goes on only while
 * the token has not expired.
 */
package com.selvelix.login.lib.job

import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.evernote.android.job.util.support.PersistableBundleCompat
import com.selvelix.login.lib.LoginSdk
import com.selvelix.login.lib.api.dto.LILoginResponse
import com.belritec.util.EcLog
import java.io.IOException
import java.util.Date

/**
 * A job that refreshes the ERP token of a company.
 */
class ErpTokenRefreshJob : Job() {

    override fun onRunJob(params: Params): Result {

        // Without the id no component can be found, so the job fails without retry.
        val companyId =
            params.extras.getString(COMPANY_ID_KEY, null)
                ?: return noCompanyIdFailure()

        val companyComponent = LoginSdk.getCompanyComponent(companyId)
                ?: return companyComponentFailure()

        // A null call, like a null execute result, reaches the closing elvis and fails the job.
        val call = companyComponent.liService.refreshToken()

        val response = try {
            call?.execute()?.run {
                when {
                    // A 401 stops the chain: nothing is stored and no next refresh is scheduled.
                    this.code() == 401 -> {
                        EcLog.info("Token has expired and cannot be refreshed anymore.")
                        Result.FAILURE
                    }
                    // Any other response with a body counts as success: it is stored as the login
                    // stores its response, keeping the session cookies when it sets none, and the
                    // next refresh is scheduled. An error response has no body and is rescheduled.
                    this.body() != null -> {
                        val refreshed = this.body()!!
                        refreshed.httpHeaderRawCookies = headers().values("Set-Cookie")
                            .ifEmpty { companyComponent.companyPreferences.getLoginResponse()?.httpHeaderRawCookies }
                        companyComponent.companyPreferences.setLoginResponse(refreshed)
                        scheduleRefresh(companyId, refreshed)
                        Result.SUCCESS
                    }
                    else -> {
                        EcLog.warn("Try to reschedule refresh token task. HTTP error : ${this.code()}")
                        Result.RESCHEDULE
                    }
                }
            } ?: Result.FAILURE
        } catch (e: Exception) {
            // I/O errors are handed back to the job library for a retry; any other exception fails
            // the job for good.
            if (e is IOException) {
                EcLog.warn("Try to reschedule refresh token task")
                Result.RESCHEDULE
            } else {
                Result.FAILURE
            }
        }

        return response
    }

    companion object {

        /**
         * These are Int values. The largest, two days, is 172,800,000 ms and fits, and they widen
         * to Long when combined with the millis below.
         */
        private val ONE_MINUTE_MS = 1000 * 60
        private val ONE_HOUR_MS = ONE_MINUTE_MS * 60
        private val TWELVE_HOURS_MS = ONE_HOUR_MS * 12
        private val ONE_DAY_MS = TWELVE_HOURS_MS * 2
        private val TWO_DAYS_MS = ONE_DAY_MS * 2

        val COMPANY_ID_KEY = "CompanyId"

        private fun noCompanyIdFailure(): Result {
            EcLog.wtf("No company ID?!")
            return Result.FAILURE
        }

        private fun companyComponentFailure(): Result {
            EcLog.error("Failed to get the company component for token refresh.")
            return Result.FAILURE
        }

        /**
         * Nothing is scheduled when the token has no expiry or has already expired.
         */
        fun scheduleRefresh(companyId: String, response: LILoginResponse) {
            buildRequest(companyId, response)?.schedule()
        }

        /**
         * @return the job request, or null if no need to schedule (already expired)
         */
        fun buildRequest(
            companyId: String,
            response: LILoginResponse
        ): JobRequest? =
            calculateWindow(
                response = response
            )?.let { window ->
                JobRequest.Builder(ErpTokenRefreshJobCreator.tag + companyId)
                    .setExecutionWindow(window.first, window.second)
                    .setRequirementsEnforced(false)
                    .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                    .setRequiresStorageNotLow(false)
                    .setRequiresDeviceIdle(true)
                    .setRequiresCharging(false)
                    .setUpdateCurrent(true)
                    .setExtras(
                        PersistableBundleCompat().also {
                            // onRunJob reads this id back. The tag also carries the id, so with
                            // update-current each company keeps its own pending refresh.
                            it.putString(COMPANY_ID_KEY, companyId)
                        }
                    )
                    .build()
            }

        /**
         * Both bounds are offsets from now. Expiry in 3 days gives a start of 3d - 1d = 2 days and
         * an end of 3d - 1h = 71 hours. Expiry in 30 minutes gives a start of 29 minutes, and
         * since 30 is not more than 29 + 1, the end equals the start.
         */
        private fun calculateWindow(response: LILoginResponse): Pair<Long, Long>? =
            response.expire?.let { expiryDate ->
                val expiryTimeMillis = expiryDate.time
                val startTimeMillis = Date().time
                // An expiry at or before now returns null, so no job is built.
                if (expiryTimeMillis > startTimeMillis) {
                    val startDate = when {
                        expiryTimeMillis > startTimeMillis + TWO_DAYS_MS ->
                            expiryTimeMillis - startTimeMillis - ONE_DAY_MS
                        expiryTimeMillis > startTimeMillis + ONE_DAY_MS ->
                            expiryTimeMillis - startTimeMillis - TWELVE_HOURS_MS
                        expiryTimeMillis > startTimeMillis + TWELVE_HOURS_MS ->
                            expiryTimeMillis - startTimeMillis - ONE_HOUR_MS
                        expiryTimeMillis > startTimeMillis + ONE_HOUR_MS ->
                            expiryTimeMillis - startTimeMillis - 10 * ONE_MINUTE_MS
                        // At 10 minutes or less the start is 0, so the job may run at once; 5
                        // minutes left gives an end of 4 minutes.
                        expiryTimeMillis > startTimeMillis + 10 * ONE_MINUTE_MS ->
                            expiryTimeMillis - startTimeMillis - ONE_MINUTE_MS
                        else -> 0L
                    }
                    // The window end is relative to now, like the start
                    val endDate = when {
                        expiryTimeMillis > startTimeMillis + startDate + ONE_HOUR_MS ->
                            expiryTimeMillis - startTimeMillis - ONE_HOUR_MS
                        expiryTimeMillis > startTimeMillis + startDate + ONE_MINUTE_MS ->
                            expiryTimeMillis - startTimeMillis - ONE_MINUTE_MS
                        else -> startDate
                    }
                    startDate to endDate
                } else {
                    null
                }
            }
    }
}
