/*
 * Provides a MediaService by calling LoginServiceProvider.getMediaService with an LIApiComponent
 * that is resolved afresh on each get().
 */
package com.selvelix.app.login.app;

import com.selvelix.login.lib.api.LIApiComponent;
import com.selvelix.login.lib.api.mediaserver.MediaService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaServerApiFactory implements Factory<MediaService> {
  private final LoginServiceProvider module;

  private final Provider<LIApiComponent> componentProvider;

  public MediaServerApiFactory(LoginServiceProvider module,
      Provider<LIApiComponent> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public MediaService get() {
    // The component is fetched on every call, so whether the same service is reused is up to the
    // module.
    return provideMediaServerApi(module, componentProvider.get());
  }

  public static MediaServerApiFactory create(LoginServiceProvider module,
      Provider<LIApiComponent> componentProvider) {
    return new MediaServerApiFactory(module, componentProvider);
  }

  public static MediaService provideMediaServerApi(LoginServiceProvider module,
      LIApiComponent component) {
    // The return value is passed straight through; a null from the module reaches the caller.
    return module.getMediaService(component);
  }
}
