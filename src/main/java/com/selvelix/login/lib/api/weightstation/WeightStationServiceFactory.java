package com.selvelix.login.lib.api.weightstation;

import android.content.Context;

import com.selvelix.login.lib.pref.CompanyPreferences;

import d.b.d_2;

import java.net.HttpCookie;

/**
 * Of the four inputs, only cookie is passed on unread, the same way MediaServerFactory passes it.
 */
public final class WeightStationServiceFactory implements d_2<WeightStationService> {
  private final g.a.a<Context> context;

  private final g.a.a<HttpCookie> cookie;

  private final g.a.a<CompanyPreferences> prefs;

  private final g.a.a<WeightStationServiceInternal> service;

  public WeightStationServiceFactory(g.a.a<Context> context,
      g.a.a<HttpCookie> cookie, g.a.a<CompanyPreferences> prefs,
      g.a.a<WeightStationServiceInternal> service) {
    this.context = context;
    this.cookie = cookie;
    this.prefs = prefs;
    this.service = service;
  }

  public static WeightStationServiceFactory create(g.a.a<Context> context,
      g.a.a<HttpCookie> cookie, g.a.a<CompanyPreferences> prefs,
      g.a.a<WeightStationServiceInternal> service) {
    return new WeightStationServiceFactory(context, cookie, prefs, service);
  }

  public static WeightStationService provide(Context context, g.a.a<HttpCookie> cookie,
      CompanyPreferences prefs, WeightStationServiceInternal service) {
    return new WeightStationService(context, cookie, prefs, service);
  }

  @Override
  public WeightStationService get() {
    // prefs and service are read at each call; cookie is not, so WeightStationService gets its
    // source.
    return provide(context.get(), cookie, prefs.get(), service.get());
  }
}
