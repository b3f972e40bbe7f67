package com.selvelix.login.lib.api.mes;

import d.b.d_2;

import java.net.HttpCookie;

public final class MesServiceFactory implements d_2<MesService> {
  private final g.a.a<MesServiceInternal> service;

  private final g.a.a<HttpCookie> cookie;

  public MesServiceFactory(g.a.a<MesServiceInternal> service,
      g.a.a<HttpCookie> cookie) {
    this.service = service;
    this.cookie = cookie;
  }

  public static MesServiceFactory create(g.a.a<MesServiceInternal> service,
      g.a.a<HttpCookie> cookie) {
    return new MesServiceFactory(service, cookie);
  }

  /**
   * Only service is resolved. The cookie source goes through unread, so MesService gets the source
   * rather than a cookie value.
   */
  public static MesService provide(MesServiceInternal service, g.a.a<HttpCookie> cookie) {
    return new MesService(service, cookie);
  }

  @Override
  public MesService get() {
    return provide(service.get(), cookie);
  }
}
