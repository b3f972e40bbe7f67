/*
 * Sets a ControlMachineViewModel into the activity's dataBinder field, replacing whatever it held.
 */
package com.selvelix.app.login.main.mes.control;

public final class ControlMachineInjector {
  public static void injectPresenter(
      ControlMachineActivity activity,ControlMachineViewModel presenter) {
    activity.dataBinder = presenter;
  }
}
