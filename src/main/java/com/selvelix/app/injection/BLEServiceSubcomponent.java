/*
 * Declares an injector for BLEService; its nested Builder creates one from a given service
 * instance.
 */
package com.selvelix.app.injection;

import com.selvelix.app.ble.BLEService;

import dagger.android.AndroidInjector;

public interface BLEServiceSubcomponent extends AndroidInjector<BLEService> {

    interface Builder extends AndroidInjector.Factory<BLEService> {
    }

}
