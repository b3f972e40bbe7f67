/*
 * Dagger factory that builds a ResetPasswordViewModel from four providers. get resolves the
 * application, fragment callbacks and app navigator immediately but forwards the LoginRepository
 * provider unresolved, leaving it to the view model to decide when a repository is obtained.
 * create and the constructor only store the providers, and newInstance passes its arguments
 * straight to the view model constructor in the same order.
 */
package com.selvelix.app.login.login;

import javax.inject.Provider;

public final class LoginRepositoryFactory implements dagger.internal.Factory<ResetPasswordViewModel> {
  private final Provider<com.selvelix.app.SelveLixApplication> application;

  private final Provider<com.belritec.support.ui.FragmentCallbacks> fragmentCallbacks;

  private final Provider<com.selvelix.app.navigation.AppNavigator> appNavigator;

  /**
   * Never resolved by this factory; handed over as is.
   */
  private final Provider<com.selvelix.login.lib.api.base.LoginRepository> loginRepository;

  public LoginRepositoryFactory(Provider<com.selvelix.app.SelveLixApplication> application,
      Provider<com.belritec.support.ui.FragmentCallbacks> fragmentCallbacks,
      Provider<com.selvelix.app.navigation.AppNavigator> appNavigator,
      Provider<com.selvelix.login.lib.api.base.LoginRepository> loginRepository) {
    this.application = application;
    this.fragmentCallbacks = fragmentCallbacks;
    this.appNavigator = appNavigator;
    this.loginRepository = loginRepository;
  }

  /**
   * A new ResetPasswordViewModel is created on every call; the three resolved arguments are
   * fetched left to right, so an exception in one skips the rest.
   */
  @Override
  public ResetPasswordViewModel get() {
    return newInstance(application.get(), fragmentCallbacks.get(), appNavigator.get(), loginRepository);
  }

  public static LoginRepositoryFactory create(
      Provider<com.selvelix.app.SelveLixApplication> application,
      Provider<com.belritec.support.ui.FragmentCallbacks> fragmentCallbacks,
      Provider<com.selvelix.app.navigation.AppNavigator> appNavigator,
      Provider<com.selvelix.login.lib.api.base.LoginRepository> loginRepository) {
    return new LoginRepositoryFactory(application, fragmentCallbacks, appNavigator, loginRepository);
  }

  /**
   * Lets callers that already hold the three instances build the view model directly; argument
   * order mirrors the constructor.
   */
  public static ResetPasswordViewModel newInstance(
      com.selvelix.app.SelveLixApplication application,
      com.belritec.support.ui.FragmentCallbacks fragmentCallbacks,
      com.selvelix.app.navigation.AppNavigator appNavigator,
      Provider<com.selvelix.login.lib.api.base.LoginRepository> loginRepository) {
    return new ResetPasswordViewModel(application, fragmentCallbacks, appNavigator, loginRepository);
  }
}
