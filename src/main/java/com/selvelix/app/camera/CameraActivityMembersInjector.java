package com.selvelix.app.camera;

import d.a;

public final class CameraActivityMembersInjector {
  /**
   * Stores the holder as given; no CameraActivityDataBinder is obtained during injection.
   */
  public static void injectPresenter(CameraActivity instance,
      a<CameraActivityDataBinder> presenter) {
    instance.lazyViewModule = presenter;
  }
}
