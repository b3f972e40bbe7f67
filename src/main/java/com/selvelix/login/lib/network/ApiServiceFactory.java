/*
 * Supplies a RetrofitProvider built from a Gson instance and an OkHttpClient. get() resolves Gson
 * before the client and returns a new RetrofitProvider on every call.
 */
package com.selvelix.login.lib.network;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class ApiServiceFactory implements Factory<RetrofitProvider> {
  private final javax.inject.Provider<com.google.gson.Gson> gson;

  private final javax.inject.Provider<OkHttpClient> client;

  public ApiServiceFactory(javax.inject.Provider<com.google.gson.Gson> gson, javax.inject.Provider<OkHttpClient> client) {
    this.gson = gson;
    this.client = client;
  }

  public static ApiServiceFactory create(javax.inject.Provider<com.google.gson.Gson> gson,
      javax.inject.Provider<OkHttpClient> client) {
    return new ApiServiceFactory(gson, client);
  }

  /**
   * The result comes from a constructor and not from a module method, so no Dagger null check is
   * applied here.
   */
  public static RetrofitProvider provide(com.google.gson.Gson gson, OkHttpClient client) {
    return new RetrofitProvider(gson, client);
  }

  @Override
  public RetrofitProvider get() {
    return provide(gson.get(), client.get());
  }
}
