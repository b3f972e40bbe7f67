package com.selvelix.app.login.app;

import com.google.gson.e_2;
import com.selvelix.login.lib.SdkComponent2;

import d.b.d_2;
import d.b.i_2;

import g.a.a;

/**
 * The e_2 instance comes from the module given an SdkComponent2, resolved on each get().
 */
public final class GsonFactory implements d_2<e_2> {
  private final LoginServiceProvider module;

  private final a<SdkComponent2> clientProvider;

  public GsonFactory(LoginServiceProvider module, a<SdkComponent2> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public e_2 get() {
    return provideGson(module, clientProvider.get());
  }

  public static GsonFactory create(LoginServiceProvider module,
      a<SdkComponent2> clientProvider) {
    return new GsonFactory(module, clientProvider);
  }

  public static e_2 provideGson(LoginServiceProvider module,
      SdkComponent2 client) {
    // The module's result passes through i_2.f before being returned.
    return i_2.f(module.getGson(client));
  }
}
