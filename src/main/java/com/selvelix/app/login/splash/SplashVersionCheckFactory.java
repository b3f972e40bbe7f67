package com.selvelix.app.login.splash;

import com.selvelix.login.lib.api.dto.LIVersionCheckResponse;

import d.b.Factory;
import d.b.Preconditions;

import f.a.c_2;

import g.a.Provider;

/**
 * Supplies the version-check stream by passing a SplashInitWork from viewModelProvider to
 * SplashModule.createInitWorkObservable.
 */
public final class SplashVersionCheckFactory implements Factory<c_2<LIVersionCheckResponse>> {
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

  public static c_2<LIVersionCheckResponse> provideVersionCheck(SplashModule instance,
      SplashInitWork viewModel) {
    return Preconditions.f(instance.createInitWorkObservable(viewModel));
  }

  @Override
  public c_2<LIVersionCheckResponse> get() {
    // The provider is asked for a SplashInitWork on every call, so each stream is built around
    // whatever instance that provider returns at that moment.
    return provideVersionCheck(module, viewModelProvider.get());
  }
}
