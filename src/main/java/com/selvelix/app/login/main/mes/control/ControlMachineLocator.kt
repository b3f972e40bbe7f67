/*
 * Gets the shared view model from a fragment's host activity, returning null when there is no
 * activity or it is not a provider.
 */
package com.selvelix.app.login.main.mes.control

import com.belritec.support.ui.BaseFragment

class ControlMachineLocator {
    fun findDataBinder(fragment: BaseFragment): ControlMachineViewModel? {
        return (fragment.activity as? ControlDataBinderProvider)?.dataBinder
    }
}
