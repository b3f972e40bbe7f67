/*
 * Navigator for the first login activity. It replaces whatever is in the input area with a new
 * login fragment, and the null-safe calls make it do nothing when there is no activity.
 */
package com.selvelix.app.login.paperless.login

import com.selvelix.app.ViewIds
import com.belritec.support.navigation.BaseNavigator

class PLLoginNavigator(activity: PLLoginActivity): BaseNavigator(activity) {
    fun showLoginFragment() {
        activity?.supportFragmentManager?.beginTransaction()
                ?.replace(ViewIds.layout_input_area, PLLoginFragment())
                ?.commit()
    }
}
