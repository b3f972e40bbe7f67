/*
 * Dagger factory that builds a LoginViewModel from nine dependencies, each held as a Provider. The
 * constructor and create only store the providers, so nothing is resolved until get runs. get
 * resolves seven of them at that moment and passes the LoaderManager and LoginRepository providers
 * through unresolved. newInstance maps its arguments one-to-one onto the LoginViewModel
 * constructor, so adding or reordering a constructor parameter there means changing the fields,
 * both factory signatures and the call in get together.
 */
package com.selvelix.app.login.login;

import com.selvelix.app.login.app.AppPreferences;

import javax.inject.Provider;

public final class LoginPresenterFactory implements dagger.internal.Factory<LoginViewModel> {
  private final Provider<com.selvelix.app.SelveLixApplication> application;

  private final Provider<com.selvelix.login.lib.LoginSdk> loginService;

  private final Provider<com.selvelix.app.navigation.QrScanNavigator> appSettings;

  private final Provider<com.belritec.support.activity.ActivityHelper> supportRepository;

  /**
   * Kept as a Provider all the way into LoginViewModel, which decides when a LoaderManager is
   * fetched.
   */
  private final Provider<androidx.loader.app.LoaderManager> navigator;

  /**
   * Also forwarded unresolved, so a repository is only created if LoginViewModel asks for it.
   */
  private final Provider<com.selvelix.login.lib.api.base.LoginRepository> baseApi;

  private final Provider<LoginNavigator> loginHelper;

  private final Provider<AppPreferences> appViewModel;

  private final Provider<com.selvelix.login.lib.api.demo.DemoRepository> demoApi;

  /**
   * Only stores references; no provider is called here, so building the factory cannot fail on a
   * dependency.
   */
  public LoginPresenterFactory(Provider<com.selvelix.app.SelveLixApplication> application,
      Provider<com.selvelix.login.lib.LoginSdk> loginService,
      Provider<com.selvelix.app.navigation.QrScanNavigator> appSettings,
      Provider<com.belritec.support.activity.ActivityHelper> supportRepository, Provider<androidx.loader.app.LoaderManager> navigator,
      Provider<com.selvelix.login.lib.api.base.LoginRepository> baseApi,
      Provider<LoginNavigator> loginHelper, Provider<AppPreferences> appViewModel,
      Provider<com.selvelix.login.lib.api.demo.DemoRepository> demoApi) {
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
   * Every call creates a new LoginViewModel. Java evaluates arguments left to right, so a provider
   * that throws stops the later ones from being resolved and no view model is built.
   */
  @Override
  public LoginViewModel get() {
    // The loader manager and repository are handed over as providers, not resolved here
    return newInstance(application.get(), loginService.get(), appSettings.get(), supportRepository.get(), navigator, baseApi, loginHelper.get(), appViewModel.get(), demoApi.get());
  }

  public static LoginPresenterFactory create(
      Provider<com.selvelix.app.SelveLixApplication> application,
      Provider<com.selvelix.login.lib.LoginSdk> loginService,
      Provider<com.selvelix.app.navigation.QrScanNavigator> appSettings,
      Provider<com.belritec.support.activity.ActivityHelper> supportRepository, Provider<androidx.loader.app.LoaderManager> navigator,
      Provider<com.selvelix.login.lib.api.base.LoginRepository> baseApi,
      Provider<LoginNavigator> loginHelper, Provider<AppPreferences> appViewModel,
      Provider<com.selvelix.login.lib.api.demo.DemoRepository> demoApi) {
    return new LoginPresenterFactory(application, loginService, appSettings, supportRepository, navigator, baseApi, loginHelper, appViewModel, demoApi);
  }

  /**
   * Callers that already hold resolved instances can build the view model without a factory;
   * parameter order must match the LoginViewModel constructor exactly.
   */
  public static LoginViewModel newInstance(com.selvelix.app.SelveLixApplication application,
      com.selvelix.login.lib.LoginSdk loginService,
      com.selvelix.app.navigation.QrScanNavigator appSettings,
      com.belritec.support.activity.ActivityHelper supportRepository, Provider<androidx.loader.app.LoaderManager> navigator,
      Provider<com.selvelix.login.lib.api.base.LoginRepository> baseApi, LoginNavigator loginHelper,
      AppPreferences appViewModel, com.selvelix.login.lib.api.demo.DemoRepository demoApi) {
    return new LoginViewModel(application, loginService, appSettings, supportRepository, navigator, baseApi, loginHelper, appViewModel, demoApi);
  }
}
