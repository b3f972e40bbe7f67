package com.selvelix.login.lib.api;

import android.content.Context;

import com.selvelix.login.lib.api.demo.DemoServiceInternal;
import com.selvelix.login.lib.network.RetrofitProvider;

import d.b.d_2;
import d.b.i_2;

import g.a.a;

/**
 * Provider for DemoServiceInternal. It asks both providers on every get() and passes the results
 * to the static provideDemoService().
 */
public final class DemoServiceFactory2 implements d_2<DemoServiceInternal> {
  private final DemoServiceFactory demoServiceFactory;

  private final a<Context> contextProvider;

  private final a<RetrofitProvider> retrofitProvider;

  public DemoServiceFactory2(DemoServiceFactory demoServiceFactory,
      a<Context> contextProvider, a<RetrofitProvider> retrofitProvider) {
    this.demoServiceFactory = demoServiceFactory;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static DemoServiceFactory2 create(DemoServiceFactory demoServiceFactory,
      a<Context> contextProvider, a<RetrofitProvider> retrofitProvider) {
    return new DemoServiceFactory2(demoServiceFactory, contextProvider, retrofitProvider);
  }

  /**
   * Static form for callers that already hold a Context and RetrofitProvider; creation is
   * delegated to DemoServiceFactory.createDemoService().
   */
  public static DemoServiceInternal provideDemoService(DemoServiceFactory instance,
      Context context, RetrofitProvider retrofit) {
    return i_2.f(instance.createDemoService(context, retrofit));
  }

  @Override
  public DemoServiceInternal get() {
    return provideDemoService(demoServiceFactory, contextProvider.get(), retrofitProvider.get());
  }
}
