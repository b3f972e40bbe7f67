/*
 * Sets the appPreferences field of a BLEService instance; this has to run before the service reads
 * that field.
 */
package com.selvelix.app.ble;

import com.selvelix.app.login.app.AppPreferences;

public final class BleServiceMembersInjector {
  public static void injectService(BLEService instance,
      AppPreferences mAppPreferences) {
    instance.appPreferences = mAppPreferences;
  }
}
