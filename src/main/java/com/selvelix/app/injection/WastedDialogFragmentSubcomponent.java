/*
 * Declares an injector for WastedDialogFragment; its nested Builder creates one from a given
 * fragment instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.main.mes.control.lot.WastedDialogFragment;

import dagger.android.AndroidInjector;

public interface WastedDialogFragmentSubcomponent extends AndroidInjector<WastedDialogFragment> {
    interface Builder extends AndroidInjector.Factory<WastedDialogFragment> {
    }
}
