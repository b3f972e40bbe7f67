package com.selvelix.app.login.login;

import g.a.a;

/**
 * Builds a ResetPasswordViewModel, not a repository, and a new one on every get().
 */
public final class LoginRepositoryFactory implements d.b.d_2<ResetPasswordViewModel> {
  private final a<com.selvelix.app.SelveLixApplication> application;

  private final a<com.belritec.support.ui.FragmentCallbacks> fragmentCallbacks;

  private final a<com.selvelix.app.navigation.AppNavigator> appNavigator;

  private final a<com.selvelix.login.lib.api.base.LoginRepository> loginRepository;

  public LoginRepositoryFactory(a<com.selvelix.app.SelveLixApplication> application,
      a<com.belritec.support.ui.FragmentCallbacks> fragmentCallbacks,
      a<com.selvelix.app.navigation.AppNavigator> appNavigator,
      a<com.selvelix.login.lib.api.base.LoginRepository> loginRepository) {
    this.application = application;
    this.fragmentCallbacks = fragmentCallbacks;
    this.appNavigator = appNavigator;
    this.loginRepository = loginRepository;
  }

  /**
   * Three arguments are unwrapped on each call. loginRepository is handed over still wrapped, so
   * this method never calls its get().
   */
  @Override
  public ResetPasswordViewModel get() {
    return newInstance(application.get(), fragmentCallbacks.get(), appNavigator.get(), loginRepository);
  }

  public static LoginRepositoryFactory create(
      a<com.selvelix.app.SelveLixApplication> application,
      a<com.belritec.support.ui.FragmentCallbacks> fragmentCallbacks,
      a<com.selvelix.app.navigation.AppNavigator> appNavigator,
      a<com.selvelix.login.lib.api.base.LoginRepository> loginRepository) {
    return new LoginRepositoryFactory(application, fragmentCallbacks, appNavigator, loginRepository);
  }

  /**
   * Direct callers must supply loginRepository in wrapped form; the other three are taken as
   * resolved values.
   */
  public static ResetPasswordViewModel newInstance(
      com.selvelix.app.SelveLixApplication application,
      com.belritec.support.ui.FragmentCallbacks fragmentCallbacks,
      com.selvelix.app.navigation.AppNavigator appNavigator,
      a<com.selvelix.login.lib.api.base.LoginRepository> loginRepository) {
    return new ResetPasswordViewModel(application, fragmentCallbacks, appNavigator, loginRepository);
  }
}
