/*
 * Dagger factory that supplies an androidx LoaderManager for the login screen by handing the
 * current LoginActivity to LoginModule.provideLoaderManager. get resolves the activity from its
 * provider on each call, then delegates to the static provideFragmentManager, which callers
 * holding an activity can use directly.
 */
package com.selvelix.app.login.login;

public final class LoginFragmentManagerFactory implements dagger.internal.Factory<androidx.loader.app.LoaderManager> {
  /**
   * Module whose provideLoaderManager does the actual work.
   */
  private final LoginModule module;

  private final javax.inject.Provider<LoginActivity> activityProvider;

  public LoginFragmentManagerFactory(LoginModule module, javax.inject.Provider<LoginActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public androidx.loader.app.LoaderManager get() {
    return provideFragmentManager(module, activityProvider.get());
  }

  public static LoginFragmentManagerFactory create(LoginModule module,
      javax.inject.Provider<LoginActivity> activityProvider) {
    return new LoginFragmentManagerFactory(module, activityProvider);
  }

  /**
   * The module's result is returned unchanged, with no not-null check, unlike the provide methods
   * in the Support factories.
   */
  public static androidx.loader.app.LoaderManager provideFragmentManager(LoginModule instance, LoginActivity activity) {
    return instance.provideLoaderManager(activity);
  }
}
