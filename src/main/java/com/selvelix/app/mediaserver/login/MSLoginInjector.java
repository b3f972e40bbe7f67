/*
 * Sets MSLoginActivity's dataBinder and lazyNavigator fields. The navigator is stored as a Lazy,
 * so it is not built until the activity calls get() on it.
 */
package com.selvelix.app.mediaserver.login;

import dagger.Lazy;

public final class MSLoginInjector {
  public static void injectPresenter(MSLoginActivity instance, MSLoginViewModel dataBinder) {
    instance.dataBinder = dataBinder;
  }

  public static void injectDependencies(
      MSLoginActivity instance, Lazy<MSLoginNavigator> lazyNavigator) {
    instance.lazyNavigator = lazyNavigator;
  }
}
