/*
 * Supplies a File on demand by passing the MSMediaListActivity from the activity provider to
 * MediaServerModule.provideCacheDir. The static provideFile makes that module call, and
 * Preconditions.checkNotNullFromProvides throws if the module returns null, so get never hands out
 * a null File.
 */
package com.selvelix.app.mediaserver.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

public final class MSMediaListFileFactory implements Factory<File> {
  private final MediaServerModule module;

  private final javax.inject.Provider<MSMediaListActivity> activityProvider;

  public MSMediaListFileFactory(
      MediaServerModule module,
      javax.inject.Provider<MSMediaListActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public File get() {
    // The activity lookup and module call are repeated on every get; nothing is cached here.
    return provideFile(module, activityProvider.get());
  }

  public static MSMediaListFileFactory create(
      MediaServerModule module,
      javax.inject.Provider<MSMediaListActivity> activityProvider) {
    return new MSMediaListFileFactory(module, activityProvider);
  }

  public static File provideFile(MediaServerModule module, MSMediaListActivity activity) {
    return Preconditions.checkNotNullFromProvides(module.provideCacheDir(activity));
  }
}
