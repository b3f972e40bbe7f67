/*
 * Supplies a DemoRepository around one DemoServiceInternal. get() resolves the provider and
 * forwards to provide(), so each call yields a new repository.
 */
package com.selvelix.login.lib.api.demo;

import dagger.internal.Factory;

public final class DemoServiceFactory implements Factory<DemoRepository> {
  private final javax.inject.Provider<DemoServiceInternal> service;

  public DemoServiceFactory(javax.inject.Provider<DemoServiceInternal> service) {
    this.service = service;
  }

  public static DemoServiceFactory create(javax.inject.Provider<DemoServiceInternal> service) {
    return new DemoServiceFactory(service);
  }

  /**
   * Can be called directly with an already resolved service, bypassing the provider.
   */
  public static DemoRepository provide(DemoServiceInternal service) {
    return new DemoRepository(service);
  }

  @Override
  public DemoRepository get() {
    return provide(service.get());
  }
}
