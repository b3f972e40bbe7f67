/*
 * Handles a 401 response by showing the navigator's logout confirmation, whose callback opens the
 * login page; any exception thrown there is ignored.
 */
package com.selvelix.app.login.callback

import com.selvelix.app.navigation.Navigator
import com.belritec.support.callbacks.HostCallbacks
import retrofit2.Response

abstract class NavigatingCallback<T>(messenger: HostCallbacks, private val navigator: Navigator)
    : ResponseCallback<T>(messenger) {

    final override fun handleUnauthorized(response: Response<T>) {
        try {
            navigator.showLogoutConfirmDialog {
                navigator.openLoginPage()
            }
        } catch (e: Exception) {
        }
    }


}
