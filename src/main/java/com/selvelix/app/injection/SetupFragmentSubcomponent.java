/*
 * Declares an injector for SetupFragment; the nested Builder creates one from a given fragment.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.setup.SetupFragment;

import dagger.android.AndroidInjector;

public interface SetupFragmentSubcomponent extends AndroidInjector<SetupFragment> {

    interface Builder extends AndroidInjector.Factory<SetupFragment> {
    }
}
