/*
 * Stores a supplied BleSetupDataBinder into a BleDeviceFragment's dataBinder field.
 */
package com.selvelix.app.login.setup.ble;

public final class SetupInjector {
  public static void injectPresenter(BleDeviceFragment instance, BleSetupDataBinder dataBinder) {
    instance.dataBinder = dataBinder;
  }
}
