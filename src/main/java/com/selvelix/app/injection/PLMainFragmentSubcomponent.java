/*
 * Declares an injector for PLLogoutDialogFragment; the nested Builder creates one from a given
 * dialog fragment instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.paperless.main.dialog.PLLogoutDialogFragment;

import dagger.android.AndroidInjector;

public interface PLMainFragmentSubcomponent extends AndroidInjector<PLLogoutDialogFragment> {

    interface Builder extends AndroidInjector.Factory<PLLogoutDialogFragment> {
    }
}
