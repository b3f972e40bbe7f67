package com.selvelix.app.mediaserver.main;

import d.b.d_2;
import d.b.i_2;

import java.io.File;

/**
 * Supplies the media list cache directory, derived from the activity by
 * MediaServerModule.provideCacheDir.
 */
public final class MSMediaListFileFactory implements d_2<File> {
  private final MediaServerModule module;

  private final g.a.a<MSMediaListActivity> activityProvider;

  public MSMediaListFileFactory(
      MediaServerModule module,
      g.a.a<MSMediaListActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public File get() {
    // Nothing is cached: each get() asks the module again with the current activity.
    return provideFile(module, activityProvider.get());
  }

  public static MSMediaListFileFactory create(
      MediaServerModule module,
      g.a.a<MSMediaListActivity> activityProvider) {
    return new MSMediaListFileFactory(module, activityProvider);
  }

  public static File provideFile(MediaServerModule module, MSMediaListActivity activity) {
    return i_2.f(module.provideCacheDir(activity));
  }
}
