package com.selvelix.login.lib

/**
 * Callback interface when performing clean log out operations via [LoginSdk.logout].
 * @see com.selvelix.login.lib.LoginSdk
 */
interface LogoutCallback {
    /**
     * Called when cleaning operations were finished after logout.
     */
    fun onFinished()
}
