package com.selvelix.login.lib.api.pushy;

import android.content.Context;

import com.selvelix.login.lib.api.main.LiService;
import com.selvelix.login.lib.pref.SdkPreferences;

import d.b.d_2;

import java.net.HttpCookie;

/**
 * PushyService is built on top of LiService. mainService is read on every get(), together with
 * context, service and preferences.
 */
public final class PushyServiceFactory implements d_2<PushyService> {
  private final g.a.a<Context> context;

  private final g.a.a<LiService> mainService;

  private final g.a.a<PushyServiceInternal> service;

  private final g.a.a<SdkPreferences> preferences;

  private final g.a.a<String> url;

  private final g.a.a<String> token;

  private final g.a.a<HttpCookie> cookie;

  public PushyServiceFactory(g.a.a<Context> context, g.a.a<LiService> mainService,
      g.a.a<PushyServiceInternal> service, g.a.a<SdkPreferences> preferences,
      g.a.a<String> url, g.a.a<String> token, g.a.a<HttpCookie> cookie) {
    this.context = context;
    this.mainService = mainService;
    this.service = service;
    this.preferences = preferences;
    this.url = url;
    this.token = token;
    this.cookie = cookie;
  }

  public static PushyServiceFactory create(g.a.a<Context> context,
      g.a.a<LiService> mainService, g.a.a<PushyServiceInternal> service,
      g.a.a<SdkPreferences> preferences, g.a.a<String> url, g.a.a<String> token,
      g.a.a<HttpCookie> cookie) {
    return new PushyServiceFactory(context, mainService, service, preferences, url, token, cookie);
  }

  /**
   * Like the main factory, url, token and cookie are handed over as sources. Context, mainService,
   * service and preferences must already be resolved.
   */
  public static PushyService provide(Context context, LiService mainService,
      PushyServiceInternal service, SdkPreferences preferences, g.a.a<String> url,
      g.a.a<String> token, g.a.a<HttpCookie> cookie) {
    return new PushyService(context, mainService, service, preferences, url, token, cookie);
  }

  @Override
  public PushyService get() {
    return provide(context.get(), mainService.get(), service.get(), preferences.get(), url, token,
        cookie);
  }
}
