package com.selvelix.login.lib.network;

import dagger.internal.Factory;

/**
 * The DateAdapter is held directly, so every get() uses the same adapter but calls createGson()
 * again.
 */
public final class GsonFactory implements Factory<com.google.gson.Gson> {
  private final DateAdapter provider;

  public GsonFactory(DateAdapter provider) {
    this.provider = provider;
  }

  public static GsonFactory create(DateAdapter provider) {
    return new GsonFactory(provider);
  }

  public static com.google.gson.Gson provide(DateAdapter provider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(provider.createGson());
  }

  @Override
  public com.google.gson.Gson get() {
    return provide(provider);
  }
}
