/*
 * Declares an injector for the LogoutDialogFragment of login.main.injection; the nested Builder
 * creates one per fragment.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.main.injection.LogoutDialogFragment;

import dagger.android.AndroidInjector;

public interface LogoutDialogFragmentSubcomponent extends AndroidInjector<LogoutDialogFragment> {

    interface Builder extends AndroidInjector.Factory<LogoutDialogFragment> {
    }
}
