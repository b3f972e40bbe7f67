package com.selvelix.app.login.main.mes.control.lot2

import com.selvelix.app.login.main.mes.control.lot.LotProducedDialog
import com.selvelix.app.login.main.mes.control.lot.WastedDialogFragment
import com.belritec.support.navigation.BaseNavigator
import com.belritec.support.ui.BaseFragment

class LotInfoNavigator(fragment: BaseFragment):
    BaseNavigator(fragment) {
    /**
     * Each call creates a new dialog. Nothing is shown when fragment() or its
     * parentFragmentManager is null.
     */
    fun showLotDialog() {
        val dialog = LotProducedDialog()
        fragment()?.parentFragmentManager?.let { dialog.show(it, null) }
    }
    fun showWastedDialog() {
        val dialog = WastedDialogFragment()
        fragment()?.parentFragmentManager?.let { dialog.show(it, null) }
    }
}
