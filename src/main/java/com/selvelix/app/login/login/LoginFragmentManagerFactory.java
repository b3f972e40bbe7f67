package com.selvelix.app.login.login;

/**
 * Despite the class name, this yields a b.q.a.a obtained from LoginModule.provideLoaderManager.
 */
public final class LoginFragmentManagerFactory implements d.b.d_2<b.q.a.a> {
  private final LoginModule module;

  private final g.a.a<LoginActivity> activityProvider;

  public LoginFragmentManagerFactory(LoginModule module, g.a.a<LoginActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public b.q.a.a get() {
    return provideFragmentManager(module, activityProvider.get());
  }

  public static LoginFragmentManagerFactory create(LoginModule module,
      g.a.a<LoginActivity> activityProvider) {
    return new LoginFragmentManagerFactory(module, activityProvider);
  }

  /**
   * Unlike provideSupport, the module's result is returned directly, without the d.b.i_2.f call.
   */
  public static b.q.a.a provideFragmentManager(LoginModule instance, LoginActivity activity) {
    return instance.provideLoaderManager(activity);
  }
}
