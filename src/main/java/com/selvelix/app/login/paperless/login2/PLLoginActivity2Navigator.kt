/*
 * Navigator for the second login activity. It swaps a new input fragment into the input area and
 * invalidates the options menu so onPrepareOptionsMenu reapplies the change-server visibility.
 * Both calls do nothing without an activity.
 */
package com.selvelix.app.login.paperless.login2

import com.selvelix.app.ViewIds
import com.belritec.support.navigation.BaseNavigator

class PLLoginActivity2Navigator(activity: PLLoginActivity2): BaseNavigator(activity) {
    fun showInputFragment() {
        activity?.supportFragmentManager?.beginTransaction()
                ?.replace(ViewIds.layout_input_area, PLLoginFragment2())
                ?.commit()
    }

    fun refreshOptionsMenu() {
        activity?.invalidateOptionsMenu()
    }
}
