/*
 * Builds the PushyService, which needs the main LiService as well as its own PushyServiceInternal,
 * the context and the SDK preferences. On each get() those four are resolved in declaration order,
 * so a failure while resolving the main service stops the push service from being built. The host
 * name, token and cookie stay as providers.
 */
package com.selvelix.login.lib.api.pushy;

import android.content.Context;

import com.selvelix.login.lib.api.main.LiService;
import com.selvelix.login.lib.pref.SdkPreferences;

import dagger.internal.Factory;

import java.net.HttpCookie;

public final class PushyServiceFactory implements Factory<PushyService> {
  private final javax.inject.Provider<Context> context;

  private final javax.inject.Provider<LiService> mainService;

  private final javax.inject.Provider<PushyServiceInternal> service;

  private final javax.inject.Provider<SdkPreferences> preferences;

  /**
   * hostName and token are both String providers. Only argument position distinguishes them, in
   * the constructor, in create() and in provide().
   */
  private final javax.inject.Provider<String> hostName;

  private final javax.inject.Provider<String> token;

  private final javax.inject.Provider<HttpCookie> cookie;

  public PushyServiceFactory(javax.inject.Provider<Context> context, javax.inject.Provider<LiService> mainService,
      javax.inject.Provider<PushyServiceInternal> service, javax.inject.Provider<SdkPreferences> preferences,
      javax.inject.Provider<String> hostName, javax.inject.Provider<String> token, javax.inject.Provider<HttpCookie> cookie) {
    this.context = context;
    this.mainService = mainService;
    this.service = service;
    this.preferences = preferences;
    this.hostName = hostName;
    this.token = token;
    this.cookie = cookie;
  }

  public static PushyServiceFactory create(javax.inject.Provider<Context> context,
      javax.inject.Provider<LiService> mainService, javax.inject.Provider<PushyServiceInternal> service,
      javax.inject.Provider<SdkPreferences> preferences, javax.inject.Provider<String> hostName, javax.inject.Provider<String> token,
      javax.inject.Provider<HttpCookie> cookie) {
    return new PushyServiceFactory(context, mainService, service, preferences, hostName, token, cookie);
  }

  /**
   * Like the main factory, hostName, token and cookie are handed over as sources. Context,
   * mainService, service and preferences must already be resolved.
   */
  public static PushyService provide(Context context, LiService mainService,
      PushyServiceInternal service, SdkPreferences preferences, javax.inject.Provider<String> hostName,
      javax.inject.Provider<String> token, javax.inject.Provider<HttpCookie> cookie) {
    return new PushyService(context, mainService, service, preferences, hostName, token, cookie);
  }

  /**
   * Each call returns a new PushyService, yet all of them receive the same hostName, token and
   * cookie provider objects, so they read those values from shared sources.
   */
  @Override
  public PushyService get() {
    return provide(context.get(), mainService.get(), service.get(), preferences.get(), hostName, token,
        cookie);
  }
}
