package com.selvelix.login.lib.api.base;

import com.selvelix.login.lib.api.pushy.PushyService;
import com.selvelix.login.lib.pref.CompanyPreferences;
import com.selvelix.login.lib.pref.SdkPreferences;

import d.b.d_2;

/**
 * Every get() reads service, preferences and prefs again and builds a new LoginRepository, so this
 * factory never hands out the same instance twice.
 */
public final class BaseServiceFactory implements d_2<LoginRepository> {
  private final g.a.a<LIBaseServiceInternal> service;

  private final g.a.a<PushyService> pushy;

  private final g.a.a<SdkPreferences> preferences;

  private final g.a.a<CompanyPreferences> prefs;

  public BaseServiceFactory(g.a.a<LIBaseServiceInternal> service,
      g.a.a<PushyService> pushy, g.a.a<SdkPreferences> preferences,
      g.a.a<CompanyPreferences> prefs) {
    this.service = service;
    this.pushy = pushy;
    this.preferences = preferences;
    this.prefs = prefs;
  }

  public static BaseServiceFactory create(g.a.a<LIBaseServiceInternal> service,
      g.a.a<PushyService> pushy, g.a.a<SdkPreferences> preferences,
      g.a.a<CompanyPreferences> prefs) {
    return new BaseServiceFactory(service, pushy, preferences, prefs);
  }

  /**
   * pushy arrives wrapped in d.a rather than as a PushyService; callers must wrap it before
   * calling this directly.
   */
  public static LoginRepository provide(LIBaseServiceInternal service, d.a<PushyService> pushy,
      SdkPreferences preferences, CompanyPreferences prefs) {
    return new LoginRepository(service, pushy, preferences, prefs);
  }

  @Override
  public LoginRepository get() {
    // The pushy service is handed over lazily.
    return provide(service.get(), d.b.c_2.a(pushy), preferences.get(), prefs.get());
  }
}
