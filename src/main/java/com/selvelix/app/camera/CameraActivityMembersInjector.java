/*
 * Gives CameraActivity a Lazy wrapper, so its data binder is only built when the activity first
 * calls get() on it.
 */
package com.selvelix.app.camera;

import dagger.Lazy;

public final class CameraActivityMembersInjector {
  public static void injectPresenter(CameraActivity instance,
      Lazy<CameraActivityDataBinder> presenter) {
    instance.lazyViewModule = presenter;
  }
}
