package com.selvelix.app.login.main;

import g.a.a;

/**
 * Same shape as LoginSupportFactory, but sourced from MainModule.provideBaseActivity for a
 * MainActivity.
 */
public final class MainSupportFactory implements d.b.d_2<com.belritec.support.activity.ActivityNavigator> {
  private final MainModule module;

  private final a<MainActivity> activityProvider;

  public MainSupportFactory(MainModule module, a<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public com.belritec.support.activity.ActivityNavigator get() {
    return provideSupport(module, activityProvider.get());
  }

  public static MainSupportFactory create(MainModule module,
      a<MainActivity> activityProvider) {
    return new MainSupportFactory(module, activityProvider);
  }

  /**
   * The module's result goes through d.b.i_2.f before it is returned.
   */
  public static com.belritec.support.activity.ActivityNavigator provideSupport(MainModule instance, MainActivity activity) {
    return d.b.i_2.f(instance.provideBaseActivity(activity));
  }
}
