package com.selvelix.app.login.login;

import g.a.a;

/**
 * A second route to LoginViewModel. It asks LoginViewModelProvider for one per LoginFragment
 * instead of constructing it directly as LoginPresenterFactory does.
 */
public final class LoginPresenterProvideFactory implements d.b.d_2<LoginViewModel> {
  private final LoginViewModelProvider provider;

  private final a<LoginFragment> fragment;

  public LoginPresenterProvideFactory(LoginViewModelProvider provider,
      a<LoginFragment> fragment) {
    this.provider = provider;
    this.fragment = fragment;
  }

  @Override
  public LoginViewModel get() {
    return providePresenter(provider, fragment.get());
  }

  public static LoginPresenterProvideFactory create(LoginViewModelProvider provider,
      a<LoginFragment> fragment) {
    return new LoginPresenterProvideFactory(provider, fragment);
  }

  /**
   * The fragment is already resolved when the provider receives it.
   */
  public static LoginViewModel providePresenter(LoginViewModelProvider instance,
      LoginFragment fragment) {
    return instance.provideLoginViewModel(fragment);
  }
}
