/*
 * Declares an injector for MesFragment; the nested Builder creates one from a given fragment.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.main.mes.MesFragment;

import dagger.android.AndroidInjector;

public interface MesFragmentSubcomponent extends AndroidInjector<MesFragment> {

    interface Builder extends AndroidInjector.Factory<MesFragment> {
    }
}
