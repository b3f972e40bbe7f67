package com.selvelix.login.lib.api.download;

import android.content.Context;

import d.b.d_2;

/**
 * Each get() reads context and service afresh and wraps them in a new DownloadRepository, so
 * instances are never shared by this factory.
 */
public final class DownloadServiceFactory implements d_2<DownloadRepository> {
  private final g.a.a<Context> context;

  private final g.a.a<LIDownloadServiceInternal> service;

  public DownloadServiceFactory(g.a.a<Context> context,
      g.a.a<LIDownloadServiceInternal> service) {
    this.context = context;
    this.service = service;
  }

  public static DownloadServiceFactory create(g.a.a<Context> context,
      g.a.a<LIDownloadServiceInternal> service) {
    return new DownloadServiceFactory(context, service);
  }

  public static DownloadRepository provide(Context context, LIDownloadServiceInternal service) {
    return new DownloadRepository(context, service);
  }

  @Override
  public DownloadRepository get() {
    return provide(context.get(), service.get());
  }
}
