/*
 * Navigation helper for the login activity. invalidateMenu makes the options menu be prepared
 * again, so the change-server item follows the login state. showInputFragment fills the input area
 * with a form.
 */
package com.selvelix.app.mediaserver.login

import com.selvelix.app.ViewIds
import com.belritec.support.navigation.BaseNavigator
import javax.inject.Inject

class MSLoginNavigator @Inject constructor(activity: MSLoginActivity) : BaseNavigator(activity) {

    fun invalidateMenu() {
        activity?.invalidateOptionsMenu()
    }

    fun showInputFragment() {
        // Each call commits a new MSLoginFragment that replaces whatever is already in
        // layout_input_area; a null activity does nothing.
        activity?.let { baseActivity ->
            baseActivity.supportFragmentManager?.let { fragmentManager ->
                fragmentManager.beginTransaction()?.let { fragmentTransaction ->
                    fragmentTransaction.replace(
                        ViewIds.layout_input_area,
                        MSLoginFragment()
                    )?.commit()
                }
            }
        }
    }

}
