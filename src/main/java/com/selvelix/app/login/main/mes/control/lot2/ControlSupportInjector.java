/*
 * Sets the LotCreateViewModel into the NewLotFragment's dataBinder field, overwriting any earlier
 * value.
 */
package com.selvelix.app.login.main.mes.control.lot2;

public final class ControlSupportInjector {
  public static void injectSupport(
          NewLotFragment fragment, LotCreateViewModel support) {
    fragment.dataBinder = support;
  }
}
