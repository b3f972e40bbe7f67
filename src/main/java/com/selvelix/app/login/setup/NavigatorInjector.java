/*
 * Stores a SetupFragmentDataBinder in SetupFragment's dataBinder field.
 */
package com.selvelix.app.login.setup;

public final class NavigatorInjector {
  public static void setNavigator(SetupFragment instance,
      SetupFragmentDataBinder navigator) {
    instance.dataBinder = navigator;
  }
}
