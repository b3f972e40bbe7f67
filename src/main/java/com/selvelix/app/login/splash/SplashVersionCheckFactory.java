/*
 * Turns a SplashInitWork into an Observable<LIVersionCheckResponse> through
 * SplashModule.createInitWorkObservable. Every get() obtains a SplashInitWork from its provider
 * and builds a new observable from it; whether that SplashInitWork is itself new depends on how
 * the provider is bound.
 */
package com.selvelix.app.login.splash;

import com.selvelix.login.lib.api.dto.LIVersionCheckResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class SplashVersionCheckFactory implements Factory<Observable<LIVersionCheckResponse>> {
  private final SplashModule module;

  private final Provider<SplashInitWork> viewModelProvider;

  public SplashVersionCheckFactory(SplashModule module,
      Provider<SplashInitWork> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static SplashVersionCheckFactory create(SplashModule module,
      Provider<SplashInitWork> viewModelProvider) {
    return new SplashVersionCheckFactory(module, viewModelProvider);
  }

  public static Observable<LIVersionCheckResponse> provideVersionCheck(SplashModule instance,
      SplashInitWork viewModel) {
    // The module's result is null-checked, so a missing observable fails when it is provided
    // rather than later.
    return Preconditions.checkNotNullFromProvides(instance.createInitWorkObservable(viewModel));
  }

  @Override
  public Observable<LIVersionCheckResponse> get() {
    return provideVersionCheck(module, viewModelProvider.get());
  }
}
