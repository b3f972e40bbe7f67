/*
 * Supplies the produced dialog as its own dialog host. It finds the control view model through the
 * dialog's activity, which gives null when that activity is absent or not a provider.
 */
package com.selvelix.app.login.main.mes.control.lot

import com.selvelix.app.login.main.mes.control.ControlDataBinderProvider
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel
import com.belritec.support.ui.DialogHost

class LotProducedModule {

    fun provideMessenger(fragment: LotProducedDialog): DialogHost {
        return fragment;
    }

    fun findDataBinder(fragment: LotProducedDialog): ControlMachineViewModel? {
        return (fragment.activity as? ControlDataBinderProvider)?.dataBinder
    }

}
