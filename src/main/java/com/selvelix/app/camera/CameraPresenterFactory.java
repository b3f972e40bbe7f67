/*
 * Builds a CameraActivityDataBinder from the application, a QrScanNavigator and an ActivityHelper.
 * The factory instance keeps one provider for each input. On every get() it resolves all three and
 * passes them to the static provideCameraPresenter, which calls the constructor. Nothing is cached
 * here, so every get() produces a new binder.
 */
package com.selvelix.app.camera;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.navigation.QrScanNavigator;
import com.belritec.support.activity.ActivityHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraPresenterFactory implements Factory<CameraActivityDataBinder> {
  private final Provider<SelveLixApplication> applicationProvider;

  /**
   * Despite its name, this field supplies the QrScanNavigator, which becomes the binder's second
   * constructor argument.
   */
  private final Provider<QrScanNavigator> prefsProvider;

  private final Provider<ActivityHelper> cameraBaseProvider;

  public CameraPresenterFactory(Provider<SelveLixApplication> applicationProvider,
      Provider<QrScanNavigator> prefsProvider,
      Provider<ActivityHelper> cameraBaseProvider) {
    this.applicationProvider = applicationProvider;
    this.prefsProvider = prefsProvider;
    this.cameraBaseProvider = cameraBaseProvider;
  }

  /**
   * The providers are read in the same order as the constructor's parameters, once each per call.
   */
  @Override
  public CameraActivityDataBinder get() {
    return provideCameraPresenter(applicationProvider.get(), prefsProvider.get(), cameraBaseProvider.get());
  }

  public static CameraPresenterFactory create(Provider<SelveLixApplication> applicationProvider,
      Provider<QrScanNavigator> prefsProvider,
      Provider<ActivityHelper> cameraBaseProvider) {
    return new CameraPresenterFactory(applicationProvider, prefsProvider, cameraBaseProvider);
  }

  /**
   * This is static, so code that already has the three instances can build a binder without any
   * providers.
   */
  public static CameraActivityDataBinder provideCameraPresenter(SelveLixApplication application, QrScanNavigator preferences, ActivityHelper cameraBase) {
    return new CameraActivityDataBinder(application, preferences, cameraBase);
  }
}
