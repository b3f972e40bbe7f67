/*
 * Assigns a supplied ResetPasswordViewModel to the dataBinder field of a ResetPasswordFragment.
 */
package com.selvelix.app.login.login;

public final class LoginRepositoryInjector {
  public static void injectRepository(ResetPasswordFragment instance, ResetPasswordViewModel repository) {
    instance.dataBinder = repository;
  }
}
