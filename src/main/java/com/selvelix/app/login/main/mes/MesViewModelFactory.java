/*
 * Dagger factory that builds a MesListViewModel from four providers. get resolves the application,
 * app navigator and fragment callbacks at call time but forwards the MesService provider
 * unresolved, leaving service creation to the view model. newInstance passes its arguments to the
 * MesListViewModel constructor in the same order, so the two must change together.
 */
package com.selvelix.app.login.main.mes;

import javax.inject.Provider;

public final class MesViewModelFactory implements dagger.internal.Factory<MesListViewModel> {
  private final Provider<com.selvelix.app.SelveLixApplication> application;

  private final Provider<com.selvelix.app.navigation.AppNavigator> appNavigator;

  private final Provider<com.belritec.support.ui.FragmentCallbacks> fragmentCallbacks;

  /**
   * The only dependency this factory never resolves itself.
   */
  private final Provider<com.selvelix.login.lib.api.mes.MesService> mesService;

  public MesViewModelFactory(Provider<com.selvelix.app.SelveLixApplication> application,
      Provider<com.selvelix.app.navigation.AppNavigator> appNavigator,
      Provider<com.belritec.support.ui.FragmentCallbacks> fragmentCallbacks,
      Provider<com.selvelix.login.lib.api.mes.MesService> mesService) {
    this.application = application;
    this.appNavigator = appNavigator;
    this.fragmentCallbacks = fragmentCallbacks;
    this.mesService = mesService;
  }

  /**
   * Each call creates a new view model; the three resolved arguments are fetched left to right, so
   * an exception from one stops the remaining lookups.
   */
  @Override
  public MesListViewModel get() {
    return newInstance(application.get(), appNavigator.get(), fragmentCallbacks.get(), mesService);
  }

  public static MesViewModelFactory create(Provider<com.selvelix.app.SelveLixApplication> application,
      Provider<com.selvelix.app.navigation.AppNavigator> appNavigator,
      Provider<com.belritec.support.ui.FragmentCallbacks> fragmentCallbacks,
      Provider<com.selvelix.login.lib.api.mes.MesService> mesService) {
    return new MesViewModelFactory(application, appNavigator, fragmentCallbacks, mesService);
  }

  /**
   * Callers already holding the three instances can build the view model directly, still supplying
   * the MesService provider.
   */
  public static MesListViewModel newInstance(com.selvelix.app.SelveLixApplication application,
      com.selvelix.app.navigation.AppNavigator appNavigator,
      com.belritec.support.ui.FragmentCallbacks fragmentCallbacks,
      Provider<com.selvelix.login.lib.api.mes.MesService> mesService) {
    return new MesListViewModel(application, appNavigator, fragmentCallbacks, mesService);
  }
}
