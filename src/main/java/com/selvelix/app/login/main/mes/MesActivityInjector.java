/*
 * Stores a supplied MesDataBinder in the dataBinder field of a MesActivity.
 */
package com.selvelix.app.login.main.mes;

public final class MesActivityInjector {
  public static void injectNavigator(MesActivity instance, MesDataBinder navigator) {
    instance.dataBinder = navigator;
  }
}
