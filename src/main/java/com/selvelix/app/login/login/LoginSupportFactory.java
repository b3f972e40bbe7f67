/*
 * Dagger factory for the login screen's ActivityNavigator, obtained by passing the current
 * LoginActivity to LoginModule.provideMessenger. get resolves the activity on each call and
 * delegates to the static provideSupport.
 */
package com.selvelix.app.login.login;

import javax.inject.Provider;

public final class LoginSupportFactory implements dagger.internal.Factory<com.belritec.support.activity.ActivityNavigator> {
  private final LoginModule module;

  private final Provider<LoginActivity> activityProvider;

  public LoginSupportFactory(LoginModule module, Provider<LoginActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public com.belritec.support.activity.ActivityNavigator get() {
    return provideSupport(module, activityProvider.get());
  }

  public static LoginSupportFactory create(LoginModule module,
      Provider<LoginActivity> activityProvider) {
    return new LoginSupportFactory(module, activityProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if provideMessenger returns null, so a
   * missing navigator fails here instead of inside whoever receives it.
   */
  public static com.belritec.support.activity.ActivityNavigator provideSupport(LoginModule instance, LoginActivity activity) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMessenger(activity));
  }
}
