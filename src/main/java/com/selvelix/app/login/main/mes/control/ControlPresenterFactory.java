/*
 * Assembles a ControlMachineViewModel from seven dependencies held as Providers. Five of them are
 * resolved eagerly in get. The pager adapter is wrapped in a Lazy and the activity is passed as
 * its Provider, so neither is looked up when the view model is built. The static provide method is
 * the only place the constructor is called, and it forwards its arguments in the order received.
 */
package com.selvelix.app.login.main.mes.control;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.app.navigation.QrScanNavigator;
import com.selvelix.login.lib.api.mes.MesService;
import com.belritec.support.activity.ActivityHelper;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControlPresenterFactory implements Factory<ControlMachineViewModel> {
  private final Provider<SelveLixApplication> applicationProvider;

  private final Provider<ControlMachinePagerAdapter> controlProvider;

  private final Provider<ControlMachineActivity> activityProvider;

  private final Provider<MesService> apiProvider;

  private final Provider<ActivityHelper> supportProvider;

  private final Provider<QrScanNavigator> appSettingsProvider;

  private final Provider<AppPreferences> accountProvider;

  public ControlPresenterFactory(
      Provider<SelveLixApplication> applicationProvider,
      Provider<ControlMachinePagerAdapter> controlProvider,
      Provider<ControlMachineActivity> activityProvider,
      Provider<MesService> apiProvider,
      Provider<ActivityHelper> supportProvider,
      Provider<QrScanNavigator> appSettingsProvider,
      Provider<AppPreferences> accountProvider) {
    this.applicationProvider = applicationProvider;
    this.controlProvider = controlProvider;
    this.activityProvider = activityProvider;
    this.apiProvider = apiProvider;
    this.supportProvider = supportProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.accountProvider = accountProvider;
  }

  public static ControlPresenterFactory create(
      Provider<SelveLixApplication> applicationProvider,
      Provider<ControlMachinePagerAdapter> controlProvider,
      Provider<ControlMachineActivity> activityProvider,
      Provider<MesService> apiProvider,
      Provider<ActivityHelper> supportProvider,
      Provider<QrScanNavigator> appSettingsProvider,
      Provider<AppPreferences> accountProvider) {
    return new ControlPresenterFactory(
        applicationProvider,
        controlProvider,
        activityProvider,
        apiProvider,
        supportProvider,
        appSettingsProvider,
        accountProvider);
  }

  /**
   * Arguments reach the constructor by position, whatever the parameter names: application, the
   * Lazy adapter, the activity Provider, MesService, ActivityHelper, QrScanNavigator, then
   * AppPreferences.
   */
  public static ControlMachineViewModel provide(
      SelveLixApplication application,
    Lazy<ControlMachinePagerAdapter> activity,
      Provider<ControlMachineActivity> api,
    MesService support,
      ActivityHelper appSettings,
      QrScanNavigator account,
      AppPreferences presenter) {
    return new ControlMachineViewModel(application, activity,api,support,appSettings, account,presenter);
  }

  @Override
  public ControlMachineViewModel get() {
    // DoubleCheck.lazy builds the adapter on the first Lazy.get and returns that same instance on
    // later calls. The activity Provider is handed over unresolved, so the activity is looked up
    // only when the view model asks for it.
    return provide(
        applicationProvider.get(),
        DoubleCheck.lazy(controlProvider),
        activityProvider,
        apiProvider.get(),
        supportProvider.get(),
        appSettingsProvider.get(),
        accountProvider.get());
  }
}
