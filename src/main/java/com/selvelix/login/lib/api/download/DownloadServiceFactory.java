/*
 * Supplies a DownloadRepository built from an Android Context and a LIDownloadServiceInternal.
 * get() resolves both providers at call time, context first, then service, and hands them to
 * provide(), which returns a new repository on each call.
 */
package com.selvelix.login.lib.api.download;

import android.content.Context;

import dagger.internal.Factory;

public final class DownloadServiceFactory implements Factory<DownloadRepository> {
  private final javax.inject.Provider<Context> context;

  private final javax.inject.Provider<LIDownloadServiceInternal> service;

  public DownloadServiceFactory(javax.inject.Provider<Context> context,
      javax.inject.Provider<LIDownloadServiceInternal> service) {
    this.context = context;
    this.service = service;
  }

  public static DownloadServiceFactory create(javax.inject.Provider<Context> context,
      javax.inject.Provider<LIDownloadServiceInternal> service) {
    return new DownloadServiceFactory(context, service);
  }

  public static DownloadRepository provide(Context context, LIDownloadServiceInternal service) {
    return new DownloadRepository(context, service);
  }

  /**
   * Neither value is stored in the factory, so whether the same context or service instance is
   * reused depends only on the providers passed in.
   */
  @Override
  public DownloadRepository get() {
    return provide(context.get(), service.get());
  }
}
