package com.selvelix.login.lib.api.mediaserver;

import android.content.Context;

import d.b.d_2;

import java.net.HttpCookie;

/**
 * Produces a new MediaService per get(); context and service are read on every call.
 */
public final class MediaServerFactory implements d_2<MediaService> {
  private final g.a.a<Context> context;

  private final g.a.a<HttpCookie> cookie;

  private final g.a.a<MediaServiceInternal> service;

  public MediaServerFactory(g.a.a<Context> context,
      g.a.a<HttpCookie> cookie, g.a.a<MediaServiceInternal> service) {
    this.context = context;
    this.cookie = cookie;
    this.service = service;
  }

  public static MediaServerFactory create(g.a.a<Context> context,
      g.a.a<HttpCookie> cookie, g.a.a<MediaServiceInternal> service) {
    return new MediaServerFactory(context, cookie, service);
  }

  /**
   * cookie is passed as its source, unread. Only context and service must already be resolved
   * before construction.
   */
  public static MediaService provide(Context context, g.a.a<HttpCookie> cookie,
      MediaServiceInternal service) {
    return new MediaService(context, cookie, service);
  }

  @Override
  public MediaService get() {
    return provide(context.get(), cookie, service.get());
  }
}
