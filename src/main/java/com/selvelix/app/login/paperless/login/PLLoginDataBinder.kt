/*
 * View model bound to the first login activity's layout. When created, it shows the login
 * fragment. Choosing the change-server menu item opens the server setup page. When destroyed, it
 * logs out of the login SDK, passing the stored China-phone flag.
 */
package com.selvelix.app.login.paperless.login

import android.os.Bundle
import android.view.MenuItem
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.ViewIds
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.navigation.QrScanNavigator
import com.selvelix.login.lib.LoginSdk
import com.belritec.support.ui.BaseViewModel
import javax.inject.Inject

class PLLoginDataBinder @Inject constructor(
        application: SelveLixApplication,
        private val navigator: QrScanNavigator,
        private val fragmentNavigator: PLLoginNavigator,
        private val appPreferences: AppPreferences
) : BaseViewModel(application) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentNavigator.showLoginFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ViewIds.action_change_server -> {
                navigator.openSetupPage()
                // Returning true marks the change-server item as handled, so the base class does
                // not process it as well.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This logout runs after the base teardown every time the binder is destroyed, whether or
        // not a login finished.
        LoginSdk.logout(appPreferences.isChinaPhone, null, false)
    }
}
