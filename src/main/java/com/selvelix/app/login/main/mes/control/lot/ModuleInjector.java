/*
 * Sets the LotProducedViewModel into the LotProducedDialog's dataBinder field, overwriting any
 * earlier value.
 */
package com.selvelix.app.login.main.mes.control.lot;

public final class ModuleInjector {
  public static void injectPresenter(
      LotProducedDialog fragment, LotProducedViewModel viewModel) {
    fragment.dataBinder = viewModel;
  }
}
