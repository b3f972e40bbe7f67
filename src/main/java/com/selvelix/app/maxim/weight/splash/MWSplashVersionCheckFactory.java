/*
 * Supplies an RxJava Observable of LIVersionCheckResponse by handing the SplashInitWork from its
 * Provider to SplashProviders.createVersionCheckObservable. Each get() fetches SplashInitWork and
 * asks the module for an Observable again. The factory keeps no Observable of its own.
 */
package com.selvelix.app.maxim.weight.splash;

import com.selvelix.app.login.splash.SplashInitWork;
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MWSplashVersionCheckFactory implements Factory<io.reactivex.Observable<LIVersionCheckResponse>> {
  private final SplashProviders providers;

  /**
   * Resolved only inside get(), not when the factory is constructed.
   */
  private final Provider<SplashInitWork> initWorkProvider;

  public MWSplashVersionCheckFactory(
      SplashProviders providers, Provider<SplashInitWork> initWorkProvider) {
    this.providers = providers;
    this.initWorkProvider = initWorkProvider;
  }

  public static MWSplashVersionCheckFactory create(
      SplashProviders providers, Provider<SplashInitWork> initWorkProvider) {
    return new MWSplashVersionCheckFactory(providers, initWorkProvider);
  }

  public static io.reactivex.Observable<LIVersionCheckResponse> provideVersionCheckObservable(
      SplashProviders instance, SplashInitWork initWork) {
    // A null Observable from the module causes a NullPointerException here, so subscribers always
    // receive a non-null Observable object.
    return Preconditions.checkNotNullFromProvides(instance.createVersionCheckObservable(initWork));
  }

  @Override
  public io.reactivex.Observable<LIVersionCheckResponse> get() {
    return provideVersionCheckObservable(providers, initWorkProvider.get());
  }
}
