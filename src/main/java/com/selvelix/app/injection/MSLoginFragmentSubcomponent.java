/*
 * Declares an injector for MSLoginFragment; its nested Builder creates one from a given fragment
 * instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.mediaserver.login.MSLoginFragment;

import dagger.android.AndroidInjector;

public interface MSLoginFragmentSubcomponent extends AndroidInjector<MSLoginFragment> {

    interface Builder extends AndroidInjector.Factory<MSLoginFragment> {
    }
}
