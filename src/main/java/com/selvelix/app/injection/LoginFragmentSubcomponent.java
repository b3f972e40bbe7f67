/*
 * Declares an injector for LoginFragment; the nested Builder creates one from a given fragment.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.login.LoginFragment;

import dagger.android.AndroidInjector;

public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {

    interface Builder extends AndroidInjector.Factory<LoginFragment> {
    }
}
