/*
 * Builds the LiService that the push service factory also depends on. Of its six providers, three
 * are resolved when get() runs. The token, header and cookie are forwarded unresolved, which
 * leaves it to LiService to decide when, or whether, to read them. Each get() returns a new
 * LiService, but every one of them shares the same three provider objects.
 */
package com.selvelix.login.lib.api.main;

import android.content.Context;

import com.selvelix.login.lib.pref.SdkPreferences;

import dagger.internal.Factory;

import java.net.HttpCookie;

/**
 * Context, service and preferences are read on every get(). authToken, authHeader and userCookie
 * are never read here.
 */
public final class MainServiceFactory implements Factory<LiService> {
  private final javax.inject.Provider<Context> context;

  private final javax.inject.Provider<LIServiceInternal> service;

  private final javax.inject.Provider<SdkPreferences> preferences;

  /**
   * authToken and authHeader are both String providers, so only their position in the constructor
   * and in create() tells them apart. Swapping them at a call site still compiles.
   */
  private final javax.inject.Provider<String> authToken;

  private final javax.inject.Provider<String> authHeader;

  private final javax.inject.Provider<HttpCookie> userCookie;

  public MainServiceFactory(javax.inject.Provider<Context> context, javax.inject.Provider<LIServiceInternal> service,
      javax.inject.Provider<SdkPreferences> preferences, javax.inject.Provider<String> authToken,
      javax.inject.Provider<String> authHeader, javax.inject.Provider<HttpCookie> userCookie) {
    this.context = context;
    this.service = service;
    this.preferences = preferences;
    this.authToken = authToken;
    this.authHeader = authHeader;
    this.userCookie = userCookie;
  }

  public static MainServiceFactory create(javax.inject.Provider<Context> context,
      javax.inject.Provider<LIServiceInternal> service, javax.inject.Provider<SdkPreferences> preferences,
      javax.inject.Provider<String> authToken, javax.inject.Provider<String> authHeader, javax.inject.Provider<HttpCookie> userCookie) {
    return new MainServiceFactory(context, service, preferences, authToken, authHeader, userCookie);
  }

  /**
   * authToken, authHeader and userCookie stay as their sources, so LiService receives the sources
   * themselves, not values taken at construction.
   */
  public static LiService provide(Context context, LIServiceInternal service,
      SdkPreferences preferences, javax.inject.Provider<String> authToken, javax.inject.Provider<String> authHeader,
      javax.inject.Provider<HttpCookie> userCookie) {
    return new LiService(context, service, preferences, authToken, authHeader, userCookie);
  }

  /**
   * Resolution runs in the order context, service, preferences. A provider that throws stops the
   * call before any LiService is constructed.
   */
  @Override
  public LiService get() {
    return provide(context.get(), service.get(), preferences.get(), authToken, authHeader, userCookie);
  }
}
