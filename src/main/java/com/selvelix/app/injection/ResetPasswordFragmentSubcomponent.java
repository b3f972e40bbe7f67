/*
 * Declares an injector for ResetPasswordFragment; its nested Builder creates one from a given
 * fragment instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.login.ResetPasswordFragment;

import dagger.android.AndroidInjector;

public interface ResetPasswordFragmentSubcomponent extends AndroidInjector<ResetPasswordFragment> {

    interface Builder extends AndroidInjector.Factory<ResetPasswordFragment> {
    }
}
