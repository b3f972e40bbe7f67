/*
 * Stores a supplied MainViewModel in the dataBinder field of a MainActivity.
 */
package com.selvelix.app.login.main;

public final class MainActivityInjector {
  public static void injectNavigator(MainActivity instance, MainViewModel navigator) {
    instance.dataBinder = navigator;
  }
}
