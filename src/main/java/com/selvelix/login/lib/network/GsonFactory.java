/*
 * Supplies the Gson instance that DateAdapter.createGson() builds. Every get() calls createGson()
 * again.
 */
package com.selvelix.login.lib.network;

import dagger.internal.Factory;

public final class GsonFactory implements Factory<com.google.gson.Gson> {
  private final DateAdapter dateAdapter;

  public GsonFactory(DateAdapter dateAdapter) {
    this.dateAdapter = dateAdapter;
  }

  public static GsonFactory create(DateAdapter dateAdapter) {
    return new GsonFactory(dateAdapter);
  }

  public static com.google.gson.Gson provide(DateAdapter dateAdapter) {
    // A null from createGson() ends in a NullPointerException here instead of reaching consumers.
    return dagger.internal.Preconditions.checkNotNullFromProvides(dateAdapter.createGson());
  }

  @Override
  public com.google.gson.Gson get() {
    return provide(dateAdapter);
  }
}
