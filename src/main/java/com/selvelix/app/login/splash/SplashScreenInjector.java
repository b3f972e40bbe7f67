/*
 * Assigns the lazily created SplashViewModel holder to a SplashScreenActivity's lazyViewModule
 * field.
 */
package com.selvelix.app.login.splash;

import dagger.Lazy;

public final class SplashScreenInjector {
  public static void injectPresenter(SplashScreenActivity instance,Lazy<SplashViewModel> lazyViewModule){
    instance.lazyViewModule = lazyViewModule;
  }
}
