/*
 * Passes the lot and wasted dialog requests to LotInfoNavigator. @Synchronized stops two calls on
 * one instance from running at once.
 */
package com.selvelix.app.login.main.mes.control.lot2

import com.selvelix.app.SelveLixApplication
import com.belritec.support.ui.BaseViewModel

class LotInfoViewModel(
    application: SelveLixApplication,
    private val navigator: LotInfoNavigator
): BaseViewModel(application) {
    @Synchronized
    fun openLotDialog() {
        navigator.showLotDialog()
    }
    @Synchronized
    fun openWastedDialog() {
        navigator.showWastedDialog()
    }
}
