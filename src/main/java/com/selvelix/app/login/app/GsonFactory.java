/*
 * Provides a Gson instance by calling LoginServiceProvider.getGson with an SdkComponent2 that is
 * resolved on every get().
 */
package com.selvelix.app.login.app;

import com.google.gson.Gson;
import com.selvelix.login.lib.SdkComponent2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GsonFactory implements Factory<Gson> {
  private final LoginServiceProvider module;

  private final Provider<SdkComponent2> clientProvider;

  public GsonFactory(LoginServiceProvider module, Provider<SdkComponent2> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Gson get() {
    // Every call resolves the component and asks the module again; whether the same Gson comes
    // back depends on the module.
    return provideGson(module, clientProvider.get());
  }

  public static GsonFactory create(LoginServiceProvider module,
      Provider<SdkComponent2> clientProvider) {
    return new GsonFactory(module, clientProvider);
  }

  public static Gson provideGson(LoginServiceProvider module,
      SdkComponent2 client) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException at
    // this point.
    return Preconditions.checkNotNullFromProvides(module.getGson(client));
  }
}
