package com.selvelix.login.lib.api.main;

import android.content.Context;

import com.selvelix.login.lib.pref.SdkPreferences;

import d.b.d_2;

import java.net.HttpCookie;

/**
 * Context, service and preferences are read on every get(). url, token and cookie are never read
 * here.
 */
public final class MainServiceFactory implements d_2<LiService> {
  private final g.a.a<Context> context;

  private final g.a.a<LIServiceInternal> service;

  private final g.a.a<SdkPreferences> preferences;

  private final g.a.a<String> url;

  private final g.a.a<String> token;

  private final g.a.a<HttpCookie> cookie;

  public MainServiceFactory(g.a.a<Context> context, g.a.a<LIServiceInternal> service,
      g.a.a<SdkPreferences> preferences, g.a.a<String> url,
      g.a.a<String> token, g.a.a<HttpCookie> cookie) {
    this.context = context;
    this.service = service;
    this.preferences = preferences;
    this.url = url;
    this.token = token;
    this.cookie = cookie;
  }

  public static MainServiceFactory create(g.a.a<Context> context,
      g.a.a<LIServiceInternal> service, g.a.a<SdkPreferences> preferences,
      g.a.a<String> url, g.a.a<String> token, g.a.a<HttpCookie> cookie) {
    return new MainServiceFactory(context, service, preferences, url, token, cookie);
  }

  /**
   * url, token and cookie stay as their sources, so LiService receives the sources themselves, not
   * values taken at construction.
   */
  public static LiService provide(Context context, LIServiceInternal service,
      SdkPreferences preferences, g.a.a<String> url, g.a.a<String> token,
      g.a.a<HttpCookie> cookie) {
    return new LiService(context, service, preferences, url, token, cookie);
  }

  @Override
  public LiService get() {
    return provide(context.get(), service.get(), preferences.get(), url, token, cookie);
  }
}
