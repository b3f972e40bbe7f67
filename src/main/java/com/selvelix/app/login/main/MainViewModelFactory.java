/*
 * Dagger factory that builds a ModuleListViewModel from five providers. When get runs it resolves
 * the application, app preferences, app navigator and fragment callbacks, but forwards the
 * LiService provider unresolved, so the view model can obtain a service when it needs one. The
 * constructor and create only store providers, and newInstance passes its arguments to the
 * ModuleListViewModel constructor in the same order, so a change to that constructor must be
 * mirrored in the fields, both factory signatures and get.
 */
package com.selvelix.app.login.main;

import com.selvelix.app.login.app.AppPreferences;

import javax.inject.Provider;

public final class MainViewModelFactory implements dagger.internal.Factory<ModuleListViewModel> {
  private final Provider<com.selvelix.app.SelveLixApplication> application;

  private final Provider<AppPreferences> appPreferences;

  private final Provider<com.selvelix.app.navigation.AppNavigator> appNavigator;

  /**
   * Only this dependency stays a Provider inside the view model.
   */
  private final Provider<com.selvelix.login.lib.api.main.LiService> liService;

  private final Provider<com.belritec.support.ui.FragmentCallbacks> fragmentCallbacks;

  public MainViewModelFactory(Provider<com.selvelix.app.SelveLixApplication> application,
      Provider<AppPreferences> appPreferences,
      Provider<com.selvelix.app.navigation.AppNavigator> appNavigator,
      Provider<com.selvelix.login.lib.api.main.LiService> liService,
      Provider<com.belritec.support.ui.FragmentCallbacks> fragmentCallbacks) {
    this.application = application;
    this.appPreferences = appPreferences;
    this.appNavigator = appNavigator;
    this.liService = liService;
    this.fragmentCallbacks = fragmentCallbacks;
  }

  /**
   * Resolved arguments are fetched left to right; the LiService provider sits between them and is
   * not called. A new view model is built on every call.
   */
  @Override
  public ModuleListViewModel get() {
    return newInstance(application.get(), appPreferences.get(), appNavigator.get(), liService, fragmentCallbacks.get());
  }

  public static MainViewModelFactory create(
      Provider<com.selvelix.app.SelveLixApplication> application,
      Provider<AppPreferences> appPreferences,
      Provider<com.selvelix.app.navigation.AppNavigator> appNavigator,
      Provider<com.selvelix.login.lib.api.main.LiService> liService,
      Provider<com.belritec.support.ui.FragmentCallbacks> fragmentCallbacks) {
    return new MainViewModelFactory(application, appPreferences, appNavigator, liService, fragmentCallbacks);
  }

  /**
   * Builds the view model from already-resolved instances plus the LiService provider, bypassing
   * the stored providers.
   */
  public static ModuleListViewModel newInstance(
      com.selvelix.app.SelveLixApplication application, AppPreferences appPreferences,
      com.selvelix.app.navigation.AppNavigator appNavigator,
      Provider<com.selvelix.login.lib.api.main.LiService> liService,
      com.belritec.support.ui.FragmentCallbacks fragmentCallbacks) {
    return new ModuleListViewModel(application, appPreferences, appNavigator, liService, fragmentCallbacks);
  }
}
