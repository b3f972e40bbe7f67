/*
 * Declares an injector for the LogoutDialogFragment of maxim.weight.main.logout; the nested
 * Builder creates one per fragment.
 */
package com.selvelix.app.injection;

import com.selvelix.app.maxim.weight.main.logout.LogoutDialogFragment;

import dagger.android.AndroidInjector;

public interface MWWeightMainFragmentSubcomponent extends AndroidInjector<LogoutDialogFragment> {

    interface Builder extends AndroidInjector.Factory<LogoutDialogFragment> {}

}
