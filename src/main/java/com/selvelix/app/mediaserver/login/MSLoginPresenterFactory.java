/*
 * Builds an MSLoginViewModel from eight dependencies. Six are resolved in get() just before
 * construction: the application, Gson, QrScanNavigator, ActivityHelper, AppPreferences and
 * MSLoginNavigator. The LoaderManager and LoginRepository are handed over as Providers, so the
 * view model obtains them later and may ask more than once. Each get() builds a new view model,
 * and the factory keeps no instance.
 */
package com.selvelix.app.mediaserver.login;

import com.google.gson.Gson;
import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.app.navigation.QrScanNavigator;
import com.selvelix.login.lib.api.base.LoginRepository;
import com.belritec.support.activity.ActivityHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MSLoginPresenterFactory implements Factory<MSLoginViewModel> {
  private final Provider<SelveLixApplication> applicationProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<QrScanNavigator> qrScanNavigatorProvider;

  private final Provider<ActivityHelper> activityHelperProvider;

  /**
   * Passed through as a Provider, so the LoaderManager is obtained when the view model reads it
   * inside itself, not here.
   */
  private final Provider<androidx.loader.app.LoaderManager> loaderManagerProvider;

  /**
   * Also forwarded unopened, so each get() the view model makes goes back to whatever binding
   * backs this provider.
   */
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Resolved in get(), so the navigator exists before the view model's constructor runs.
   */
  private final Provider<MSLoginNavigator> msLoginNavigatorProvider;

  public MSLoginPresenterFactory(
      Provider<SelveLixApplication> applicationProvider,
      Provider<Gson> gsonProvider,
      Provider<QrScanNavigator> qrScanNavigatorProvider,
      Provider<ActivityHelper> activityHelperProvider,
      Provider<androidx.loader.app.LoaderManager> loaderManagerProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<MSLoginNavigator> msLoginNavigatorProvider) {
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
    this.qrScanNavigatorProvider = qrScanNavigatorProvider;
    this.activityHelperProvider = activityHelperProvider;
    this.loaderManagerProvider = loaderManagerProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.msLoginNavigatorProvider = msLoginNavigatorProvider;
  }

  public static MSLoginPresenterFactory create(
      Provider<SelveLixApplication> applicationProvider,
      Provider<Gson> gsonProvider,
      Provider<QrScanNavigator> qrScanNavigatorProvider,
      Provider<ActivityHelper> activityHelperProvider,
      Provider<androidx.loader.app.LoaderManager> loaderManagerProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<MSLoginNavigator> msLoginNavigatorProvider) {
    return new MSLoginPresenterFactory(
        applicationProvider,
        gsonProvider,
        qrScanNavigatorProvider,
        activityHelperProvider,
        loaderManagerProvider,
        loginRepositoryProvider,
        appPreferencesProvider,
        msLoginNavigatorProvider);
  }

  /**
   * The two Provider parameters must stay Providers. Turning them into values would change when
   * the LoaderManager and LoginRepository are obtained.
   */
  public static MSLoginViewModel provideViewModel(
      SelveLixApplication application,
      Gson gson,
      QrScanNavigator qrScanNavigator,
      ActivityHelper activityHelper,
      Provider<androidx.loader.app.LoaderManager> loaderManager,
      Provider<LoginRepository> loginRepository,
      AppPreferences appPreferences,
      MSLoginNavigator msLoginNavigator) {
    return new MSLoginViewModel(
        application,
        gson,
        qrScanNavigator,
        activityHelper,
        loaderManager,
        loginRepository,
        appPreferences,
        msLoginNavigator);
  }

  @Override
  public MSLoginViewModel get() {
    // The arguments are positional and follow the constructor's parameter order. A change to
    // MSLoginViewModel's constructor must be mirrored here and in provideViewModel.
    return provideViewModel(
        applicationProvider.get(),
        gsonProvider.get(),
        qrScanNavigatorProvider.get(),
        activityHelperProvider.get(),
        loaderManagerProvider,
        loginRepositoryProvider,
        appPreferencesProvider.get(),
        msLoginNavigatorProvider.get());
  }
}
