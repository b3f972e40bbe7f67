/*
 * Supplies a String by calling SplashProviders.getDefaultEndpoint with the MWSplashScreenActivity
 * taken from its Provider on each get().
 */
package com.selvelix.app.maxim.weight.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MWSplashStringFactory implements Factory<String> {
  private final SplashProviders providers;

  /**
   * Read on every get(), so the endpoint is computed again each time unless a consumer caches it.
   */
  private final Provider<MWSplashScreenActivity> activityProvider;

  public MWSplashStringFactory(
      SplashProviders providers, Provider<MWSplashScreenActivity> activityProvider) {
    this.providers = providers;
    this.activityProvider = activityProvider;
  }

  public static MWSplashStringFactory create(
      SplashProviders providers, Provider<MWSplashScreenActivity> activityProvider) {
    return new MWSplashStringFactory(providers, activityProvider);
  }

  public static String provideString(SplashProviders instance, MWSplashScreenActivity activity) {
    // If getDefaultEndpoint returns null, a NullPointerException is thrown here instead of a null
    // string reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.getDefaultEndpoint(activity));
  }

  @Override
  public String get() {
    return provideString(providers, activityProvider.get());
  }
}
