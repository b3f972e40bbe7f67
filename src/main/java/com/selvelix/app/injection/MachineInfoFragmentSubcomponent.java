/*
 * Declares an injector for MachineInfoFragment of the control.injection package; its nested
 * Builder creates one per fragment.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.main.mes.control.injection.MachineInfoFragment;

import dagger.android.AndroidInjector;

public interface MachineInfoFragmentSubcomponent extends AndroidInjector<MachineInfoFragment> {

    interface Builder extends AndroidInjector.Factory<MachineInfoFragment> {
    }
}
