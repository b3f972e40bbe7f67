package com.selvelix.app.login.login;

import com.selvelix.app.login.app.AppPreferences;

import g.a.a;

/**
 * Builds a LoginViewModel from nine wrapped dependencies. Nothing is cached here, so every get()
 * call constructs a new instance.
 */
public final class LoginPresenterFactory implements d.b.d_2<LoginViewModel> {
  private final a<com.selvelix.app.SelveLixApplication> application;

  private final a<com.selvelix.login.lib.LoginSdk> loginService;

  private final a<com.selvelix.app.navigation.QrScanNavigator> appSettings;

  private final a<com.belritec.support.activity.ActivityHelper> supportRepository;

  private final a<b.q.a.a> navigator;

  private final a<com.selvelix.login.lib.api.base.LoginRepository> baseApi;

  private final a<LoginNavigator> loginHelper;

  private final a<AppPreferences> appViewModel;

  private final a<com.selvelix.login.lib.api.demo.DemoRepository> demoApi;

  public LoginPresenterFactory(a<com.selvelix.app.SelveLixApplication> application,
      a<com.selvelix.login.lib.LoginSdk> loginService,
      a<com.selvelix.app.navigation.QrScanNavigator> appSettings,
      a<com.belritec.support.activity.ActivityHelper> supportRepository, a<b.q.a.a> navigator,
      a<com.selvelix.login.lib.api.base.LoginRepository> baseApi,
      a<LoginNavigator> loginHelper, a<AppPreferences> appViewModel,
      a<com.selvelix.login.lib.api.demo.DemoRepository> demoApi) {
    this.application = application;
    this.loginService = loginService;
    this.appSettings = appSettings;
    this.supportRepository = supportRepository;
    this.navigator = navigator;
    this.baseApi = baseApi;
    this.loginHelper = loginHelper;
    this.appViewModel = appViewModel;
    this.demoApi = demoApi;
  }

  /**
   * Seven arguments are unwrapped on every call, so whether they are shared depends on what each
   * wrapper returns. Field names do not follow the types they hold (appSettings holds a
   * QrScanNavigator), so match arguments by type when reordering.
   */
  @Override
  public LoginViewModel get() {
    // The loader manager and repository are handed over as providers, not resolved here
    return newInstance(application.get(), loginService.get(), appSettings.get(), supportRepository.get(), navigator, baseApi, loginHelper.get(), appViewModel.get(), demoApi.get());
  }

  /**
   * Only wraps the constructor; no wrapper is unwrapped until get() runs.
   */
  public static LoginPresenterFactory create(
      a<com.selvelix.app.SelveLixApplication> application,
      a<com.selvelix.login.lib.LoginSdk> loginService,
      a<com.selvelix.app.navigation.QrScanNavigator> appSettings,
      a<com.belritec.support.activity.ActivityHelper> supportRepository, a<b.q.a.a> navigator,
      a<com.selvelix.login.lib.api.base.LoginRepository> baseApi,
      a<LoginNavigator> loginHelper, a<AppPreferences> appViewModel,
      a<com.selvelix.login.lib.api.demo.DemoRepository> demoApi) {
    return new LoginPresenterFactory(application, loginService, appSettings, supportRepository, navigator, baseApi, loginHelper, appViewModel, demoApi);
  }

  /**
   * Static entry point for callers that already hold resolved values. navigator and baseApi must
   * still be passed wrapped.
   */
  public static LoginViewModel newInstance(com.selvelix.app.SelveLixApplication application,
      com.selvelix.login.lib.LoginSdk loginService,
      com.selvelix.app.navigation.QrScanNavigator appSettings,
      com.belritec.support.activity.ActivityHelper supportRepository, a<b.q.a.a> navigator,
      a<com.selvelix.login.lib.api.base.LoginRepository> baseApi, LoginNavigator loginHelper,
      AppPreferences appViewModel, com.selvelix.login.lib.api.demo.DemoRepository demoApi) {
    return new LoginViewModel(application, loginService, appSettings, supportRepository, navigator, baseApi, loginHelper, appViewModel, demoApi);
  }
}
