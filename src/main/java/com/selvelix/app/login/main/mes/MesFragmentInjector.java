/*
 * Stores a supplied MesListViewModel in the dataBinder field of a MesFragment.
 */
package com.selvelix.app.login.main.mes;

public final class MesFragmentInjector {
  public static void injectViewModel(MesFragment instance, MesListViewModel dataBinder) {
    instance.dataBinder = dataBinder;
  }
}
