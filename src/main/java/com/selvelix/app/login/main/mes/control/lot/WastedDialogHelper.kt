package com.selvelix.app.login.main.mes.control.lot

import com.selvelix.app.login.main.mes.control.ControlDataBinderProvider
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel
import com.belritec.support.ui.DialogHost

class WastedDialogHelper {
    fun findController(fragment: WastedDialogFragment): ControlMachineViewModel? {
        // Returns null when activity does not implement ControlDataBinderProvider.
        val provider = fragment.activity as? ControlDataBinderProvider // -> ?.getDataBinder() is to get DataBinder
        return provider?.dataBinder
    }

    /**
     * The fragment itself serves as the DialogHost.
     */
    fun asMessenger(fragment: WastedDialogFragment): DialogHost {
        return fragment
    }
}
