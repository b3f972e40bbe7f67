/*
 * Declares an injector for ControlMachineActivity, with a nested Builder that creates one from a
 * given activity.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.main.mes.control.ControlMachineActivity;

import dagger.android.AndroidInjector;

public interface ControlMachineActivitySubcomponent  extends AndroidInjector<ControlMachineActivity> {

    interface Builder extends AndroidInjector.Factory<ControlMachineActivity> {
    }
}
