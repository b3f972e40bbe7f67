/*
 * Builds a new PLMainActivityDataBinder each time get() is called, using ten dependencies taken
 * from Dagger providers. Seven of them are resolved in get() before construction. The base URL
 * pattern, database info and login repository are handed over as Provider objects, so the binder
 * decides when, and how often, to look them up. The static newInstance does the construction and
 * mirrors that split in its parameter types, while create only stores the providers and resolves
 * nothing.
 */
package com.selvelix.app.login.paperless.main;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.app.navigation.QrScanNavigator;
import com.selvelix.login.lib.LoginSdk;
import com.selvelix.login.lib.api.base.LoginRepository;
import com.selvelix.login.lib.api.dto.DbsDBInfo;
import com.selvelix.login.lib.pref.CompanyPreferences;
import com.belritec.support.activity.ActivityHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PLMainPresenterFactory implements Factory<PLMainActivityDataBinder> {
  private final Provider<SelveLixApplication> application;

  private final Provider<PLMainActivity> activity;

  private final Provider<LoginSdk> sdk;

  /**
   * This provider and the next two are forwarded unresolved, so no lookup for them happens while
   * the binder is being constructed.
   */
  private final Provider<String> baseUrlPattern;

  private final Provider<DbsDBInfo> dbInfo;

  private final Provider<LoginRepository> loginRepository;

  private final Provider<AppPreferences> appPreferences;

  private final Provider<CompanyPreferences> companyPreferences;

  private final Provider<ActivityHelper> activityHelper;

  private final Provider<QrScanNavigator> qrScanNavigator;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public PLMainPresenterFactory(
      Provider<SelveLixApplication> application,
      Provider<PLMainActivity> activity,
      Provider<LoginSdk> sdk,
      Provider<String> baseUrlPattern,
      Provider<DbsDBInfo> dbInfo,
      Provider<LoginRepository> loginRepository,
      Provider<AppPreferences> appPreferences,
      Provider<CompanyPreferences> companyPreferences,
      Provider<ActivityHelper> activityHelper,
      Provider<QrScanNavigator> qrScanNavigator) {
    this.application = application;
    this.activity = activity;
    this.sdk = sdk;
    this.baseUrlPattern = baseUrlPattern;
    this.dbInfo = dbInfo;
    this.loginRepository = loginRepository;
    this.appPreferences = appPreferences;
    this.companyPreferences = companyPreferences;
    this.activityHelper = activityHelper;
    this.qrScanNavigator = qrScanNavigator;
  }

  public static PLMainPresenterFactory create(
      Provider<SelveLixApplication> application,
      Provider<PLMainActivity> activity,
      Provider<LoginSdk> sdk,
      Provider<String> baseUrlPattern,
      Provider<DbsDBInfo> dbInfo,
      Provider<LoginRepository> loginRepository,
      Provider<AppPreferences> appPreferences,
      Provider<CompanyPreferences> companyPreferences,
      Provider<ActivityHelper> activityHelper,
      Provider<QrScanNavigator> qrScanNavigator) {
    return new PLMainPresenterFactory(
        application,
        activity,
        sdk,
        baseUrlPattern,
        dbInfo,
        loginRepository,
        appPreferences,
        companyPreferences,
        activityHelper,
        qrScanNavigator);
  }

  /**
   * Arguments go to the PLMainActivityDataBinder constructor by position, in this order; the three
   * Provider parameters keep their lookup deferred to the binder.
   */
  public static PLMainActivityDataBinder newInstance(
      SelveLixApplication application,
      PLMainActivity activity,
      LoginSdk sdk,
      Provider<String> baseUrlPattern,
      Provider<DbsDBInfo> dbInfo,
      Provider<LoginRepository> loginRepository,
      AppPreferences appPreferences,
      CompanyPreferences companyPreferences,
      ActivityHelper activityHelper,
      QrScanNavigator qrScanNavigator) {
    return new PLMainActivityDataBinder(
        application,
        activity,
        sdk,
        baseUrlPattern,
        dbInfo,
        loginRepository,
        appPreferences,
        companyPreferences,
        activityHelper,
        qrScanNavigator);
  }

  /**
   * Calls get() on the seven eager providers in argument order, so a provider that throws stops
   * construction before the binder exists. Every call yields a fresh binder; this factory caches
   * nothing.
   */
  @Override
  public PLMainActivityDataBinder get() {
    return newInstance(
        application.get(),
        activity.get(),
        sdk.get(),
        baseUrlPattern,
        dbInfo,
        loginRepository,
        appPreferences.get(),
        companyPreferences.get(),
        activityHelper.get(),
        qrScanNavigator.get());
  }
}
