/*
 * Supplies a MediaService from a Context, a MediaServiceInternal and a cookie source. get()
 * resolves the context and the service on each call but passes the HttpCookie provider through
 * unresolved, so the MediaService holds the source rather than one cookie value.
 */
package com.selvelix.login.lib.api.mediaserver;

import android.content.Context;

import dagger.internal.Factory;

import java.net.HttpCookie;

public final class MediaServerFactory implements Factory<MediaService> {
  private final javax.inject.Provider<Context> context;

  private final javax.inject.Provider<HttpCookie> cookie;

  private final javax.inject.Provider<MediaServiceInternal> service;

  public MediaServerFactory(javax.inject.Provider<Context> context,
      javax.inject.Provider<HttpCookie> cookie, javax.inject.Provider<MediaServiceInternal> service) {
    this.context = context;
    this.cookie = cookie;
    this.service = service;
  }

  public static MediaServerFactory create(javax.inject.Provider<Context> context,
      javax.inject.Provider<HttpCookie> cookie, javax.inject.Provider<MediaServiceInternal> service) {
    return new MediaServerFactory(context, cookie, service);
  }

  /**
   * The cookie parameter is a Provider, not an HttpCookie, so direct callers must pass a source
   * and not a cookie.
   */
  public static MediaService provide(Context context, javax.inject.Provider<HttpCookie> cookie,
      MediaServiceInternal service) {
    return new MediaService(context, cookie, service);
  }

  @Override
  public MediaService get() {
    return provide(context.get(), cookie, service.get());
  }
}
