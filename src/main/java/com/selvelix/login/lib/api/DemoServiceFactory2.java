/*
 * Produces a DemoServiceInternal by fetching a Context and a RetrofitProvider from their providers
 * on each get and passing them to DemoServiceFactory.createDemoService. A null result from that
 * call throws NullPointerException instead of being returned.
 */
package com.selvelix.login.lib.api;

import android.content.Context;

import com.selvelix.login.lib.api.demo.DemoServiceInternal;
import com.selvelix.login.lib.network.RetrofitProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DemoServiceFactory2 implements Factory<DemoServiceInternal> {
  private final DemoServiceFactory demoServiceFactory;

  private final Provider<Context> contextProvider;

  private final Provider<RetrofitProvider> retrofitProvider;

  public DemoServiceFactory2(DemoServiceFactory demoServiceFactory,
      Provider<Context> contextProvider, Provider<RetrofitProvider> retrofitProvider) {
    this.demoServiceFactory = demoServiceFactory;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static DemoServiceFactory2 create(DemoServiceFactory demoServiceFactory,
      Provider<Context> contextProvider, Provider<RetrofitProvider> retrofitProvider) {
    return new DemoServiceFactory2(demoServiceFactory, contextProvider, retrofitProvider);
  }

  /**
   * Static so it can be called without a factory instance; checkNotNullFromProvides throws
   * NullPointerException when createDemoService returns null.
   */
  public static DemoServiceInternal provideDemoService(DemoServiceFactory instance,
      Context context, RetrofitProvider retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.createDemoService(context, retrofit));
  }

  /**
   * Keeps no result: each call fetches both inputs and calls createDemoService again unless a
   * caching wrapper surrounds this factory.
   */
  @Override
  public DemoServiceInternal get() {
    return provideDemoService(demoServiceFactory, contextProvider.get(), retrofitProvider.get());
  }
}
