package com.selvelix.app.login.main;

import com.selvelix.app.login.app.AppPreferences;

import g.a.a;

/**
 * Builds a ModuleListViewModel, not a MainViewModel, and each get() yields a new instance.
 */
public final class MainViewModelFactory implements d.b.d_2<ModuleListViewModel> {
  private final a<com.selvelix.app.SelveLixApplication> application;

  private final a<AppPreferences> appPreferences;

  private final a<com.selvelix.app.navigation.AppNavigator> appNavigator;

  private final a<com.selvelix.login.lib.api.main.LiService> liService;

  private final a<com.belritec.support.ui.FragmentCallbacks> fragmentCallbacks;

  public MainViewModelFactory(a<com.selvelix.app.SelveLixApplication> application,
      a<AppPreferences> appPreferences,
      a<com.selvelix.app.navigation.AppNavigator> appNavigator,
      a<com.selvelix.login.lib.api.main.LiService> liService,
      a<com.belritec.support.ui.FragmentCallbacks> fragmentCallbacks) {
    this.application = application;
    this.appPreferences = appPreferences;
    this.appNavigator = appNavigator;
    this.liService = liService;
    this.fragmentCallbacks = fragmentCallbacks;
  }

  /**
   * liService is the only argument handed over still wrapped; the other four are unwrapped on
   * every call. Keep that split in step with newInstance's parameter types, or the call no longer
   * compiles.
   */
  @Override
  public ModuleListViewModel get() {
    return newInstance(application.get(), appPreferences.get(), appNavigator.get(), liService, fragmentCallbacks.get());
  }

  public static MainViewModelFactory create(
      a<com.selvelix.app.SelveLixApplication> application,
      a<AppPreferences> appPreferences,
      a<com.selvelix.app.navigation.AppNavigator> appNavigator,
      a<com.selvelix.login.lib.api.main.LiService> liService,
      a<com.belritec.support.ui.FragmentCallbacks> fragmentCallbacks) {
    return new MainViewModelFactory(application, appPreferences, appNavigator, liService, fragmentCallbacks);
  }

  /**
   * Static entry for direct construction. Parameter order mirrors the ModuleListViewModel
   * constructor.
   */
  public static ModuleListViewModel newInstance(
      com.selvelix.app.SelveLixApplication application, AppPreferences appPreferences,
      com.selvelix.app.navigation.AppNavigator appNavigator,
      a<com.selvelix.login.lib.api.main.LiService> liService,
      com.belritec.support.ui.FragmentCallbacks fragmentCallbacks) {
    return new ModuleListViewModel(application, appPreferences, appNavigator, liService, fragmentCallbacks);
  }
}
