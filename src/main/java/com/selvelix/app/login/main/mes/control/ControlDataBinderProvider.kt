/*
 * Lets fragments and dialogs reach the activity's shared ControlMachineViewModel by casting their
 * host activity to this interface.
 */
package com.selvelix.app.login.main.mes.control

interface ControlDataBinderProvider {
    val dataBinder: ControlMachineViewModel
}
