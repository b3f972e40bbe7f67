/*
 * Builds a WeightStationViewModel from six dependencies. Four are resolved in get() before
 * construction: the application, AppPreferences, AppNavigator and FragmentCallbacks.
 * WeightStationService and LiService are passed on as Providers, so the view model decides when,
 * and how often, to obtain them. Each get() constructs a new view model, and nothing is cached in
 * the factory.
 */
package com.selvelix.app.maxim.weight.main;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.app.navigation.AppNavigator;
import com.selvelix.login.lib.api.main.LiService;
import com.selvelix.login.lib.api.weightstation.WeightStationService;
import com.belritec.support.ui.FragmentCallbacks;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MWMainViewModelFactory implements Factory<WeightStationViewModel> {
  private final Provider<SelveLixApplication> applicationProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AppNavigator> navigatorProvider;

  /**
   * Passed through unopened, so the view model calls get() on it, possibly after construction or
   * more than once.
   */
  private final Provider<WeightStationService> weightStationServiceProvider;

  /**
   * Like the service provider above, this is handed to the view model as a Provider rather than as
   * a resolved LiService.
   */
  private final Provider<LiService> liServiceProvider;

  private final Provider<FragmentCallbacks> fragmentCallbacksProvider;

  public MWMainViewModelFactory(
      Provider<SelveLixApplication> applicationProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<WeightStationService> weightStationServiceProvider,
      Provider<LiService> liServiceProvider,
      Provider<FragmentCallbacks> fragmentCallbacksProvider) {
    this.applicationProvider = applicationProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.navigatorProvider = navigatorProvider;
    this.weightStationServiceProvider = weightStationServiceProvider;
    this.liServiceProvider = liServiceProvider;
    this.fragmentCallbacksProvider = fragmentCallbacksProvider;
  }

  public static MWMainViewModelFactory create(
      Provider<SelveLixApplication> applicationProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<WeightStationService> weightStationServiceProvider,
      Provider<LiService> liServiceProvider,
      Provider<FragmentCallbacks> fragmentCallbacksProvider) {
    return new MWMainViewModelFactory(
        applicationProvider,
        appPreferencesProvider,
        navigatorProvider,
        weightStationServiceProvider,
        liServiceProvider,
        fragmentCallbacksProvider);
  }

  /**
   * Can be called directly with ready values and providers, bypassing the factory's stored
   * providers. It adds no null checks of its own.
   */
  public static WeightStationViewModel provideViewModel(
      SelveLixApplication application,
      AppPreferences appPreferences,
      AppNavigator navigator,
      Provider<WeightStationService> weightStationService,
      Provider<LiService> liService,
      FragmentCallbacks fragmentCallbacks) {
    return new WeightStationViewModel(
        application,
        appPreferences,
        navigator,
        weightStationService,
        liService,
        fragmentCallbacks);
  }

  @Override
  public WeightStationViewModel get() {
    // The arguments are positional and follow the constructor's parameter order. If the
    // constructor changes, this call and provideViewModel must change together.
    return provideViewModel(
        applicationProvider.get(),
        appPreferencesProvider.get(),
        navigatorProvider.get(),
        weightStationServiceProvider,
        liServiceProvider,
        fragmentCallbacksProvider.get());
  }
}
