package com.selvelix.login.lib.api.main;

import android.content.Context;

import com.selvelix.login.lib.pref.SdkPreferences;

import dagger.internal.Factory;

import java.net.HttpCookie;

/**
 * Context, service and preferences are read on every get(). url, token and cookie are never read
 * here.
 */
public final class MainServiceFactory implements Factory<LiService> {
  private final javax.inject.Provider<Context> context;

  private final javax.inject.Provider<LIServiceInternal> service;

  private final javax.inject.Provider<SdkPreferences> preferences;

  private final javax.inject.Provider<String> url;

  private final javax.inject.Provider<String> token;

  private final javax.inject.Provider<HttpCookie> cookie;

  public MainServiceFactory(javax.inject.Provider<Context> context, javax.inject.Provider<LIServiceInternal> service,
      javax.inject.Provider<SdkPreferences> preferences, javax.inject.Provider<String> url,
      javax.inject.Provider<String> token, javax.inject.Provider<HttpCookie> cookie) {
    this.context = context;
    this.service = service;
    this.preferences = preferences;
    this.url = url;
    this.token = token;
    this.cookie = cookie;
  }

  public static MainServiceFactory create(javax.inject.Provider<Context> context,
      javax.inject.Provider<LIServiceInternal> service, javax.inject.Provider<SdkPreferences> preferences,
      javax.inject.Provider<String> url, javax.inject.Provider<String> token, javax.inject.Provider<HttpCookie> cookie) {
    return new MainServiceFactory(context, service, preferences, url, token, cookie);
  }

  /**
   * url, token and cookie stay as their sources, so LiService receives the sources themselves, not
   * values taken at construction.
   */
  public static LiService provide(Context context, LIServiceInternal service,
      SdkPreferences preferences, javax.inject.Provider<String> url, javax.inject.Provider<String> token,
      javax.inject.Provider<HttpCookie> cookie) {
    return new LiService(context, service, preferences, url, token, cookie);
  }

  @Override
  public LiService get() {
    return provide(context.get(), service.get(), preferences.get(), url, token, cookie);
  }
}
