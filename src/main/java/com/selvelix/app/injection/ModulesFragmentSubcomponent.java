/*
 * Declares an injector for ModulesFragment; its nested Builder creates one from a given fragment
 * instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.main.ModulesFragment;

import dagger.android.AndroidInjector;

public interface ModulesFragmentSubcomponent extends AndroidInjector<ModulesFragment> {

    interface Builder extends AndroidInjector.Factory<ModulesFragment> {
    }
}
