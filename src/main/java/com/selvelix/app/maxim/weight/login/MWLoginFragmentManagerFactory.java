package com.selvelix.app.maxim.weight.login;

import d.b.Factory;
import d.b.Preconditions;

import g.a.Provider;

/**
 * The value comes from MWLoginModule.provideLoaderManager for the current activity.
 * MWLoginPresenterFactory receives it only as a Provider.
 */
public final class MWLoginFragmentManagerFactory implements Factory<b.q.a.a> {
  private final MWLoginModule module;

  private final Provider<MWLoginActivity> activity;

  public MWLoginFragmentManagerFactory(MWLoginModule module,
      Provider<MWLoginActivity> activity) {
    this.module = module;
    this.activity = activity;
  }

  public static MWLoginFragmentManagerFactory create(MWLoginModule module,
      Provider<MWLoginActivity> activity) {
    return new MWLoginFragmentManagerFactory(module, activity);
  }

  public static b.q.a.a provideFragmentManager(MWLoginModule instance,
      MWLoginActivity activity) {
    return Preconditions.f(instance.provideLoaderManager(activity));
  }

  @Override
  public b.q.a.a get() {
    return provideFragmentManager(module, activity.get());
  }
}
