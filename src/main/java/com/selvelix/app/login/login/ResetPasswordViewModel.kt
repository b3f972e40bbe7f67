/*
 * Validates an email and sends a reset-password request, reporting progress and results through
 * FragmentCallbacks. attemptReset checks what triggered it and the email format, clears the error,
 * calls messenger.reload, and then enqueues the request on a LoginRepository taken from the
 * provider. The inner callback hides the dialog in every outcome, shows an overlay on failure or
 * success, and navigates back after success.
 */
package com.selvelix.app.login.login

import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.databinding.ObservableField
import com.selvelix.app.R
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.login.callback.ResponseCallback
import com.selvelix.app.navigation.AppNavigator
import com.selvelix.login.lib.api.base.LoginRepository
import com.selvelix.login.lib.api.dto.LIResetPasswordRequest
import com.selvelix.login.lib.api.dto.LIResetPasswordResponse
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.ui.FragmentCallbacks
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Call
import retrofit2.Response

class ResetPasswordViewModel @Inject constructor(application: SelveLixApplication,
                                                 private val messenger: FragmentCallbacks,
                                                 private val navigator: AppNavigator,
                                                 private val service: Provider<LoginRepository>) : BaseViewModel(application) {

    /**
     * One reusable request object; the email property reads and writes straight through to it, so
     * the bound value is exactly what the next call sends.
     */
    private val request = LIResetPasswordRequest("")
    /**
     * String resource of the current validation error; set to null once the email passes.
     */
    val errorResId = ObservableField<Int?>()

    var email: String
        get() = request.email
        set(value) {
            request.email = value
        }

    /**
     * Synchronized so two triggers can't interleave the check and the enqueue, but the network
     * call is asynchronous, so the lock is released before any response arrives.
     */
    @Synchronized
    fun attemptReset(viewId: Int = R.id.btn_sign_in) {
        // Calls from any view other than btn_sign_in or the IME done action are ignored.
        if (viewId != R.id.btn_sign_in && viewId != EditorInfo.IME_ACTION_DONE) {
            return
        }

        if (!email.matches(EMAIL_REGEX)) {
            errorResId.set(R.string.error_invalid_email)
            return
        }
        errorResId.set(null)
        messenger.reload()

        // When the provider yields null or resetPassword returns null, nothing is enqueued and the
        // dialog is hidden at once.
        service.get()?.resetPassword(request)?.run { enqueue(ResetPasswordCallback()) }
                ?: hideLoading()
    }

    private fun hideLoading() {
        messenger.hideDialog()
    }

    private inner class ResetPasswordCallback : ResponseCallback<LIResetPasswordResponse>(messenger) {

        /**
         * A 401 is handled like any other HTTP error: the dialog is hidden and no overlay is
         * shown.
         */
        override fun handleUnauthorized(response: Response<LIResetPasswordResponse>) {
            handleHttpError(HTTP_UNAUTHORIZED, response)
        }

        override fun handleHttpError(code: Int, response: Response<LIResetPasswordResponse>) {
            messenger.hideDialog()
        }

        override fun handleFailure(call: Call<LIResetPasswordResponse>, t: Throwable) {
            messenger.hideDialog()
            messenger.setOverlay(R.string.error_failed_reset_password, 0)
        }

        override fun handleSuccess(call: Call<LIResetPasswordResponse>, response: Response<LIResetPasswordResponse>) {
            messenger.hideDialog()
            messenger.setOverlay(R.string.msg_success_reset_password, 0)
            navigator.goBack()
        }
    }

    /**
     * Button entry point; the default btn_sign_in id makes the trigger check pass.
     */
    fun onResetClick() {
        attemptReset()
    }

    companion object {
        /**
         * The local part allows letters, digits and common symbols. The domain is either a
         * bracketed, dotted numeric literal or dot-separated labels that end in two or more
         * letters.
         */
        private val EMAIL_REGEX: Regex = Pattern.compile(
                "^[a-zA-Z0-9.!#\$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\" +
                        ".[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2," +
                        "}))$"
        ).toRegex()
    }
}
