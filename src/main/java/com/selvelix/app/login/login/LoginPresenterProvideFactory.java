/*
 * Dagger factory that gets its LoginViewModel from LoginViewModelProvider.provideLoginViewModel,
 * given the current LoginFragment. get resolves the fragment from its provider each time and
 * delegates to the static providePresenter.
 */
package com.selvelix.app.login.login;

import javax.inject.Provider;

public final class LoginPresenterProvideFactory implements dagger.internal.Factory<LoginViewModel> {
  private final LoginViewModelProvider provider;

  private final Provider<LoginFragment> fragment;

  public LoginPresenterProvideFactory(LoginViewModelProvider provider,
      Provider<LoginFragment> fragment) {
    this.provider = provider;
    this.fragment = fragment;
  }

  @Override
  public LoginViewModel get() {
    return providePresenter(provider, fragment.get());
  }

  public static LoginPresenterProvideFactory create(LoginViewModelProvider provider,
      Provider<LoginFragment> fragment) {
    return new LoginPresenterProvideFactory(provider, fragment);
  }

  /**
   * Whatever provideLoginViewModel returns, null included, is passed back without a not-null
   * check.
   */
  public static LoginViewModel providePresenter(LoginViewModelProvider instance,
      LoginFragment fragment) {
    return instance.provideLoginViewModel(fragment);
  }
}
