/*
 * Sets the WastedLotViewModel into the WastedDialogFragment's dataBinder field, overwriting any
 * earlier value.
 */
package com.selvelix.app.login.main.mes.control.lot;

public final class ModulePresenterInjector {
  public static void injectPresenter(
          WastedDialogFragment fragment, WastedLotViewModel presenter) {
    fragment.dataBinder = presenter;
  }
}
