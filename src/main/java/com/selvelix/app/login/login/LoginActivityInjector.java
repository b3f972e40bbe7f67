/*
 * Stores a supplied LoginViewModel in the dataBinder field of a LoginActivity.
 */
package com.selvelix.app.login.login;

public final class LoginActivityInjector {
  public static void injectPresenter(LoginActivity instance, LoginViewModel presenter) {
    instance.dataBinder = presenter;
  }
}
