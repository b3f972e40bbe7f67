/*
 * Provides a DemoRepository by calling LoginServiceProvider.getDemoService with an SdkComponent2,
 * not with an LIApiComponent like most factories here.
 */
package com.selvelix.app.login.app;

import com.selvelix.login.lib.SdkComponent2;
import com.selvelix.login.lib.api.demo.DemoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DemoApiFactory implements Factory<DemoRepository> {
  private final LoginServiceProvider module;

  private final Provider<SdkComponent2> clientProvider;

  public DemoApiFactory(LoginServiceProvider module,
      Provider<SdkComponent2> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public DemoRepository get() {
    // The SdkComponent2 is resolved afresh on every call.
    return provideDemoApi(module, clientProvider.get());
  }

  public static DemoApiFactory create(LoginServiceProvider module,
      Provider<SdkComponent2> clientProvider) {
    return new DemoApiFactory(module, clientProvider);
  }

  public static DemoRepository provideDemoApi(LoginServiceProvider module,
      SdkComponent2 client) {
    // A null result from the module throws a NullPointerException through checkNotNullFromProvides
    // instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(module.getDemoService(client));
  }
}
