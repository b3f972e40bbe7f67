/*
 * Fills a LotInfoFragment's two fields. The ControlMachineViewModel is stored as a Lazy, so the
 * fragment obtains it through get rather than at injection. The LotInfoViewModel is stored as its
 * dataBinder.
 */
package com.selvelix.app.login.main.mes.control.lot2;

import com.selvelix.app.login.main.mes.control.ControlMachineViewModel;
import dagger.Lazy;

public final class ControlInjector {
  public static void injectPresenterProvider(
          LotInfoFragment fragment, Lazy<ControlMachineViewModel> lazy) {
    fragment.controlMachineDataBinder = lazy;
  }

  public static void injectSupport(LotInfoFragment fragment, LotInfoViewModel support) {
    fragment.dataBinder = support;
  }
}
