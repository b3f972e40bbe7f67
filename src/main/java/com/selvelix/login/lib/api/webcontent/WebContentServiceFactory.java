/*
 * Supplies a WebContentService around one WebContentServiceInternal, resolved from its provider on
 * every get().
 */
package com.selvelix.login.lib.api.webcontent;

import dagger.internal.Factory;

public final class WebContentServiceFactory implements Factory<WebContentService> {
  private final javax.inject.Provider<WebContentServiceInternal> service;

  public WebContentServiceFactory(javax.inject.Provider<WebContentServiceInternal> service) {
    this.service = service;
  }

  public static WebContentServiceFactory create(javax.inject.Provider<WebContentServiceInternal> service) {
    return new WebContentServiceFactory(service);
  }

  /**
   * Usable directly with a resolved service. It only constructs the wrapper and keeps no reference
   * of its own.
   */
  public static WebContentService provide(WebContentServiceInternal service) {
    return new WebContentService(service);
  }

  @Override
  public WebContentService get() {
    return provide(service.get());
  }
}
