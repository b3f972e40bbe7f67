/*
 * Declares an injector for BleDeviceFragment; its nested Builder creates one from a given fragment
 * instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.login.setup.ble.BleDeviceFragment;

import dagger.android.AndroidInjector;

public interface BleDeviceFragmentSubcomponent extends AndroidInjector<BleDeviceFragment> {

    interface Builder extends AndroidInjector.Factory<BleDeviceFragment> {
    }
}
