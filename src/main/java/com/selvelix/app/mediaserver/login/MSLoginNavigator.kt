package com.selvelix.app.mediaserver.login

import com.selvelix.app.ViewIds
import javax.inject.Inject

class MSLoginNavigator @Inject constructor(activity: MSLoginActivity) : com.belritec.support.navigation.BaseNavigator(activity) {

    fun invalidateMenu() {
        // Makes the activity call onPrepareOptionsMenu again, which re-reads isLoginIdle().
        b()?.invalidateOptionsMenu()
    }

    fun showInputFragment() {
        // Each call places a new MSLoginFragment in layout_input_area. Any null link in the chain
        // skips it without error.
        b()?.let { baseActivity ->
            baseActivity.p()?.let { fragmentManager ->
                fragmentManager.m()?.let { fragmentTransaction ->
                    fragmentTransaction.p(
                        ViewIds.layout_input_area,
                        MSLoginFragment()
                    )?.h()
                }
            }
        }
    }

}
