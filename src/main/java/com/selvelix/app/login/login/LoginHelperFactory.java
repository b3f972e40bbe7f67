package com.selvelix.app.login.login;

import g.a.a;

/**
 * Needs no module. Each get() creates a fresh LoginNavigator bound to the activity resolved at
 * that moment.
 */
public final class LoginHelperFactory implements d.b.d_2<LoginNavigator> {
  private final a<LoginActivity> activityProvider;

  public LoginHelperFactory(a<LoginActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public LoginNavigator get() {
    return provideLoginHelper(activityProvider.get());
  }

  public static LoginHelperFactory create(a<LoginActivity> activityProvider) {
    return new LoginHelperFactory(activityProvider);
  }

  public static LoginNavigator provideLoginHelper(LoginActivity activity) {
    return new LoginNavigator(activity);
  }
}
