/*
 * Declares an injector for NewLotFragment; its nested Builder creates one from a given fragment
 * instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.main.mes.control.lot2.NewLotFragment;

import dagger.android.AndroidInjector;

public interface NewLotFragmentSubcomponent extends AndroidInjector<NewLotFragment> {

    interface Builder extends AndroidInjector.Factory<NewLotFragment> {
    }
}
