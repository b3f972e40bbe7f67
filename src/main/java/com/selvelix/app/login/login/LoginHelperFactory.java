/*
 * Dagger factory producing a LoginNavigator bound to the current LoginActivity; get resolves the
 * activity, then passes it to provideLoginHelper.
 */
package com.selvelix.app.login.login;

import javax.inject.Provider;

public final class LoginHelperFactory implements dagger.internal.Factory<LoginNavigator> {
  private final Provider<LoginActivity> activityProvider;

  public LoginHelperFactory(Provider<LoginActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public LoginNavigator get() {
    return provideLoginHelper(activityProvider.get());
  }

  public static LoginHelperFactory create(Provider<LoginActivity> activityProvider) {
    return new LoginHelperFactory(activityProvider);
  }

  /**
   * No module is involved, and a new LoginNavigator is built on every call, so nothing is shared
   * between callers.
   */
  public static LoginNavigator provideLoginHelper(LoginActivity activity) {
    return new LoginNavigator(activity);
  }
}
