package com.selvelix.app.login.app;

import com.selvelix.login.lib.api.LIApiComponent;
import com.selvelix.login.lib.api.mediaserver.MediaService;

import d.b.d_2;

import g.a.a;

/**
 * The MediaService is obtained from the LIApiComponent through the module.
 */
public final class MediaServerApiFactory implements d_2<MediaService> {
  private final LoginServiceProvider module;

  private final a<LIApiComponent> componentProvider;

  public MediaServerApiFactory(LoginServiceProvider module,
      a<LIApiComponent> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public MediaService get() {
    return provideMediaServerApi(module, componentProvider.get());
  }

  public static MediaServerApiFactory create(LoginServiceProvider module,
      a<LIApiComponent> componentProvider) {
    return new MediaServerApiFactory(module, componentProvider);
  }

  public static MediaService provideMediaServerApi(LoginServiceProvider module,
      LIApiComponent component) {
    // Nothing is kept here, so every get() asks the module again with a freshly resolved
    // component.
    return module.getMediaService(component);
  }
}
