/*
 * Assigns a Dagger Lazy wrapper of LoginViewModel to a LoginFragment, so the view model is only
 * obtained once the fragment calls get on it.
 */
package com.selvelix.app.login.login;

public final class LoginFragmentInjector {
  public static void injectPresenter(LoginFragment instance,
      dagger.Lazy<LoginViewModel> presenter) {
    instance.lazyActivityDataBinder = presenter;
  }
}
