/*
 * Wraps the login activity for two UI actions: rebuilding its options menu and placing a new
 * MWLoginFragment in the input area. Both do nothing when no activity is held.
 */
package com.selvelix.app.maxim.weight.login

import com.selvelix.app.ViewIds
import com.belritec.support.navigation.BaseNavigator

class MWLoginNavigator(
        activity: MWLoginActivity
) : BaseNavigator(activity) {
    fun refreshOptionsMenu() {
        activity?.invalidateOptionsMenu()
    }

    fun showInputArea() {
        activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(ViewIds.layout_input_area, MWLoginFragment())
                ?.commit()
    }
}
