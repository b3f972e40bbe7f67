/*
 * Supplies a WeightStationService from a Context, a cookie source, the company preferences and a
 * WeightStationServiceInternal. On each call, get() resolves the context, preferences and service
 * in that order. The HttpCookie provider passes through unchanged, so the service receives the
 * cookie's source rather than one value.
 */
package com.selvelix.login.lib.api.weightstation;

import android.content.Context;

import com.selvelix.login.lib.pref.CompanyPreferences;

import dagger.internal.Factory;

import java.net.HttpCookie;

public final class WeightStationServiceFactory implements Factory<WeightStationService> {
  private final javax.inject.Provider<Context> context;

  /**
   * Never resolved in this factory. Of the four fields, only this one reaches the service as a
   * provider.
   */
  private final javax.inject.Provider<HttpCookie> cookie;

  private final javax.inject.Provider<CompanyPreferences> prefs;

  private final javax.inject.Provider<WeightStationServiceInternal> service;

  public WeightStationServiceFactory(javax.inject.Provider<Context> context,
      javax.inject.Provider<HttpCookie> cookie, javax.inject.Provider<CompanyPreferences> prefs,
      javax.inject.Provider<WeightStationServiceInternal> service) {
    this.context = context;
    this.cookie = cookie;
    this.prefs = prefs;
    this.service = service;
  }

  public static WeightStationServiceFactory create(javax.inject.Provider<Context> context,
      javax.inject.Provider<HttpCookie> cookie, javax.inject.Provider<CompanyPreferences> prefs,
      javax.inject.Provider<WeightStationServiceInternal> service) {
    return new WeightStationServiceFactory(context, cookie, prefs, service);
  }

  /**
   * Argument order is context, cookie source, preferences, service, the same order create() and
   * the constructor use.
   */
  public static WeightStationService provide(Context context, javax.inject.Provider<HttpCookie> cookie,
      CompanyPreferences prefs, WeightStationServiceInternal service) {
    return new WeightStationService(context, cookie, prefs, service);
  }

  @Override
  public WeightStationService get() {
    return provide(context.get(), cookie, prefs.get(), service.get());
  }
}
