/*
 * Declares an injector for PLLoginFragment; its nested Builder creates one from a given fragment
 * instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.paperless.login.PLLoginFragment;

import dagger.android.AndroidInjector;

public interface PLLoginFragmentSubcomponent extends AndroidInjector<PLLoginFragment> {

    interface Builder extends AndroidInjector.Factory<PLLoginFragment> {
    }
}
