/*
 * Hands a MachineInfoFragment a dagger Lazy, so its ControlMachineViewModel is built on first
 * get() and then reused.
 */
package com.selvelix.app.login.main.mes.control.injection;

import com.selvelix.app.login.main.mes.control.ControlMachineViewModel;

import dagger.Lazy;

public final class ControlInjector {

    public static void setControlProvider(MachineInfoFragment fragment, Lazy<ControlMachineViewModel> provider) {
        fragment.controlMachineDataBinder = provider;
    }
}
