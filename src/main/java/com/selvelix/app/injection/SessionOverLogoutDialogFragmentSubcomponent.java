/*
 * Declares an injector for the SessionOverLogoutDialogFragment of login.main.injection; the nested
 * Builder creates one from a given fragment instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.main.injection.SessionOverLogoutDialogFragment;

import dagger.android.AndroidInjector;

public interface SessionOverLogoutDialogFragmentSubcomponent extends AndroidInjector<SessionOverLogoutDialogFragment> {

    interface Builder extends AndroidInjector.Factory<SessionOverLogoutDialogFragment> {
    }
}
