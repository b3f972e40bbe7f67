package com.selvelix.login.lib.network;

import d.b.d_2;

import h.a0;

/**
 * Combines both inputs into a new RetrofitProvider per get(); gson and client are read on every
 * call.
 */
public final class ApiServiceFactory implements d_2<RetrofitProvider> {
  private final g.a.a<com.google.gson.e_2> gson;

  private final g.a.a<a0> client;

  public ApiServiceFactory(g.a.a<com.google.gson.e_2> gson, g.a.a<a0> client) {
    this.gson = gson;
    this.client = client;
  }

  public static ApiServiceFactory create(g.a.a<com.google.gson.e_2> gson,
      g.a.a<a0> client) {
    return new ApiServiceFactory(gson, client);
  }

  public static RetrofitProvider provide(com.google.gson.e_2 gson, a0 client) {
    return new RetrofitProvider(gson, client);
  }

  @Override
  public RetrofitProvider get() {
    return provide(gson.get(), client.get());
  }
}
