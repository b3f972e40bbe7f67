/*
 * Builds MWLoginActivityDataBinder objects for Dagger from eleven providers stored at
 * construction. On each get(), eight of them are resolved to concrete values in constructor order.
 * The LoaderManager, LoginRepository and WeightStationService providers are passed on unresolved,
 * so get() itself creates none of those three. newInstance accepts the same mixed signature, which
 * lets a caller build the binder directly when it already holds the resolved values and those
 * three providers.
 */
package com.selvelix.app.maxim.weight.login;

import com.google.gson.Gson;
import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.app.navigation.QrScanNavigator;
import com.selvelix.login.lib.LoginSdk;
import com.selvelix.login.lib.api.base.LoginRepository;
import com.selvelix.login.lib.api.weightstation.WeightStationService;
import com.selvelix.login.lib.pref.CompanyPreferences;
import com.belritec.support.activity.ActivityHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MWLoginPresenterFactory implements Factory<MWLoginActivityDataBinder> {
  private final Provider<SelveLixApplication> application;

  private final Provider<LoginSdk> loginLib;

  private final Provider<Gson> gson;

  private final Provider<QrScanNavigator> prefs;

  private final Provider<ActivityHelper> supportPrefs;

  /**
   * Forwarded as a Provider; this factory never calls get() on it, so building the binder does not
   * request a LoaderManager.
   */
  private final Provider<androidx.loader.app.LoaderManager> fragmentManager;

  private final Provider<LoginRepository> baseApi;

  private final Provider<AppPreferences> loginApp;

  /**
   * Resolved to an MWLoginNavigator on each get(), unlike the Lazy navigator that
   * MWLoginActivityInjector places in the activity.
   */
  private final Provider<MWLoginNavigator> splashProvider;

  private final Provider<CompanyPreferences> pref;

  private final Provider<WeightStationService> weightStationApi;

  public MWLoginPresenterFactory(Provider<SelveLixApplication> application,
      Provider<LoginSdk> loginLib,
      Provider<Gson> gson, Provider<QrScanNavigator> prefs,
      Provider<ActivityHelper> supportPrefs,
      Provider<androidx.loader.app.LoaderManager> fragmentManager,
      Provider<LoginRepository> baseApi, Provider<AppPreferences> loginApp,
      Provider<MWLoginNavigator> splashProvider, Provider<CompanyPreferences> pref,
      Provider<WeightStationService> weightStationApi) {
    this.application = application;
    this.loginLib = loginLib;
    this.gson = gson;
    this.prefs = prefs;
    this.supportPrefs = supportPrefs;
    this.fragmentManager = fragmentManager;
    this.baseApi = baseApi;
    this.loginApp = loginApp;
    this.splashProvider = splashProvider;
    this.pref = pref;
    this.weightStationApi = weightStationApi;
  }

  public static MWLoginPresenterFactory create(Provider<SelveLixApplication> application,
      Provider<LoginSdk> loginLib,
      Provider<Gson> gson, Provider<QrScanNavigator> prefs,
      Provider<ActivityHelper> supportPrefs,
      Provider<androidx.loader.app.LoaderManager> fragmentManager,
      Provider<LoginRepository> baseApi, Provider<AppPreferences> loginApp,
      Provider<MWLoginNavigator> splashProvider, Provider<CompanyPreferences> pref,
      Provider<WeightStationService> weightStationApi) {
    return new MWLoginPresenterFactory(application, loginLib, gson, prefs, supportPrefs, fragmentManager, baseApi, loginApp, splashProvider, pref,
        weightStationApi);
  }

  public static MWLoginActivityDataBinder newInstance(SelveLixApplication application,
      LoginSdk loginLib, Gson gson,
      QrScanNavigator prefs, ActivityHelper supportPrefs,
      Provider<androidx.loader.app.LoaderManager> fragmentManager, Provider<LoginRepository> baseApi,
      AppPreferences loginApp,
      MWLoginNavigator splashProvider, CompanyPreferences pref,
      Provider<WeightStationService> weightStationApi) {
    // Argument order mirrors newInstance's parameters one to one, including the three forwarded
    // providers.
    return new MWLoginActivityDataBinder(application, loginLib, gson, prefs, supportPrefs, fragmentManager, baseApi, loginApp,
        splashProvider, pref, weightStationApi);
  }

  @Override
  public MWLoginActivityDataBinder get() {
    // Resolution follows the argument list, so a provider that throws stops the build before the
    // later ones are called; nothing is resolved here for the three forwarded providers.
    return newInstance(application.get(), loginLib.get(), gson.get(),
        prefs.get(), supportPrefs.get(), fragmentManager, baseApi, loginApp.get(),
        splashProvider.get(), pref.get(), weightStationApi);
  }
}
