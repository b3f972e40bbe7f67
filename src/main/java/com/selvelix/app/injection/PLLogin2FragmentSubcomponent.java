/*
 * Declares an injector for PLLoginFragment2; its nested Builder creates one from a given fragment
 * instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.paperless.login2.PLLoginFragment2;

import dagger.android.AndroidInjector;

public interface PLLogin2FragmentSubcomponent extends AndroidInjector<PLLoginFragment2> {

    interface Builder extends AndroidInjector.Factory<PLLoginFragment2> {
    }
}
