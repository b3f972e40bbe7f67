/*
 * Supplies a MesService from a MesServiceInternal, resolved on each get(), and an HttpCookie
 * provider that stays unresolved. Each call builds a new MesService.
 */
package com.selvelix.login.lib.api.mes;

import dagger.internal.Factory;

import java.net.HttpCookie;

public final class MesServiceFactory implements Factory<MesService> {
  private final javax.inject.Provider<MesServiceInternal> service;

  private final javax.inject.Provider<HttpCookie> cookie;

  public MesServiceFactory(javax.inject.Provider<MesServiceInternal> service,
      javax.inject.Provider<HttpCookie> cookie) {
    this.service = service;
    this.cookie = cookie;
  }

  public static MesServiceFactory create(javax.inject.Provider<MesServiceInternal> service,
      javax.inject.Provider<HttpCookie> cookie) {
    return new MesServiceFactory(service, cookie);
  }

  /**
   * Here the service comes first and the cookie source second, the reverse of the media and weight
   * station factories.
   */
  public static MesService provide(MesServiceInternal service, javax.inject.Provider<HttpCookie> cookie) {
    return new MesService(service, cookie);
  }

  @Override
  public MesService get() {
    return provide(service.get(), cookie);
  }
}
