package com.selvelix.login.lib.api.demo;

import d.b.d_2;

/**
 * Each get() reads the service again and wraps it in a separate DemoRepository.
 */
public final class DemoServiceFactory implements d_2<DemoRepository> {
  private final g.a.a<DemoServiceInternal> service;

  public DemoServiceFactory(g.a.a<DemoServiceInternal> service) {
    this.service = service;
  }

  public static DemoServiceFactory create(g.a.a<DemoServiceInternal> service) {
    return new DemoServiceFactory(service);
  }

  public static DemoRepository provide(DemoServiceInternal service) {
    return new DemoRepository(service);
  }

  @Override
  public DemoRepository get() {
    return provide(service.get());
  }
}
