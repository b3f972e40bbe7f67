/*
 * Declares an injector for LotInfoFragment in the lot2 package; its nested Builder creates one per
 * fragment.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.main.mes.control.lot2.LotInfoFragment;

import dagger.android.AndroidInjector;

public interface LotInfoFragmentSubcomponent extends AndroidInjector<LotInfoFragment> {
    interface Builder extends AndroidInjector.Factory<LotInfoFragment> {
    }
}
