/*
 * Declares an injector for VersionCheckDialog; its nested Builder creates one from a given dialog
 * instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.update.VersionCheckDialog;

import dagger.android.AndroidInjector;

public interface VersionCheckDialogSubcomponent extends AndroidInjector<VersionCheckDialog> {

    interface Builder extends AndroidInjector.Factory<VersionCheckDialog> {
    }
}
