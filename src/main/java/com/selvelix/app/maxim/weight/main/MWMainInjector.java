/*
 * Assigns a MainViewModel to MWMainActivity's dataBinder field, overwriting any value already set.
 */
package com.selvelix.app.maxim.weight.main;

public final class MWMainInjector {
  public static void injectPresenter(MWMainActivity instance, MainViewModel dataBinder) {
    instance.dataBinder = dataBinder;
  }
}
