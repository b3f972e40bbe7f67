package com.selvelix.login.lib.api.webcontent;

import d.b.d_2;

/**
 * Each get() reads the service once and wraps it in a new WebContentService; no state beyond the
 * source is kept.
 */
public final class WebContentServiceFactory implements d_2<WebContentService> {
  private final g.a.a<WebContentServiceInternal> service;

  public WebContentServiceFactory(g.a.a<WebContentServiceInternal> service) {
    this.service = service;
  }

  public static WebContentServiceFactory create(g.a.a<WebContentServiceInternal> service) {
    return new WebContentServiceFactory(service);
  }

  public static WebContentService provide(WebContentServiceInternal service) {
    return new WebContentService(service);
  }

  @Override
  public WebContentService get() {
    return provide(service.get());
  }
}
