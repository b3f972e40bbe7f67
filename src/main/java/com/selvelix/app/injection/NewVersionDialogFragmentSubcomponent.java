/*
 * Declares an injector for NewVersionDialogFragment; its nested Builder creates one from a given
 * fragment instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.update.NewVersionDialogFragment;

import dagger.android.AndroidInjector;

public interface NewVersionDialogFragmentSubcomponent extends AndroidInjector<NewVersionDialogFragment> {

    interface Builder extends AndroidInjector.Factory<NewVersionDialogFragment> {
    }
}
