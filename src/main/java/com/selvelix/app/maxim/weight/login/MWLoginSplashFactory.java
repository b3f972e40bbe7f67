/*
 * Creates an MWLoginNavigator around the MWLoginActivity taken from its provider. Each get()
 * constructs a new navigator, and newInstance does the same for a caller that already holds the
 * activity.
 */
package com.selvelix.app.maxim.weight.login;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MWLoginSplashFactory implements Factory<MWLoginNavigator> {
  private final Provider<MWLoginActivity> activity;

  public MWLoginSplashFactory(Provider<MWLoginActivity> activity) {
    this.activity = activity;
  }

  public static MWLoginSplashFactory create(Provider<MWLoginActivity> activity) {
    return new MWLoginSplashFactory(activity);
  }

  public static MWLoginNavigator newInstance(MWLoginActivity activity) {
    return new MWLoginNavigator(activity);
  }

  @Override
  public MWLoginNavigator get() {
    return newInstance(activity.get());
  }
}
