/*
 * Drives the login screen's fragment swaps and options-menu refresh through the activity held by
 * BaseNavigator, and each call does nothing once that activity is null. showResetPasswordFragment
 * replaces the input area with a new reset form and adds it to the back stack, using the
 * fragment's own transitions, so back returns to the previous form. showLoginFragment replaces the
 * area with no back stack entry.
 */
package com.selvelix.app.login.login

import com.selvelix.app.R
import com.belritec.support.navigation.BaseNavigator

class LoginNavigator (activity: LoginActivity): BaseNavigator(activity) {

    fun refreshOptionsMenu() {
        activity?.invalidateOptionsMenu()
    }

    fun showResetPasswordFragment() {
        val resetPasswordFragment = ResetPasswordFragment()
        activity?.supportFragmentManager?.beginTransaction()
                ?.setCustomAnimations(
                        resetPasswordFragment.enterAnim,
                        resetPasswordFragment.exitAnim,
                        resetPasswordFragment.popEnterAnim,
                        resetPasswordFragment.popExitAnim
                )
                ?.replace(R.id.layout_input_area, resetPasswordFragment)
                ?.addToBackStack(RESET_PASSWORD_TAG)?.commit()
    }

    /**
     * Shows the same reset-password form as showResetPasswordFragment.
     */
    fun openSignUp() = showResetPasswordFragment()

    fun showLoginFragment() {
        activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.layout_input_area, LoginFragment())?.commit()
    }

    companion object {
        private val RESET_PASSWORD_TAG = "ResetPassword"
    }
}
