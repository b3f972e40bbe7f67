package com.selvelix.login.lib.network;

import d.b.d_2;

/**
 * The DateAdapter is held directly, so every get() uses the same adapter but calls createGson()
 * again.
 */
public final class GsonFactory implements d_2<com.google.gson.e_2> {
  private final DateAdapter provider;

  public GsonFactory(DateAdapter provider) {
    this.provider = provider;
  }

  public static GsonFactory create(DateAdapter provider) {
    return new GsonFactory(provider);
  }

  public static com.google.gson.e_2 provide(DateAdapter provider) {
    return d.b.i_2.f(provider.createGson());
  }

  @Override
  public com.google.gson.e_2 get() {
    return provide(provider);
  }
}
