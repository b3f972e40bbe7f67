/*
 * Supplies the version-check Observable of LIVersionCheckResponse by letting PLSplashModule build
 * it from a SplashInitWork resolved on each get(). Every call asks the module again, so whether
 * callers share one Observable or get new ones depends on createVersionCheckObservable and the
 * SplashInitWork provider.
 */
package com.selvelix.app.login.paperless.splash;

import com.selvelix.app.login.splash.SplashInitWork;
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PLSplashVersionCheckFactory implements Factory<io.reactivex.Observable<LIVersionCheckResponse>> {
  private final PLSplashModule module;

  private final Provider<SplashInitWork> work;

  public PLSplashVersionCheckFactory(
      PLSplashModule module,
      Provider<SplashInitWork> work) {
    this.module = module;
    this.work = work;
  }

  public static PLSplashVersionCheckFactory create(
      PLSplashModule module,
      Provider<SplashInitWork> work) {
    return new PLSplashVersionCheckFactory(module, work);
  }

  public static io.reactivex.Observable<LIVersionCheckResponse> provideVersionCheck(PLSplashModule module,
      SplashInitWork work) {
    // A null Observable from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createVersionCheckObservable(work));
  }

  @Override
  public io.reactivex.Observable<LIVersionCheckResponse> get() {
    return provideVersionCheck(module, work.get());
  }
}
