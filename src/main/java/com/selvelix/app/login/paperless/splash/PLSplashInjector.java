/*
 * Stores a Lazy PLSplashViewModel in lazyViewModule, so the view model is built on the activity's
 * first get() rather than at injection.
 */
package com.selvelix.app.login.paperless.splash;

import dagger.Lazy;

/**
 * Member injector for {@link PLSplashScreenActivity}
 */
public final class PLSplashInjector {
  public static void setPresenter(PLSplashScreenActivity instance,
      Lazy<PLSplashViewModel> presenter) {
    instance.lazyViewModule = presenter;
  }
}
