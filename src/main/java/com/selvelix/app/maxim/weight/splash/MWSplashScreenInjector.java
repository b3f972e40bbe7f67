/*
 * Assigns an MWSplashController to MWSplashScreenActivity's dataBinder field, replacing any
 * earlier value.
 */
package com.selvelix.app.maxim.weight.splash;

public final class MWSplashScreenInjector {
  public static void injectPresenter(MWSplashScreenActivity instance, MWSplashController dataBinder) {
    instance.dataBinder = dataBinder;
  }
}
